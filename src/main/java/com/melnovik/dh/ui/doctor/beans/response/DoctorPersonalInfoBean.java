/*
 * Response bean for a doctor profile. The payload sits in ResultJson, which pairs a msgCode and
 * message with one DoctorPersonalInfo. That object carries the doctor's identity, hospital and
 * office, descriptive texts, counters, int status flags, QR code strings, a service list and a tag
 * list. DoctorPersonalInfo and ServiceList are static and Serializable, so they can be created and
 * serialized on their own, while ResultJson is an inner class tied to its outer bean. No member
 * computes or checks anything; every accessor just stores or returns a field.
 */
package com.melnovik.dh.ui.doctor.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;
import com.melnovik.dh.ui.doctor.beans.ServiceItemDetail;
import com.melnovik.dh.ui.doctor.beans.TagList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：医生主页 实体类
 * 
 */

public class DoctorPersonalInfoBean extends BaseResponseBean {

	/**
	 * Serialization version for the outer bean; it only takes effect if the type is Serializable
	 * through BaseResponseBean, and changing it stops previously serialized instances from being
	 * read back.
	 */
	private static final long serialVersionUID = -7497855503451088353L;

	/**
	 * Null until set, so code reaching the profile through getResultJson().getData() must handle a
	 * missing result object first.
	 */
	private ResultJson resultJson;

	public ResultJson getResultJson() {
		return resultJson;
	}

	public void setResultJson(ResultJson resultJson) {
		this.resultJson = resultJson;
	}

	/**
	 * 医生个人信息
	 */
	public class ResultJson {

		/**
		 * msgCode is kept as a String, so status checks compare text rather than numbers.
		 */
		private String msgCode;

		private String message;

		/**
		 * 返回data
		 */
		private DoctorPersonalInfo data;

		/**
		 * Accessors return fields as set; nothing here maps msgCode to success or failure.
		 */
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

		/**
		 * Returns one profile object, not a list; it is null when no data was set.
		 */
		public DoctorPersonalInfo getData() {
			return data;
		}

		public void setData(DoctorPersonalInfo data) {
			this.data = data;
		}

	}

	/**
	 * 医生个人信息实体类
	 */
	public static class DoctorPersonalInfo implements Serializable {

		/**
		 * Explicit version id for DoctorPersonalInfo, which is Serializable on its own. Changing
		 * it makes Java serialization reject profiles serialized under the old id.
		 */
		private static final long serialVersionUID = -562751536697878453L;
		/**
		 * 医生编号
		 */
		private String cid;
		/**
		 * 医生名称
		 */
		private String userName;
		/**
		 * 医生性别
		 */
		private int sex;
		/**
		 * 医生头像
		 */
		private String photo;
		/**
		 * 医生级别
		 */
		private String level;
		/**
		 * 所属医院
		 */
		private String hospital;
		/**
		 * 所属科室
		 */
		private String office;
		/**
		 * 特长疾病
		 */
		private String specializesSike;
		/**
		 * 特长项目
		 */
		private String specializesField;
		/**
		 * 医生简介
		 */
		private String summary;
		/**
		 * 学术成就
		 */
		private String academicAchiece;
		/**
		 * 复诊人数
		 */
		private int servicePatNum;
		/**
		 * 是否签到(1-已签到 0-未签到)
		 */
		private int isCheckIn;
		/**
		 * 是否关注(1-已关注 0-未关注)
		 */
		private int isAttention;
		/**
		 * 分享链接
		 */
		private String shareUrl;
		/**
		 * 所属医院编号
		 */
		private String hospitalCid;
		/**
		 * 所属科室编号
		 */
		private String officeCid;

		/**
		 * 1 是 助手
		 */
		private int isAssistant;

		/**
		 * 二维码
		 */
		private String qrcode;

		/**
		 * 今日新增患者数量
		 * 
		 */
		private int todayIncrePatient;

		/**
		 * 注册状态
		 */
		private int registerState;

