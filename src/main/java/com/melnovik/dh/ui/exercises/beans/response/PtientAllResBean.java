/*
 * Response model for the quick-service list, built from public fields: a result wrapper, a data
 * block with counts, and the list of service requests. QuickServiceListRequest reads
 * resultJson.msgCode directly and treats "BS344" as success.
 */
package com.melnovik.dh.ui.exercises.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.ArrayList;

public class PtientAllResBean extends BaseResponseBean {

    public ResultJsonBean resultJson;

    /**
     * These inner classes are non-static, so each one needs an enclosing instance to be created.
     */
    public class ResultJsonBean {
        public String msgCode;
        public DataBean data;
        public String message;
        public int resultCode;
        public String ext;

        public class DataBean {

            public int allCount;
            public int myNum;
            public ArrayList<RuickServiceListBean> quickServiceList;

            public class RuickServiceListBean {

                public String cid;               //申求服务id
                public String patientCid;
                public String patientName;
                public String photo;            //头像
                public int sex;               //性别
                public String patientAccount;
                public String requirementDesc;    //申求描述
                public String hospitalName;
                public String areaName;
                public String doctorName;
                public int price;             //求助价格
                public String linkmanName;          //联系人
                public String linkmanPhone;         //联系电话
                public int dealStatus;
                /**
                 * createDatetime and answerTime are boxed Long values, so they can be null, unlike
                 * the int fields, which default to 0.
                 */
                public Long createDatetime;
                public Long answerTime;
                public int isMy;
            }
        }
    }
}
