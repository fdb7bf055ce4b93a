/*
 * Models the response for a list of outpatient advice: a resultCode and a ResultJson whose msgCode
 * and message come with an AdviceData page. AdviceData holds a cursor, the server's currentDate
 * and a list of DoctorAdviceListQueryResultVo items. Each item is one advice with its doctor, read
 * state, source, follow-up check items and questionnaire details. Each item's checkData lists
 * ReCheckDetailVo entries that name a check option and its patient education link. Each nested
 * class is static and sits inside the one before it, and all five implement Serializable, which
 * Java serialization needs of every object reached from the root.
 */
package com.melnovik.dh.ui.accountmanage.beans.response;

import java.io.Serializable;
import java.util.List;

/**
 * 门诊建议列表结果
 */
public class OutpatientAdviceListResBean implements Serializable {

    /**
     * Fixed at 1L; changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Primitive, so a response without it reads as 0.
     */
    private int  resultCode;
    private ResultJson  resultJson;
    
    /**
     * Returns the raw code as received, with no check against success values.
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public ResultJson getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJson resultJson) {
        this.resultJson = resultJson;
    }

    /**
     * Static nested, so it can be built without an outer instance and serializes without pulling
     * one in.
     */
    public static class ResultJson implements Serializable  {

       
        /**
         * Same fixed version as the outer class; each class keeps its own value.
         */
        private static final long serialVersionUID = 1L;
        private String  msgCode;
        private String  message;
        /**
         * Null until set, so getData can return null.
         */
        private AdviceData data;
        
        public String getMsgCode() {
            return msgCode;
        }
        public void setMsgCode(String msgCode) {
            this.msgCode = msgCode;
        }
        public String getMessage() {
            return message;
        }
        public void setMessage(String message) {
            this.message = message;
        }
        public AdviceData getData() {
            return data;
        }
        public void setData(AdviceData data) {
            this.data = data;
        }
    
    
        /**
         * Static and nested inside ResultJson, so its full name is
         * OutpatientAdviceListResBean.ResultJson.AdviceData.
         */
        public static class AdviceData implements Serializable {
    
            /**
             * Page-level cursor, a separate field from the cursor on each
             * DoctorAdviceListQueryResultVo.
             */
            private int cursor;
            /**
             * Has no access modifier, so classes in this package can reach it directly as well as
             * through the getter.
             */
            List<DoctorAdviceListQueryResultVo> qdalrVoList;
            /**
             * Primitive long, so a missing value reads as 0 rather than null.
             */
            private long  currentDate;
          
            
            public int getCursor() {
                return cursor;
            }
            public void setCursor(int cursor) {
                this.cursor = cursor;
            }
            public List<DoctorAdviceListQueryResultVo> getQdalrVoList() {
                return qdalrVoList;
            }
            public void setQdalrVoList(List<DoctorAdviceListQueryResultVo> qdalrVoList) {
                this.qdalrVoList = qdalrVoList;
            }
            public long getCurrentDate() {
                return currentDate;
            }
            public void setCurrentDate(long currentDate) {
                this.currentDate = currentDate;
            }
    
    /**
     * Despite its indentation, this is declared inside AdviceData, so outside code refers to it as
     * OutpatientAdviceListResBean.ResultJson.AdviceData.DoctorAdviceListQueryResultVo. Because it
     * is static, it needs no AdviceData instance.
     */
    public static class DoctorAdviceListQueryResultVo implements Serializable {
    	
	        private static final long serialVersionUID = 1L;
	    	/**
	    	 * Business record id; ReviewDoctorDocReadReqBean's JsonData also has a field of this
	    	 * name.
	    	 */
	    	private String busiCid;
	    	private String docAdvise;   //门诊建议
	    	private String adviceRemark;  //备注
	    	private String consultation;  //网络问诊
            /**
             * Stored as an int that defaults to 0 when it is never set.
             */
            private int  consultationAnswerSize; //网络问诊回复包块的大小
	    	private String patientCid; //病人ID
	    	private int cursor;   //游标
	    	private String doctorCid; //医生Id
	    	private String cid;  //用药建议Id
	    	private String doctorName; //医生名字
	    	/**
	    	 * An unset value is the int default 0, which the comment maps to unread.
	    	 */
	    	private int isRead;  // 0:未读 1:已读
	    	private String headUrl; //头像地址
	    	/**
	    	 * Boxed Long, so these can be null; unboxing a null into a long throws
	    	 * NullPointerException.
	    	 */
	    	private Long sendTime;
	    	private Long checkTime;
	    	/**
	    	 * An unset value reads as 0, the ordinary advice type.
	    	 */
	    	private int   doctorAdviceType;// 0:普通建议类型 1:复诊建议
	    	/**
	    	 * An unset value reads as 0, the outpatient source.
	    	 */
	    	private int   adviceSource;   //建议来源  0:门诊建议 1:护士建议(Old data) 2：复方案建议 3:药师建议
	    	/**
	    	 * Both start false. Their accessors are isFromChat()/setFromChat and
	    	 * isFromMessage()/setFromMessage, and the setters drop the is prefix.
	    	 */
	    	private boolean  isFromChat=false;
	    	private boolean  isFromMessage=false;
	    	private String  extAdvice;        //附加建议
	    	/**
	    	 * Null until set; each entry is a ReCheckDetailVo declared inside this class.
	    	 */
	    	private List<ReCheckDetailVo> checkData;
	    	private int isRecheckSubmit; //检查结果提交标志
	    	private int isRecheckExpired; //检查结果提交是否过期
	    	/**
	    	 * Title and link of patient education for the whole advice, separate from the
	    	 * per-check eduName and eduUrl in ReCheckDetailVo.
	    	 */
	    	private String patientEduTitle;//患教标题
	    	private String patientEduUrl;//患教Url
	    	
