/*
 * Holds a parsed server reply as a three-level tree: the outer bean keeps resultJson and an ext
 * string, ResultJsonBean keeps the status code, the message and a list, and each DataBean in that
 * list describes one entry. The tree is filled through its setters or by a binder, then read back
 * through the getters; no method computes, converts or checks a value. The outer class and both
 * nested types implement Serializable, so a filled instance can go through Java serialization
 * provided the List stored in data is serializable as well.
 */
package com.melnovik.dh.ui.medicine.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：单独下药的相关熟药 响应bean
 */

public class DoctrDrugBoxResBean extends BaseResponseBean implements Serializable {


    /**
     * resultJson : {"msgCode":"102","message":"","data":[{"tradeName":"某某某","cid":"XXXXXXXXXXX","assistantCid":"XXXXXXXXXXX","assistantName":"某某某","generalName":"某某某","manufacturer":"某某某","medImg1":"XXXXXXXXXXXXX","medicineCid":"某某某","preparationSpecifications":"1片/盒"}]}
     */

    private ResultJsonBean resultJson;
    /**
     * ext does not appear in the sample resultJson above; it is kept and returned as given and
     * stays null until setExt runs.
     */
    private String ext;

    /**
     * Returns the stored reference itself, so changes made through it show up in this response;
     * null until setResultJson runs.
     */
    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * A static nested class, so it can be created without an outer instance; msgCode and message
     * are stored as received and this class does not interpret either.
     */
    public static class ResultJsonBean implements Serializable {
        private String msgCode;// 状态码
        private String message;// 错误信息
        private List<DataBean> data;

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
         * Returns the stored list, null until setData runs, so callers need a null check before
         * iterating; changes made through it alter this bean.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One element of the data array; none of its fields has an initializer, so each reads null
         * until its setter runs.
         */
        public static class DataBean implements Serializable {
            private String cid;//     Y	String	熟药盒cid
            private String assistantCid;   //    Y	String	医药代表cid
            private String assistantName;    //  Y	String	医药代表姓名
            private String medicineCid;   //   Y	String	药品cid
            private String preparationSpecifications;    //  Y	String	规格
            private String tradeName; //   Y	String	商品名
            private String generalName;//    Y	String	通用名
            private String manufacturer;//    Y	String	生产厂家
            private String medImg1;  //   Y	String	品牌主图


            /**
             * cid, assistantCid and medicineCid are three separate identifiers held side by side;
             * nothing here links them or checks one against another.
             */
            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getAssistantCid() {
                return assistantCid;
            }

            public void setAssistantCid(String assistantCid) {
                this.assistantCid = assistantCid;
            }

            public String getAssistantName() {
                return assistantName;
            }

            public void setAssistantName(String assistantName) {
                this.assistantName = assistantName;
            }

            public String getMedicineCid() {
                return medicineCid;
            }

            public void setMedicineCid(String medicineCid) {
                this.medicineCid = medicineCid;
            }

            public String getPreparationSpecifications() {
                return preparationSpecifications;
            }

            public void setPreparationSpecifications(String preparationSpecifications) {
                this.preparationSpecifications = preparationSpecifications;
            }

            public String getTradeName() {
                return tradeName;
            }

            public void setTradeName(String tradeName) {
                this.tradeName = tradeName;
            }

            public String getGeneralName() {
                return generalName;
            }

            public void setGeneralName(String generalName) {
                this.generalName = generalName;
            }

            public String getManufacturer() {
                return manufacturer;
            }

            public void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            public String getMedImg1() {
                return medImg1;
            }

            public void setMedImg1(String medImg1) {
                this.medImg1 = medImg1;
            }

        }
    }
}
