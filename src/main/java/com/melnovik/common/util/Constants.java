/*
 * Groups fixed values for messaging: second counts and a display interval at the top, the
 * message-type strings in MessageCode, and, in ImAttribute, the attribute key names and
 * message-source numbers used on instant messages. Every field is static final, and none of these
 * types keeps shared state. MsgSource is the only type with behaviour, mapping each source to a
 * fixed number.
 */
package com.melnovik.common.util;

public class Constants {

	/**
	 * 1s
	 */
	public static final int ONE_SECOND = 1;

	/**
	 * 2s
	 */
	public static final int TWO_SECOND = 2;

	/**
	 * 3s
	 */
	public static final int THREE_SECOND = 3;

	/**
	 * 更改主页显示时间，插入数据和拉取数据的时间间隔
	 */
	public static final long SHOWTIME = 10000;

	/**
	 * Message-type strings compared by exact value; every one starts with "cim." except KFB_CARD,
	 * so a prefix check on "cim." would miss that one type.
	 */
	public static class MessageCode {
		public static final String CIM_TEXT = "cim.text";
		public static final String CIM_URL = "cim.url";
		public static final String CLINIC_NO_BOOK = "cim.clinic.nobook";  //同意预约   
		public static final String CLINIC_NEXT = "cim.clinic.next";
		public static final String KFB_CONSULT = "cim.kfb.consult"; //向医生、助手咨询
		public static final String KFB_CARD = "kfb.card";
		public static final String PATIENT_BOOK_CANCEL = "cim.clinic.patient.book.cancel";
		public static final String CLINIC_PATIENT_SUCCESS = "cim.clinic.patient.success"; //患者签约成功
		public static final String CLINIC_RANK = "cim.clinic.rank"; //插队 
		public static final String CLINIC_DOCTOR_OCLOCK = "cim.clinic.doctor.oclock"; //医生弹出整点弹框 
		public static final String CLINIC_PATIENT_15 = "cim.clinic.patient.15"; //患者15分钟提醒 
		public static final String CLINIC_DOCTOR_15 = "cim.clinic.doctor.15"; //医生15分钟提醒 
		public static final String CANCEL_NOREAD = "cim.clinic.cancel.noread"; //取消挂号
		public static final String COMM_PAT_REP_SUCCESS = "cim.comm.pat.report.success"; //上传病例成功
		public static final String COMM_DOC_REG_FAIL = "cim.doctor.register.fail"; //医生专属ID注册失败
		public static final String COMM_DOC_REG_SUCCESS = "cim.doctor.register.success"; //医生注册成功

		public static final String ADVICE_PATEDU_SEND = "cim.advice.patedu.send"; //发送电子处方
		public static final String ADVICE_QUESTION_NAIRE_SEND = "cim.advice.questionnaire.send"; //发送问卷
		public static final String ADVICE_QUESTIONNAIRE_END = "cim.advice.questionnaire.end"; //完成问卷提交

		/**
		 * Follow-up types for sending, uploading, adding a comment and a doctor comment; the last
		 * value uses the prefix "cim.recheck" rather than "cim.advice", unlike the other three.
		 */
		public static final String ADVICE_RECHECK_SEND = "cim.advice.recheck.send";
		public static final String ADVICE_RECHECK_UPLOAD = "cim.advice.recheck.upload";
		public static final String ADVICE_RECHECK_COM_ADD = "cim.advice.recheck.comadd";
		public static final String ADVICE_RECHECK_COMMENT = "cim.recheck.doctor.comment";

		public static final String CIM_VISITOR_SYSTEM_MESSAGE = "cim.visitor.system.message"; //游客系统消息
		public static final String PATIENT_PATIENTSIGN_SUCCESS = "cim.patient.patientSign.success"; //签约成功时清除签约申请消息卡片

