/*
 * Holds the notify-patient request: a JsonData payload carries the clinic key, the key of the
 * started clinic, the previous patient's id, name and phone, and the doctor's id and name. The
 * base request is set up from a Context when that constructor is used, and the bean itself only
 * carries data.
 */
package com.melnovik.dh.ui.office.beans.request;

import android.content.Context;

import com.melnovik.dh.ui.BaseRequestBean;

/**
 * 描述：通知患者
 *
 */
public class NextPatientReqBean extends BaseRequestBean {

	/**
	 * Null until setJsonData is called.
	 */
	private JsonData jsonData;
	public NextPatientReqBean(){
		
	}
	public NextPatientReqBean(Context context){
		super(context);
	}
	
	public JsonData getJsonData() {
		return this.jsonData;
	}

	public void setJsonData(JsonData jsonData) {
		this.jsonData = jsonData;
	}

	/**
	 * All fields are Strings left null until set; as a non-static inner class it needs an
	 * enclosing bean, as in bean.new JsonData().
	 */
	public class JsonData {
		private String clinicCid;
        /**
         * Separate from clinicCid, and neither setter touches the other.
         */
        private String startClinicCid;

        //前患者Id
        private String beforePatCid;
        //前患者名称
        private String beforePatName;
        //前患者电话
        private String beforePatPhone;

        //医生Id
        private String docCid;
        //医生名称
        private String docName;

		public String getClinicCid() {
			return clinicCid;
		}

		public void setClinicCid(String clinicCid) {
			this.clinicCid = clinicCid;
		}

        public String getStartClinicCid() {
            return startClinicCid;
        }

        public void setStartClinicCid(String startClinicCid) {
            this.startClinicCid = startClinicCid;
        }

        public String getBeforePatCid() {
            return beforePatCid;
        }

        public void setBeforePatCid(String beforePatCid) {
            this.beforePatCid = beforePatCid;
        }

        public String getBeforePatName() {
            return beforePatName;
        }

        public void setBeforePatName(String beforePatName) {
            this.beforePatName = beforePatName;
        }

        public String getBeforePatPhone() {
            return beforePatPhone;
        }

        public void setBeforePatPhone(String beforePatPhone) {
            this.beforePatPhone = beforePatPhone;
        }

        public String getDocCid() {
            return docCid;
        }

        public void setDocCid(String docCid) {
            this.docCid = docCid;
        }

        public String getDocName() {
            return docName;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }
    }

}
