/*
 * Groups the serializable holders for per-type business message data. Each is a static nested
 * class with only private fields and plain getters and setters, so callers fill or read them one
 * property at a time. None of them check or convert values: an unset String reads back as null and
 * an unset int as 0. Seven of the nine classes pin serialVersionUID, and the other two rely on the
 * default that Java computes from the class structure.
 */
package com.melnovik.dh.ui.message.beans;

import java.io.Serializable;

/**
 * The outer class is not Serializable, and it has no state of its own. That does not matter to the
 * nested classes: being static, they hold no reference to an enclosing instance and serialize on
 * their own.
 */
public class BusinessBeans {

    /**
     * 业务消息：咨询
     */
    public static class Consult implements Serializable {

        /**
         * A fixed serialVersionUID keeps data serialized from Consult readable after compatible
         * field changes. Changing this value makes such data fail to deserialize with
         * InvalidClassException.
         */
        private static final long serialVersionUID = -6704793769918627108L;
        private String consultCid;//咨询主键
        private String loginUserCid;//登录人CID
        /**
         * This reads 0 until it is set, so a type that was never filled in looks the same as type
         * 0.
         */
        private int loginUserType;//登录类型

        public int getLoginUserType() {
            return loginUserType;
        }

        /**
         * Any int is accepted, including negatives; no range is enforced here.
         */
        public void setLoginUserType(int loginUserType) {
            this.loginUserType = loginUserType;
        }

        public String getLoginUserCid() {
            return loginUserCid;
        }

        public void setLoginUserCid(String loginUserCid) {
            this.loginUserCid = loginUserCid;
        }

        public String getConsultCid() {
            return consultCid;
        }

        public void setConsultCid(String consultCid) {
            this.consultCid = consultCid;
        }
    }

    /**
     * 业务消息：复查
     */
    public static class Recheck implements Serializable {

        /**
         * Recheck holds only the one identifier, and its fixed serialVersionUID serves the same
         * purpose as the one in Consult.
         */
        private static final long serialVersionUID = 6953679957001825280L;
        private String checkCid;

        public String getCheckCid() {
            return checkCid;
        }

        public void setCheckCid(String checkCid) {
            this.checkCid = checkCid;
        }
    }

    /**
     * 业务消息：卡片消息
     */
    public static class Card implements Serializable {

        /**
         * Card mirrors Consult field for field except for its key, so both carry the login CID and
         * login type in the same form.
         */
        private static final long serialVersionUID = 8197738812535827064L;

        private String cardCid;//卡主键
        private String loginUserCid;//登录人CID
        /**
         * The login type is an int here, while V1231MessageBean stores it as a String, so values
         * copied between them need converting.
         */
        private int loginUserType;//登录类型

        public int getLoginUserType() {
            return loginUserType;
        }

        public void setLoginUserType(int loginUserType) {
            this.loginUserType = loginUserType;
        }

        public String getLoginUserCid() {
            return loginUserCid;
        }

        public void setLoginUserCid(String loginUserCid) {
            this.loginUserCid = loginUserCid;
        }

        public String getCardCid() {
            return cardCid;
        }

        public void setCardCid(String cardCid) {
            this.cardCid = cardCid;
        }
    }

    /**
     * Roomlist declares its getters before its setters; default serialization writes only the
     * non-transient fields, so the order of methods has no effect on the stored form.
     */
    public static class Roomlist implements Serializable{

        private static final long serialVersionUID = 8944525729504521649L;

        private String serviceItemCid;//服务项目id
        /**
         * The status is a String, so no numeric range is enforced here, and it stays null until
         * set.
         */
        private String serviceStatus;// 服务状态

        public String getServiceItemCid() {
            return serviceItemCid;
        }

        public String getServiceStatus() {
            return serviceStatus;
        }

        public void setServiceItemCid(String serviceItemCid) {
            this.serviceItemCid = serviceItemCid;
        }

        public void setServiceStatus(String serviceStatus) {
            this.serviceStatus = serviceStatus;
        }
    }

    /**
     * 业务消息：患者宣教消息
     */
    public static class Patedu implements Serializable{