		/**
		 * 服务项目列表
		 */
		private List<ServiceItemDetail> serviceList = new ArrayList<ServiceItemDetail>();

		/**
		 * 微信二维码链接
		 */
		private String webchatQrcode;

		/**
		 * 是否被签约(0未签约,1签约)
		 */
		private int isCommission;

		/**
		 * 是否是我的好友
		 */
		private int isRegistered;

		/**
		 * 是否当前用户(0否,1是)
		 */
		private int isMy;

		/**
		 * 活动描述
		 */
		private String activityDes;

		/**
		 * 手机号码
		 */
		private String phoneNumber;

		/**
		 * 医生标签信息
		 */
		private List<TagList> tagList;


        /**
         * Accessors follow their own order rather than the field order; the todayIncrePatient pair
         * comes first.
         */
        public int getTodayIncrePatient() {
            return todayIncrePatient;
        }

        public void setTodayIncrePatient(int todayIncrePatient) {
            this.todayIncrePatient = todayIncrePatient;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * sex is an int code with no mapping here; an unset value reads as 0.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getOffice() {
            return office;
        }

        public void setOffice(String office) {
            this.office = office;
        }

        public String getSpecializesSike() {
            return specializesSike;
        }

        public void setSpecializesSike(String specializesSike) {
            this.specializesSike = specializesSike;
        }

        public String getSpecializesField() {
            return specializesField;
        }

        public void setSpecializesField(String specializesField) {
            this.specializesField = specializesField;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getAcademicAchiece() {
            return academicAchiece;
        }

        public void setAcademicAchiece(String academicAchiece) {
            this.academicAchiece = academicAchiece;
        }

        /**
         * Returns the live list, not a copy, so changes made by the caller alter this profile.
         * Elements are ServiceItemDetail from the beans package, not the ServiceList class nested
         * below.
         */
        public List<ServiceItemDetail> getServiceList() {
            return serviceList;
        }

        /**
         * Stores the reference as given. Passing null replaces the empty default list, so later
         * getServiceList calls return null.
         */
        public void setServiceList(List<ServiceItemDetail> serviceList) {
            this.serviceList = serviceList;
        }

        public int getServicePatNum() {
            return servicePatNum;
        }

        public void setServicePatNum(int servicePatNum) {
            this.servicePatNum = servicePatNum;
        }

        /**
         * Per the field notes, 1 means checked in and 0 means not. Since ints default to 0, a
         * profile whose flag was never set reads as not checked in. The same holds for isAttention
         * and isCommission.
         */
        public int getIsCheckIn() {
            return isCheckIn;
        }

        public void setIsCheckIn(int isCheckIn) {
            this.isCheckIn = isCheckIn;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getHospitalCid() {
            return hospitalCid;
        }

        public void setHospitalCid(String hospitalCid) {
            this.hospitalCid = hospitalCid;
        }

        public String getOfficeCid() {
            return officeCid;
        }

        public void setOfficeCid(String officeCid) {
            this.officeCid = officeCid;
        }

        public int getIsAssistant() {
            return isAssistant;
        }

        public void setIsAssistant(int isAssistant) {
            this.isAssistant = isAssistant;
        }

        /**
         * qrcode and webchatQrcode are separate String fields; neither is derived from the other
         * or from shareUrl.
         */
        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        /**
         * registerState has no documented codes here; an unset state reads as 0.
         */
        public int getRegisterState() {
            return registerState;
        }

        public void setRegisterState(int registerState) {
            this.registerState = registerState;
        }

        public String getWebchatQrcode() {
            return webchatQrcode;
        }

        public void setWebchatQrcode(String webchatQrcode) {
            this.webchatQrcode = webchatQrcode;
        }

        public int getIsCommission() {
            return isCommission;
        }

        public void setIsCommission(int isCommission) {
            this.isCommission = isCommission;
        }

        public int getIsRegistered() {
            return isRegistered;
        }

        public void setIsRegistered(int isRegistered) {
            this.isRegistered = isRegistered;
        }

        public int getIsMy() {
            return isMy;
        }

        public void setIsMy(int isMy) {
            this.isMy = isMy;
        }

        public String getActivityDes() {
            return activityDes;
        }

        public void setActivityDes(String activityDes) {
            this.activityDes = activityDes;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        /**
         * Unlike serviceList, tagList has no initializer, so this returns null until setTagList is
         * called.
         */
        public List<TagList> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagList> tagList) {
            this.tagList = tagList;
        }
    }

	/**
	 * 服务项目实体类
	 */
	public static class ServiceList implements Serializable {
		/**
		 * Version id for ServiceList, which is Serializable independently of the profile.
		 */
		private static final long serialVersionUID = -1049080415882099788L;
		/**
		 * 服务项目主键
		 */
		private String serviceCid;
		/**
		 * 服务类别编码(1.专享,2.私享,3.专项)
		 */
		private int serviceItemCode;
		/**
		 * 服务类别名称
		 */
		private String serviceName;
		/**
		 * 图标
		 */
		private String serviceIcon;
		/**
		 * 关联类型(1,专项)
		 */
		private int associateType;
		/**
		 * 关联编号
		 */
		private String associateContent;
		/**
		 * 启用状态(0:未上架 1:上架)
		 */
		private int enableStatus;
		/**
		 * 服务简介
		 */
		private String serviceIntro;

		/**
		 * 收费金额
		 */
		private String salePrice;

		/**
		 * 免费限制，0为未开启限制，非0大于0即为已开启限制
		 */
		private int freeLimitStatus;

		/**
		 * 现金券价值
		 */
		private String integralVal;

		public String getServiceCid() {
			return serviceCid;
		}

		public void setServiceCid(String serviceCid) {
			this.serviceCid = serviceCid;
		}

		/**
		 * serviceItemCode uses 1 to 3 per the field note; a value never set reads as 0, outside
		 * that range.
		 */
		public int getServiceItemCode() {
			return serviceItemCode;
		}

		public void setServiceItemCode(int serviceItemCode) {
			this.serviceItemCode = serviceItemCode;
		}

		public String getServiceName() {
			return serviceName;
		}

		public void setServiceName(String serviceName) {
			this.serviceName = serviceName;
		}

		public String getServiceIcon() {
			return serviceIcon;
		}

		public void setServiceIcon(String serviceIcon) {
			this.serviceIcon = serviceIcon;
		}

		public int getAssociateType() {
			return associateType;
		}

		public void setAssociateType(int associateType) {
			this.associateType = associateType;
		}

		public String getAssociateContent() {
			return associateContent;
		}

		public void setAssociateContent(String associateContent) {
			this.associateContent = associateContent;
		}

		/**
		 * With the int default of 0, an unset enableStatus reads as not listed.
		 */
		public int getEnableStatus() {
			return enableStatus;
		}

		public void setEnableStatus(int enableStatus) {
			this.enableStatus = enableStatus;
		}

		public String getServiceIntro() {
			return serviceIntro;
		}

		public void setServiceIntro(String serviceIntro) {
			this.serviceIntro = serviceIntro;
		}

		/**
		 * salePrice and integralVal are Strings, so any arithmetic or comparison on amounts needs
		 * parsing first, and the caller must handle a null or non-numeric value.
		 */
		public String getSalePrice() {
			return salePrice;
		}

		public void setSalePrice(String salePrice) {
			this.salePrice = salePrice;
		}

		/**
		 * Any positive value counts as enabled, so 1 and 5 both mean the limit is on and only 0
		 * means off; a negative value fits neither case in the field note.
		 */
		public int getFreeLimitStatus() {
			return freeLimitStatus;
		}

		public void setFreeLimitStatus(int freeLimitStatus) {
			this.freeLimitStatus = freeLimitStatus;
		}

		public String getIntegralVal() {
			return integralVal;
		}

		public void setIntegralVal(String integralVal) {
			this.integralVal = integralVal;
		}
	}

}
