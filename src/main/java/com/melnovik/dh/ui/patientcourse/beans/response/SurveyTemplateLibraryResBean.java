/*
 * Models the parsed reply for the case survey template library as nested plain holders with no
 * logic of their own. The outer object carries a result code and resultJson. resultJson adds a
 * message code, a message and data, and data holds two lists: one of Subed sickness-kind tags and
 * one of TemplateLibraryContent entries. Every field starts as null or 0 until its setter runs,
 * and no getter copies, checks or defaults anything. Readers must therefore null-check resultJson,
 * data and each list in turn before walking them.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import java.util.List;

/**
 * 描述 : 病例问卷 模板库返回实体对象
 */
public class SurveyTemplateLibraryResBean
{
    /* 返回码 */
    private String resultCode;

    /**
     * 返回json实体
     */
    private ResJson resultJson;

    /**
     * Returns the stored reference itself, so changes made through the returned ResJson are seen
     * by every other holder of this bean.
     */
    public ResJson getResultJson(){ return resultJson; }

    public void setResultJson(ResJson resultJson){ this.resultJson = resultJson; }

    /**
     * resultCode is kept as raw text, and nothing here compares it with any success value, so that
     * check belongs to the caller.
     */
    public String getResultCode(){ return resultCode; }

    public void setResultCode(String resultCode){ this.resultCode = resultCode; }

    /**
     * It is static nested, so it can be created without an outer instance. msgCode and message sit
     * beside data at the same level, so they can be read even when data is null.
     */
    public static class ResJson
    {
        private TemplateLibrary data;

        private String msgCode;

        private String message;

        public String getMsgCode(){ return msgCode; }

        public void setMsgCode(String msgCode){ this.msgCode = msgCode; }

        public String getMessage(){ return message; }

        public void setMessage(String message){ this.message = message; }

        /**
         * May return null when no data was set, and TemplateLibrary's lists are not created
         * eagerly either.
         */
        public TemplateLibrary getData(){ return data; }

        public void setData(TemplateLibrary data){ this.data = data; }

        /**
         * The two lists are independent: neither element type holds a reference to the other, and
         * their sizes need not match.
         */
        public static class TemplateLibrary
        {
            /*返回已订阅以及未订阅科别信息*/
            private List<Subed> sicknessTags;

            /** 问卷实体对象 */
            private List<TemplateLibraryContent> templateDatas;

            /**
             * Returns the list itself, not a copy, so sorting or removing through it changes this
             * bean's content.
             */
            public List<TemplateLibraryContent> getTemplateDatas(){ return templateDatas; }

            public void setTemplateDatas(List<TemplateLibraryContent> templateDatas){ this.templateDatas = templateDatas; }

            public List<Subed> getSicknessTags(){ return sicknessTags; }

            public void setSicknessTags(List<Subed> sicknessTags){ this.sicknessTags = sicknessTags; }

            /**
             * One sickness-kind tag. Unlike Subscription in SurveyTemplateSubResBean, it does not
             * implement Comparable, so ordering by seqVal needs an explicit comparator.
             */
            public static class Subed
            {
                /*是否订阅*/
                private int hasSub;

                /*序值*/
                private int seqVal;

                /*科别cid*/
                private String sicknessKindCid;

                /*科别名称*/
                private String sicknessKindName;

                /*宣教文章地址*/
                private String sicknessPatientEduArticleUrl;

                public String getSicknessPatientEduArticleUrl(){ return sicknessPatientEduArticleUrl; }

                public void setSicknessPatientEduArticleUrl(String sicknessPatientEduArticleUrl){
                    this.sicknessPatientEduArticleUrl = sicknessPatientEduArticleUrl;
                }

                /**
                 * seqVal is a primitive int, so an unset value reads as 0 and sorts ahead of any
                 * positive sequence number.
                 */
                public int getSeqVal(){ return seqVal; }

                public void setSeqVal(int seqVal){ this.seqVal = seqVal; }

                public String getSicknessKindCid(){ return sicknessKindCid; }

                public void setSicknessKindCid(String sicknessKindCid){ this.sicknessKindCid = sicknessKindCid; }

                public String getSicknessKindName(){ return sicknessKindName; }

                public void setSicknessKindName(String sicknessKindName){ this.sicknessKindName = sicknessKindName; }

                /**
                 * hasSub is a raw int, and no check restricts it to particular values, so any
                 * number set here comes back unchanged.
                 */
                public int getHasSub(){ return hasSub; }