        /**
         * Patedu keeps both the record key and the URL to open. Setting one leaves the other
         * unchanged.
         */
        private static final long serialVersionUID = -6720757581002446687L;

        private String patientEduCid;//患者宣教Cid
        /**
         * The URL is stored exactly as given, with no format or scheme check, so readers must
         * handle a null or malformed value.
         */
        private String patientEduUrl;//患者宣教跳转Url

        public String getPatientEduCid() {
            return patientEduCid;
        }

        public void setPatientEduCid(String patientEduCid) {
            this.patientEduCid = patientEduCid;
        }

        public String getPatientEduUrl() {
            return patientEduUrl;
        }

        public void setPatientEduUrl(String patientEduUrl) {
            this.patientEduUrl = patientEduUrl;
        }
    }

    /**
     * 业务消息：问卷消息
     */
    public static class Questionnaire implements Serializable{

        /**
         * The three fields are independent. A questionnaire that is only partly filled keeps null
         * in the fields not yet set.
         */
        private static final long serialVersionUID = -2234750804204290195L;

        /**
         * Like the other URL fields, this is stored as given and not validated.
         */
        private String questionnaireUrl; // 跳转的URL
        private String questionnaireSendLogCid; // 问卷发送日志cid
        private String questionnaireTitle;//问卷标题

        public String getQuestionnaireUrl() {
            return questionnaireUrl;
        }

        public String getQuestionnaireSendLogCid() {
            return questionnaireSendLogCid;
        }

        public String getQuestionnaireTitle() {
            return questionnaireTitle;
        }

        public void setQuestionnaireUrl(String questionnaireUrl) {
            this.questionnaireUrl = questionnaireUrl;
        }

        public void setQuestionnaireSendLogCid(String questionnaireSendLogCid) {
            this.questionnaireSendLogCid = questionnaireSendLogCid;
        }

        public void setQuestionnaireTitle(String questionnaireTitle) {
            this.questionnaireTitle = questionnaireTitle;
        }
    }

    /**
     * Besides the key and URL that Patedu also has, this class adds a title and a separate general
     * url. The two URL fields are independent, and setting one never touches the other.
     */
    public static class V106MessageBean implements Serializable {

        /**
         * The value 1L is as fixed as the others. It only needs to change if a field change makes
         * older serialized data incompatible.
         */
        private static final long serialVersionUID = 1L;

        private String cardCid;
        private String docCid;
        private String patientEduCid;
        private String patientEduTitle;
        private String patientEduUrl;
        private String url;

        public String getCardCid() {
            return cardCid;
        }

        public void setCardCid(String cardCid) {
            this.cardCid = cardCid;
        }

        public String getDocCid() {
            return docCid;
        }

        public void setDocCid(String docCid) {
            this.docCid = docCid;
        }

        public String getPatientEduUrl() {
            return patientEduUrl;
        }

        public void setPatientEduUrl(String patientEduUrl) {
            this.patientEduUrl = patientEduUrl;
        }

        public String getPatientEduTitle() {
            return patientEduTitle;
        }

        public void setPatientEduTitle(String patientEduTitle) {
            this.patientEduTitle = patientEduTitle;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPatientEduCid() {
            return patientEduCid;
        }

        public void setPatientEduCid(String patientEduCid) {
            this.patientEduCid = patientEduCid;
        }
    }

    /**
     * 消息跳转对象
     */
    public static class V1231MessageBean implements Serializable {

        /**
         * No serialVersionUID is declared, so Java computes one from the class structure. Adding,
         * removing or retyping a field changes that value, and instances serialized earlier then
         * fail to deserialize.
         */
        private String loginUserCid;//登录的用户CID
        /**
         * This is a String, unlike the int login type in Consult and Card.
         */
        private String loginUserType;//登录类型
        private String helpApplyCid;//互助申请CID
        private String messageCid;//详情CID
        private String replyCid;//回复CID
        private String name;//名称
        private String level;//级别
        private String cardCid;//卡片cid
        private String doctorCid;//医生CID
        private String assistantCid;//助理Cid
        /**
         * kfbCardCid is kept apart from cardCid: each has its own accessor and neither is derived
         * from the other.
         */
        private String kfbCardCid;

