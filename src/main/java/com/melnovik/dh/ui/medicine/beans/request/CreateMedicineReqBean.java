/*
 * Request body for creating a medicine: the inherited BaseRequestBean part plus a jsonData object
 * with the medicine's names, specification, unit, manufacturer and instructions, the assistant's
 * Cid and name, and two lists of image strings. A caller builds the outer bean, creates the inner
 * object through it, fills it and attaches it with setJsonData.
 */
package com.melnovik.dh.ui.medicine.beans.request;

import com.melnovik.dh.ui.BaseRequestBean;

import java.util.List;

public class CreateMedicineReqBean extends BaseRequestBean {

    private JsonDataBean jsonData;

    public JsonDataBean getJsonData() {
        return jsonData;
    }

    public void setJsonData(JsonDataBean jsonData) {
        this.jsonData = jsonData;
    }

    /**
     * Non-static inner class, so it is constructed as outer.new JsonDataBean(), which ties it to
     * an existing request object.
     */
    public class JsonDataBean {
        /**
         * Every field starts null, and nothing here fills defaults or checks that any field is set
         * before the request is sent.
         */
        private String tradeName;
        private String generalName;
        private String specification;
        private String calcUnit;
        private String shortName;
        private String manufacturer;
        private String instructions;
        private String assistantCid;
        private String assistantName;
        /**
         * Strings for the instruction pictures; setInstructionsImgs keeps the passed list itself,
         * not a copy, so changing it afterwards changes the request.
         */
        private List<String> instructionsImgs;
        /**
         * Strings for the medicine pictures, held by reference in the same way as
         * instructionsImgs.
         */
        private List<String> medImgs;

        public List<String> getInstructionsImgs() {
            return instructionsImgs;
        }

        public void setInstructionsImgs(List<String> instructionsImgs) {
            this.instructionsImgs = instructionsImgs;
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

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getCalcUnit() {
            return calcUnit;
        }

        public void setCalcUnit(String calcUnit) {
            this.calcUnit = calcUnit;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public void setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
        }

        public String getInstructions() {
            return instructions;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public List<String> getMedImgs() {
            return medImgs;
        }

        public void setMedImgs(List<String> medImgs) {
            this.medImgs = medImgs;
        }
    }
}
