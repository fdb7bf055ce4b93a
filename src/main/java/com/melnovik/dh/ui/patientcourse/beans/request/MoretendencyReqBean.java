/*
 * Request for more trend data for one check option of one patient. Both cids sit in a static
 * nested JsonData set with setJsonData, and the implicit constructor calls the base class's
 * no-argument constructor.
 */
package com.melnovik.dh.ui.patientcourse.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;
import java.io.Serializable;

/**
 * 更多指标趋势请求
 */
public class MoretendencyReqBean extends BaseRequestBean {
    private JsonData jsonData;

    public JsonData getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Static, so new JsonData() works without a request instance.
     */
    public static class JsonData implements Serializable {
        private String patientCid;
        private String checkOptionCid;
    
        public String getPatientCid() {
            return patientCid;
        }
    
        public void setPatientCid(String patientCid) {
            this.patientCid = patientCid;
        }
    
        public String getCheckOptionCid() {
            return checkOptionCid;
        }
    
        public void setCheckOptionCid(String checkOptionCid) {
            this.checkOptionCid = checkOptionCid;
        }
    }
}
