/*
 * Holds the request for cancelling an office: the base request set up from a Context plus a
 * JsonData payload naming the user, business type, clinic, date, chosen causes and affected
 * patients. The payload is a non-static inner class, so it must be created through a bean
 * instance, as in bean.new JsonData().
 */
package com.melnovik.dh.ui.office.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;
import com.melnovik.dh.ui.office.beans.response.OfficeListBean;

import java.util.ArrayList;
import java.util.List;

public class CancelOfficeReqBean extends BaseRequestBean {

    /**
     * Null until setJsonData is called; nothing here creates it.
     */
    private JsonData jsonData;

    public CancelOfficeReqBean() {
    }

    /**
     * Passes the context to BaseRequestBean, while the no-argument form above leaves the base as
     * its own no-argument constructor builds it.
     */
    public CancelOfficeReqBean(Context context) {
        super(context);
    }

    public JsonData getJsonData() {
        return this.jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    public class JsonData {
        private String userCid;
        /**
         * Boxed, so it stays null when never set.
         */
        private Long bussiType;
        private Integer userType;
        private String clinicCid;
        /**
         * The three lists start empty rather than null, and the getters hand back the stored list
         * itself, so callers may add items in place; a setter replaces the list with whatever is
         * passed, null included.
         */
        private List<String> causeCidList = new ArrayList<String>();
        private List<String> patCidList = new ArrayList<String>();
        private List<OfficeListBean.PatList> patInfoList = new ArrayList<OfficeListBean.PatList>();
        private String clinicDate;

        public String getUserCid() {
            return this.userCid;
        }

        public void setUserCid(String userCid) {
            this.userCid = userCid;
        }

        public Long getBussiType() {
            return bussiType;
        }

        public void setBussiType(Long bussiType) {
            this.bussiType = bussiType;
        }

        public Integer getUserType() {
            return userType;
        }

        public void setUserType(Integer userType) {
            this.userType = userType;
        }

        public String getClinicCid() {
            return clinicCid;
        }

        public void setClinicCid(String clinicCid) {
            this.clinicCid = clinicCid;
        }

        public List<String> getCauseCidList() {
            return causeCidList;
        }

        public void setCauseCidList(List<String> causeCidList) {
            this.causeCidList = causeCidList;
        }

        public List<String> getPatCidList() {
            return patCidList;
        }

        public void setPatCidList(List<String> patCidList) {
            this.patCidList = patCidList;
        }

        public List<OfficeListBean.PatList> getPatInfoList() {
            return patInfoList;
        }

        public void setPatInfoList(List<OfficeListBean.PatList> patInfoList) {
            this.patInfoList = patInfoList;
        }

        public String getClinicDate() {
            return clinicDate;
        }

        public void setClinicDate(String clinicDate) {
            this.clinicDate = clinicDate;
        }
    }
}