	    	/**
	    	 * Primitive long like currentDate, so an absent value reads as 0, unlike the boxed
	    	 * sendTime and checkTime.
	    	 */
	    	private long  clinicDate;
	    	
	    	
	    	public long getClinicDate() {
                return clinicDate;
            }
            public void setClinicDate(long clinicDate) {
                this.clinicDate = clinicDate;
            }

	        /**
	         * Static helper that returns this class's serialVersionUID, 1L; it reads no instance
	         * state.
	         */
	        public static long getSerialversionuid() {
                return serialVersionUID;
            }
		    
		    
		    public boolean isFromMessage() {
	            return isFromMessage;
            }
            public void setFromMessage(boolean isFromMessage) {
                this.isFromMessage = isFromMessage;
            }
	        public String getBusiCid() {
				return busiCid;
			}
			public void setBusiCid(String busiCid) {
				this.busiCid = busiCid;
			}
			public String getDocAdvise() {
				return docAdvise;
			}
			public void setDocAdvise(String docAdvise) {
				this.docAdvise = docAdvise;
			}
			public String getAdviceRemark() {
				return adviceRemark;
			}
			public void setAdviceRemark(String adviceRemark) {
				this.adviceRemark = adviceRemark;
			}
			public String getConsultation() {
				return consultation;
			}
			public void setConsultation(String consultation) {
				this.consultation = consultation;
			}
			public int getConsultationAnswerSize() {
                return consultationAnswerSize;
            }
            public void setConsultationAnswerSize(int consultationAnswerSize) {
                this.consultationAnswerSize = consultationAnswerSize;
            }
            public boolean isFromChat() {
	            return isFromChat;
            }
            public void setFromChat(boolean isFromChat) {
                this.isFromChat = isFromChat;
            }
            public String getPatientCid() {
				return patientCid;
			}
			public void setPatientCid(String patientCid) {
				this.patientCid = patientCid;
			}
			public int getCursor() {
				return cursor;
			}
			public String getDoctorCid() {
				return doctorCid;
			}
			public void setDoctorCid(String doctorCid) {
				this.doctorCid = doctorCid;
			}
			public void setCursor(int cursor) {
				this.cursor = cursor;
			}
			public String getCid() {
				return cid;
			}
			public void setCid(String cid) {
				this.cid = cid;
			}
			public String getDoctorName() {
				return doctorName;
			}
			public void setDoctorName(String doctorName) {
				this.doctorName = doctorName;
			}
			public int getIsRead() {
				return isRead;
			}
			
	        public String getHeadUrl() {
	            return headUrl;
	        }
	        public void setHeadUrl(String headUrl) {
	            this.headUrl = headUrl;
	        }
	        public void setIsRead(int isRead) {
				this.isRead = isRead;
			}
			
			public Long getSendTime() {
                return sendTime;
            }
            public void setSendTime(Long sendTime) {
                this.sendTime = sendTime;
            }
	
            public Long getCheckTime() {
                return checkTime;
            }
            public void setCheckTime(Long checkTime) {
                this.checkTime = checkTime;
            }

            public int getDoctorAdviceType() {
                return doctorAdviceType;
            }
            public void setDoctorAdviceType(int doctorAdviceType) {
                this.doctorAdviceType = doctorAdviceType;
            }

            public int getAdviceSource() {
                return adviceSource;
            }
            public void setAdviceSource(int adviceSource) {
                this.adviceSource = adviceSource;
            }
            public String getExtAdvice() {
                return extAdvice;
            }
            public void setExtAdvice(String extAdvice) {
                this.extAdvice = extAdvice;
            }
            
