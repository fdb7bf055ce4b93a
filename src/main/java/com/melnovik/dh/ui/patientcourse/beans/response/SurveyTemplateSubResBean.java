/*
 * Models the reply listing sickness kinds split into subscribed and not-subscribed groups, using
 * the same resultCode, resultJson and data wrapping as the library reply bean. Data holds two
 * lists of Subscription. Subscription orders itself by seqVal, so either list can be sorted with
 * Collections.sort. All other members are plain get/set state with null or 0 defaults.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import java.util.List;

/**
 * 描述 : 模板订阅科别返回实体类
 */
public class SurveyTemplateSubResBean
{
    /* 返回码 */
    private String resultCode;

    /**
     * 返回json实体
     */
    private ResJson resultJson;

    public ResJson getResultJson(){ return resultJson; }

    public void setResultJson(ResJson resultJson){ this.resultJson = resultJson; }

    public String getResultCode(){ return resultCode; }

    public void setResultCode(String resultCode){ this.resultCode = resultCode; }

    public static class ResJson
    {
        private SubscriptionData data;

        private String msgCode;

        private String message;

        public SubscriptionData getData(){ return data; }

        public void setData(SubscriptionData data){ this.data = data; }

        public String getMsgCode(){ return msgCode; }

        public void setMsgCode(String msgCode){ this.msgCode = msgCode; }

        public String getMessage(){ return message; }

        public void setMessage(String message){ this.message = message; }

        public static class SubscriptionData
        {
            /**
             * Either list is null if never set. Each entry's own hasSub int is a separate field
             * and is not kept in step with the list the entry sits in.
             */
            private List<Subscription> hasSub;

            private List<Subscription> notSub;

            public List<Subscription> getHasSub(){ return hasSub; }

            public void setHasSub(List<Subscription> hasSub){ this.hasSub = hasSub; }

            public List<Subscription> getNotSub(){ return notSub; }

            public void setNotSub(List<Subscription> notSub){ this.notSub = notSub; }

            public static class Subscription implements Comparable<Subscription>
            {

                private int seqVal;

                private String sicknessKindCid;

                private String sicknessKindName;

                private int hasSub;

                /**
                 * Boxes the int into an Integer so compareTo below can call Integer.compareTo on
                 * it; the result is never null.
                 */
                public Integer getSeqVal(){ return seqVal; }

                public void setSeqVal(int seqVal){ this.seqVal = seqVal; }

                public String getSicknessKindCid(){ return sicknessKindCid; }

                public void setSicknessKindCid(String sicknessKindCid){ this.sicknessKindCid = sicknessKindCid; }

                public String getSicknessKindName(){ return sicknessKindName; }

                public void setSicknessKindName(String sicknessKindName){ this.sicknessKindName = sicknessKindName; }

                public int getHasSub(){ return hasSub; }

                public void setHasSub(int hasSub){ this.hasSub = hasSub; }

                @Override
                public int compareTo(Subscription another){
                    // Orders ascending by seqVal: seqVal 3 against 5 gives a negative result, so 3
                    // sorts first. Equal values give 0, and the stable Collections.sort keeps such
                    // entries in their original order.
                    return this.getSeqVal().compareTo(another.getSeqVal());
                }
            }
        }
    }
}
