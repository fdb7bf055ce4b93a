/*
 * Holds a code type string and a nested content object with assistantCid, assistantName,
 * parmanentLand, teamNum and headUrl, each reached through plain getters and setters. Both classes
 * implement Serializable, so the whole object, content included, can be serialized as one unit.
 */
package com.melnovik.dh.ui.teammanage.beans.request;

import java.io.Serializable;

public class JoinTeamQRcodeResultBean implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5909324688746047215L;

    private CodeContentBean codeContent;
    private String codeType;

    public CodeContentBean getCodeContent() {
        return codeContent;
    }

    public void setCodeContent(CodeContentBean codeContent) {
        this.codeContent = codeContent;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    /**
     * The class is static, so it serializes without an outer instance. It declares no
     * serialVersionUID, so Java computes one from the class's structure, and that value changes
     * whenever its fields change.
     */
    public static class CodeContentBean implements Serializable {

        private String assistantCid;
        private String assistantName;
        private String parmanentLand;
        private int teamNum;
        private String headUrl;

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

        public String getParmanentLand() {
            return parmanentLand;
        }

        public void setParmanentLand(String parmanentLand) {
            this.parmanentLand = parmanentLand;
        }

        public int getTeamNum() {
            return teamNum;
        }

        public void setTeamNum(int teamNum) {
            this.teamNum = teamNum;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }
    }
}