		/**
		 * The assistant-related values all begin "cim.assistant." except the two reply types and
		 * the doctor relation type, which name the sender side first.
		 */
		public static final String CIM_ASSISTANT_NEW_DYNAMIC="cim.assistant.new.dynamic";                                    //新动态
		public static final String CIM_ASSISTANT_AUTHENTICATION="cim.assistant.authentication";                               //助手认证
		public static final String CIM_ASSISTANT_APPLY_QRCODE_GIVE_OUT="cim.assistant.apply.qrcode.give.out";                 //申请二维码给出
		public static final String CIM_ASSISTANT_DOCTOR_MEDICINE_SUCCESS="cim.assistant.doctor.medicine.success";                //医生药品入网成功
		public static final String CIM_ASSISTANT_PATIENT_MEDICINE_ORDER_SUCCESS="cim.assistant.patient.medicine.order.success"; //患者药品下单成功（给到助手）
		public static final String CIM_ASSISTANT_PATIENT_MEDICINE_PHARMACY_SETTLED="cim.assistant.patient.medicine.pharmacy.settled";
		public static final String CIM_ASSISTANT_ARTICLE_DOCTOR_SUCCESS="cim.assistant.article.doctor.success"; //医学专业文献医生上传成功
		public static final String CIM_ASSISTANT_WALLET_MONEY_CHANGE="cim.assistant.wallet.money.change";                    //钱包余额发生变化
		public static final String CIM_ASSISTANT_INCOMING_MONEY_CHANGE="cim.assistant.incoming.money.change";                //入账金额发生变化
		public static final String CIM_SOMEBODY_LMESSAGE_REPLY_ASSISTANT="cim.somebody.lmessage.reply.assistant";            //互动消息中有人评论了你的item后，给助手发消息
		public static final String CIM_SOMEBODY_KFB_REPLY_ASSISTANT="cim.somebody.kfb.reply.assistant";                       //互动消息中有人赞了（点赞，打赏）你的item后，给助手发消息
		public static final String CIM_ASSISTANT_ACCOUNT_STATUS_CHANGE="cim.assistant.account.status.change";                 //改变账号状态之后，给助手发消息
		public static final String CIM_ASSISTANT_DOCTOR_QRCODE_NOTICE="cim.assistant.doctor.qrcode.notice";
		public static final String CIM_ASSISTANT_INVITE_ACTIVITY_STOP="cim.assistant.invite.activity.stop";
		public static final String CIM_ASSISTANT_INVITE_COUNTERPART_ACTIVITY="cim.assistant.invite.counterpart.activity";
		public static final String CIM_ASSISTANT_INVITE_PATIENT_ACTIVITY="cim.assistant.invite.patient.activity";
		public static final String CIM_DOCTOR_DEAL_ASSISTANT_RELATION="cim.doctor.deal.assistant.relation"; //处理医生推送和助手关系问题
		public static final String CIM_REMIND_DOCTOR_AUDITING_REPORT="cim.remind.doctor.auditing.report"; //通知指定网络医生审核字段提交个人报告

		/**
		 * Project review types come in director and auditor pairs for creation and end; the values
		 * keep the mixed-case segment "projectManager", and String.equals matching is
		 * case-sensitive.
		 */
		public static final String CIM_PROJECTMANAGER_DIRECTOR_CREATE="cim.projectManager.director.create"; //有项目需要审核
		public static final String CIM_PROJECTMANAGER_AUDITOR_CREATE="cim.projectManager.auditor.create";
		public static final String CIM_PROJECTMANAGER_DIRECTOR_END="cim.projectManager.director.end";
		public static final String CIM_PROJECTMANAGER_AUDITOR_END="cim.projectManager.auditor.end";

		public static final String CIM_PROJECT_CASEINFO_UPLOAD_SUCCESS = "cim.project.caseinfo.upload.success"; //上传病例成功
		/**
		 * The "reUpload" segment is camel case as well, so it must be copied exactly when
		 * matching.
		 */
		public static final String CIM_PROJECT_CASEINFO_REUPLOAD_SUCCESS = "cim.project.caseinfo.reUpload.success"; //对审核不通过的病例重新上传后
		public static final String CIM_PATIENT_CHANAGE_HELP_APPLY="cim.patient.change.help.apply"; //患者签约后修改基层助手或儿童身高体重信息 之后，给助手消息
		public static final String CIM_ASSISTANT_INVITE_PATIENT_ACTIVITY_ARTICLE="cim.assistant.invite.patient.activity.article";