        /**
         * This is the only int field in this class. It reads 0 until set, so an unset state and a
         * state of 0 look the same.
         */
        private int registerState;//注册状态

        public String getLoginUserType() {
            return loginUserType;
        }

        public void setLoginUserType(String loginUserType) {
            this.loginUserType = loginUserType;
        }

        public String getReplyCid() {
            return replyCid;
        }

        public void setReplyCid(String replyCid) {
            this.replyCid = replyCid;
        }

        public String getLoginUserCid() {
            return loginUserCid;
        }

        public void setLoginUserCid(String loginUserCid) {
            this.loginUserCid = loginUserCid;
        }

        public String getCardCid() {
            return cardCid;
        }

        public void setCardCid(String cardCid) {
            this.cardCid = cardCid;
        }

        public String getDoctorCid() {
            return doctorCid;
        }

        public void setDoctorCid(String doctorCid) {
            this.doctorCid = doctorCid;
        }

        public String getKfbCardCid() {
            return kfbCardCid;
        }

        public void setKfbCardCid(String kfbCardCid) {
            this.kfbCardCid = kfbCardCid;
        }

        public String getMessageCid() {
            return messageCid;
        }

        public void setMessageCid(String messageCid) {
            this.messageCid = messageCid;
        }

        public String getAssistantCid() {
            return assistantCid;
        }

        public void setAssistantCid(String assistantCid) {
            this.assistantCid = assistantCid;
        }

        public String getHelpApplyCid() {
            return helpApplyCid;
        }

        public void setHelpApplyCid(String helpApplyCid) {
            this.helpApplyCid = helpApplyCid;
        }

        public int getRegisterState() {
            return registerState;
        }

        public void setRegisterState(int registerState) {
            this.registerState = registerState;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }

    /***
     * message对象
     */
    public static class V270MessageBean implements Serializable {

		/**
		 * As in V1231MessageBean, no serialVersionUID is declared, so any field change alters the
		 * computed value and breaks reading data serialized before it.
		 */
		private String articleAuthor;
		private String articleCid;
		private String articleForeword;
		private String articleLogo;
		private String articleTitle;
		/**
		 * articleType is the only int here. It defaults to 0 and its values are not checked.
		 */
		private int articleType;
		private String articleUrl;
		private String columnName;
		private String coverImage;
		private String mobile;
		/**
		 * The video fields sit beside the article fields with no link between them, so either
		 * group can be set on its own.
		 */
		private String videoId;
		private String videoName;

		public String getVideoId() {
			return videoId;
		}

		public void setVideoId(String videoId) {
			this.videoId = videoId;
		}

		public String getVideoName() {
			return videoName;
		}

		public void setVideoName(String videoName) {
			this.videoName = videoName;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getCoverImage() {
			return coverImage;
		}

		public void setCoverImage(String coverImage) {
			this.coverImage = coverImage;
		}

		public int getArticleType() {
			return articleType;
		}

		public void setArticleType(int articleType) {
			this.articleType = articleType;
		}

		public String getArticleUrl() {
			return articleUrl;
		}

		public void setArticleUrl(String articleUrl) {
			this.articleUrl = articleUrl;
		}

		public String getArticleCid() {
			return articleCid;
		}

		public void setArticleCid(String articleCid) {
			this.articleCid = articleCid;
		}

		public String getArticleForeword() {
			return articleForeword;
		}

		public void setArticleForeword(String articleForeword) {
			this.articleForeword = articleForeword;
		}

		public String getArticleAuthor() {
			return articleAuthor;
		}

		public void setArticleAuthor(String articleAuthor) {
			this.articleAuthor = articleAuthor;
		}

		public String getArticleLogo() {
			return articleLogo;
		}

		public void setArticleLogo(String articleLogo) {
			this.articleLogo = articleLogo;
		}

		public String getColumnName() {
			return columnName;
		}

		public void setColumnName(String columnName) {
			this.columnName = columnName;
		}

		public String getArticleTitle() {
			return articleTitle;
		}

		public void setArticleTitle(String articleTitle) {
			this.articleTitle = articleTitle;
		}

	}
}