            public String getPatientEduTitle() {
                return patientEduTitle;
            }
            public void setPatientEduTitle(String patientEduTitle) {
                this.patientEduTitle = patientEduTitle;
            }
            public String getPatientEduUrl() {
                return patientEduUrl;
            }
            public void setPatientEduUrl(String patientEduUrl) {
                this.patientEduUrl = patientEduUrl;
            }
            
            /**
             * Reads questionnaireSendLogCid, which is declared further down with the other
             * questionnaire fields.
             */
            public String getQuestionnaireSendLogCid() {
                return questionnaireSendLogCid;
            }
            public void setQuestionnaireSendLogCid(String questionnaireSendLogCid) {
                this.questionnaireSendLogCid = questionnaireSendLogCid;
            }
            public String getQuestionnaireTitle() {
                return questionnaireTitle;
            }
            public void setQuestionnaireTitle(String questionnaireTitle) {
                this.questionnaireTitle = questionnaireTitle;
            }
            public String getQuestionnaireUrl() {
                return questionnaireUrl;
            }
            public void setQuestionnaireUrl(String questionnaireUrl) {
                this.questionnaireUrl = questionnaireUrl;
            }
            public String getEndDatetime() {
                return endDatetime;
            }
            public void setEndDatetime(String endDatetime) {
                this.endDatetime = endDatetime;
            }
            public int getIsExpired() {
                return isExpired;
            }
            public void setIsExpired(int isExpired) {
                this.isExpired = isExpired;
            }
            public int getIsQuesSubmit() {
                return isQuesSubmit;
            }
            public void setIsQuesSubmit(int isQuesSubmit) {
                this.isQuesSubmit = isQuesSubmit;
            }
            /**
             * These questionnaire fields are declared after many of the accessors; Java allows
             * members in any order, and the accessors above refer to them.
             */
            private String questionnaireSendLogCid;//问卷推送id
            private String questionnaireTitle;   //问卷标题
            private String questionnaireUrl;   //问卷标地址
            /**
             * Kept as a String, so no date parsing or time zone handling happens in this class.
             */
            private String endDatetime;   //问卷过期时间
            /**
             * An unset value is 0, which matches neither 1 nor 2 in the comment.
             */
            private int isExpired;  //  1,过期  2,未过期
            /**
             * An unset value is 0, which is none of the three listed states.
             */
            private int isQuesSubmit;  // 1：已提交 2：草稿箱 3：未提交
            public List<ReCheckDetailVo> getCheckData() {
                return checkData;
            }
            public void setCheckData(List<ReCheckDetailVo> checkData) {
                this.checkData = checkData;
            }
            public int getIsRecheckSubmit() {
                return isRecheckSubmit;
            }
            public void setIsRecheckSubmit(int isRecheckSubmit) {
                this.isRecheckSubmit = isRecheckSubmit;
            }
            public int getIsRecheckExpired() {
                return isRecheckExpired;
            }
            public void setIsRecheckExpired(int isRecheckExpired) {
                this.isRecheckExpired = isRecheckExpired;
            }
    	
	    /**
	     * Static and nested inside DoctorAdviceListQueryResultVo, one level deeper than its
	     * indentation suggests. It pairs a check option with a patient education title and link.
	     */
	    public static class ReCheckDetailVo implements Serializable{
	    	
                private static final long serialVersionUID = 1L;
	    		private String  checkOptionCid;
	    		private String  checkOptionName;
	    		private String eduCid; //患教ID
	    		private String eduName; //患教标题
	    		private String eduUrl; //患教Url
	    		
    	         public String getCheckOptionCid() {
    	                return checkOptionCid;
    	            }
    	            public void setCheckOptionCid(String checkOptionCid) {
    	                this.checkOptionCid = checkOptionCid;
    	            }
    	            public String getCheckOptionName() {
    	                return checkOptionName;
    	            }
    	            public void setCheckOptionName(String checkOptionName) {
    	                this.checkOptionName = checkOptionName;
    	            }
    	            public String getEduCid() {
                        return eduCid;
                    }
                    public void setEduCid(String eduCid) {
                        this.eduCid = eduCid;
                    }
                    public String getEduName() {
                        return eduName;
                    }
                    public void setEduName(String eduName) {
                        this.eduName = eduName;
                    }
                    public String getEduUrl() {
                        return eduUrl;
                    }
                    public void setEduUrl(String eduUrl) {
                        this.eduUrl = eduUrl;
                    }

    	    
        	}
	    }
    }
}

}