                public void setHasSub(int hasSub){ this.hasSub = hasSub; }
            }

            /**
             * One library entry that carries both education fields (patientEdu*) and questionnaire
             * fields (questionnaire*), plus shared author, hospital and usage details. Nothing
             * here enforces which set is filled, so readers branch on doctorAdviceType and treat
             * the other kind's fields as possibly null.
             */
            public static class TemplateLibraryContent
            {
                /** 宣教标题 */
                private String patientEduTitle;

                /** 宣教前言 */
                private String patientEduForeword;

                /** 宣教url */
                private String patientEduUrl;

                /**是否收藏该文章，1--已收藏，0--未收藏*/
                private int isCollected;

                /*cid(宣教/问卷模板库cid)*/
                private String cid;

                /*type（1、宣教 2、问卷）*/
                private int doctorAdviceType;

                /*问卷标题*/
                private String questionnaireTitle;

                /*问卷URL*/
                private String questionnaireUrl;

                /*问卷题目字符串*/
                private String questionnaireTopicCids;

                /*作者*/
                private String author;

                /*医院名称*/
                private String hospitalName;

                /*科室名称*/
                private String officeName;

                /*职称名称*/
                private String jobTitleName;

                /*使用次数*/
                private int useTimes;

                /*更新时间*/
                private String updateDatetime;

                public String getPatientEduTitle(){ return patientEduTitle; }

                public void setPatientEduTitle(String patientEduTitle){ this.patientEduTitle = patientEduTitle; }

                public String getPatientEduForeword(){ return patientEduForeword; }

                public void setPatientEduForeword(String patientEduForeword){ this.patientEduForeword = patientEduForeword; }

                public String getPatientEduUrl(){ return patientEduUrl; }

                public void setPatientEduUrl(String patientEduUrl){ this.patientEduUrl = patientEduUrl; }

                /**
                 * Returns the stored int as is; values other than 1 and 0 are neither rejected nor
                 * mapped.
                 */
                public int getIsCollected(){
                    return isCollected;
                }

                public void setIsCollected(int isCollected){
                    this.isCollected = isCollected;
                }

                public String getCid(){
                    return cid;
                }

                public void setCid(String cid){
                    this.cid = cid;
                }

                /**
                 * The int is not turned into an enum or checked, so a value outside 1 and 2 passes
                 * through unchanged and callers need a default branch.
                 */
                public int getDoctorAdviceType(){
                    return doctorAdviceType;
                }

                public void setDoctorAdviceType(int doctorAdviceType){
                    this.doctorAdviceType = doctorAdviceType;
                }

                public String getQuestionnaireTitle(){
                    return questionnaireTitle;
                }

                public void setQuestionnaireTitle(String questionnaireTitle){
                    this.questionnaireTitle = questionnaireTitle;
                }

                public String getQuestionnaireUrl(){
                    return questionnaireUrl;
                }

                public void setQuestionnaireUrl(String questionnaireUrl){
                    this.questionnaireUrl = questionnaireUrl;
                }

                /**
                 * Kept as one unsplit string; any parsing into separate ids happens outside this
                 * class.
                 */
                public String getQuestionnaireTopicCids(){
                    return questionnaireTopicCids;
                }

                public void setQuestionnaireTopicCids(String questionnaireTopicCids){
                    this.questionnaireTopicCids = questionnaireTopicCids;
                }

                public String getAuthor(){
                    return author;
                }

                public void setAuthor(String author){
                    this.author = author;
                }

                public String getHospitalName(){
                    return hospitalName;
                }

                public void setHospitalName(String hospitalName){
                    this.hospitalName = hospitalName;
                }

                public String getOfficeName(){
                    return officeName;
                }

                public void setOfficeName(String officeName){
                    this.officeName = officeName;
                }

                public String getJobTitleName(){
                    return jobTitleName;
                }

                public void setJobTitleName(String jobTitleName){
                    this.jobTitleName = jobTitleName;
                }

                /**
                 * A plain int count that defaults to 0 when unset, so a real 0 cannot be told
                 * apart from a missing value.
                 */
                public int getUseTimes(){
                    return useTimes;
                }

                public void setUseTimes(int useTimes){
                    this.useTimes = useTimes;
                }

                /**
                 * Stored as text with no parsing, so comparing two values compares strings, not
                 * times.
                 */
                public String getUpdateDatetime(){
                    return updateDatetime;
                }

                public void setUpdateDatetime(String updateDatetime){
                    this.updateDatetime = updateDatetime;
                }
            }
        }
    }

}