		public static final String CIM_ASSISTANT_INVITE_PATIENT_ACTIVITY_RANKING_ARTICLE="cim.assistant.invite.patient.activity.ranking.article";
		public static final String CIM_ASSISTANT_INVITE_COUNTERPART_ARTICLE="cim.assistant.invite.counterpart.activity.article";
		public static final String CIM_PROJECT_CASEINFO_AUDIT_SUCCESS = "cim.project.caseinfo.audit.success"; //病例审核通过
        /**
         * Video types for sharing and for notices close the list of types.
         */
        public static final String CIM_VIDEO_SHARE = "cim.video.share";
		public static final String CIM_VIDEO_NOTICE="cim.video.notice";

	}

	/**
	 * Key names for the attributes attached to instant messages, plus the MsgSource enum whose
	 * numbers are the same as the sources listed in the comment on CTTQMSGSOURCE.
	 */
	public static class ImAttribute {

        /**
         * Each constant carries an explicit number equal to its ordinal, from CHAT at 0 to CHATNET
         * at 3. getSource returns that number, so reordering the constants would change ordinal()
         * but not getSource().
         */
        public enum MsgSource {
            CHAT(0), CHATGROUP(1), CHATROOM(2), CHATNET(3);

            /**
             * Set once in the constructor; no code here writes it afterwards.
             */
            private int source;

            MsgSource(int source) {
                this.source = source;
            }

            public int getSource() {
                return this.source;
            }
        }

		/**
		 * Key strings keep their own casing, which need not match the constant names: this value
		 * starts with lowercase "cttq", while the avatar, nickname and user-type values match
		 * their names exactly.
		 */
		public static final String CTTQCustomMsgType = "cttqCustomMsgType";// CTXMPPADVICE
																			// 1处方
																			// 2问卷
		public static final String CTTQUserAvatarUrl = "CTTQUserAvatarUrl";
		public static final String CTTQUserNickname = "CTTQUserNickname";
		public static final String CTTQUserType = "CTTQUserType";// 0患者 1医生 2助手
		/**
		 * From here on, most key values are plain camel-case words without the CTTQ prefix, even
		 * though the constant names keep it.
		 */
		public static final String CTTQSurveyObj = "surveyObj";// 问卷体，放多个问题体
		public static final String CTTQPatientInfo = "patientInfo";// 患者信息
		public static final String CTTQPatientEduObj = "patientEduObj";
		public static final String CTTQQuestionnaireCid = "questionnaireCid";// 问卷cid
		public static final String CTTQSurveyDate = "surveyDate";// 问卷发送时间
		public static final String CTTQSurveyUrl = "surveyUrl";// URL
		public static final String CTTQSurveyTitle = "surveyTitle";// 问卷Title
		public static final String CTTQSurveyDoctorCid = "surveyDoctorCid";// 问卷医生cid
		public static final String CTTQSurveySendLogCid = "surveySendLogCid";// 问卷发送主表ID
		/**
		 * The value ends in a lowercase "source", so it differs from both the constant name and
		 * the other CTTQ-prefixed values; the numbers listed in the comment are the ones
		 * MsgSource.getSource returns.
		 */
		public static final String CTTQMSGSOURCE = "CTTQMsgsource";// 消息来源 0单聊
																	// 1群聊 2群组
																	// 3全网
		public static final String CTTQIGNORENOTIFICATION = "ignore_notification";
		public static final String CTTQISSYSMSG = "isSysMsg";
		public static final String OPERATECODE = "operateCode";
		/**
		 * The last two constants have lowerCamel names that are identical to their key values.
		 */
		public static final String medicineCid = "medicineCid";
		public static final String medicineName = "medicineName";

	}
}
