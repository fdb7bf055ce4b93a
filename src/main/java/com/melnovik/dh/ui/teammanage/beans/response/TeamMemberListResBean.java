/*
 * Mirrors the nested shape of a team-member list response. resultJson carries msgCode, message and
 * data, and data splits into a teamTotal summary and a teamData list of per-member entries, each
 * of which holds its own weekUp counts. The classes contain nothing but getters and setters, so
 * whatever fills them decides the values: an int field that is never set stays 0, and an object or
 * list field stays null.
 */
package com.melnovik.dh.ui.teammanage.beans.response;

import com.melnovik.dh.ui.BaseResponseBean;

import java.util.List;

public class TeamMemberListResBean extends BaseResponseBean {
    /**
     * TAG holds the class's fully qualified name written out as a literal, so it will not follow a
     * rename.
     */
    public static final String TAG = "com.melnovik.dh.ui.teammanage.beans.response.TeamMemberListResBean";

    /**
     * This may be null. A caller must check it, and then data, before reaching teamData, because
     * any nested level may be null.
     */
    private ResultJsonBean resultJson;

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public void setResultJson(ResultJsonBean resultJson) {
        this.resultJson = resultJson;
    }

    public static class ResultJsonBean {

        /**
         * msgCode and message are stored as plain strings; nothing in these classes interprets
         * them.
         */
        private String msgCode;
        private String message;
        private DataBean data;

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

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private TeamTotalBean teamTotal;
            /**
             * TeamMemberListAdapter ranks members in this list's order: index 0 gets rank 1 and
             * the first badge.
             */
            private List<TeamDataBean> teamData;

            public TeamTotalBean getTeamTotal() {
                return teamTotal;
            }

            public void setTeamTotal(TeamTotalBean teamTotal) {
                this.teamTotal = teamTotal;
            }

            public List<TeamDataBean> getTeamData() {
                return teamData;
            }

            public void setTeamData(List<TeamDataBean> teamData) {
                this.teamData = teamData;
            }

            /**
             * Here offlineNum is an int, but in TeamDataBean it is a double, so a total and a
             * member value with the same name have different types, for example 12 and 12.5.
             */
            public static class TeamTotalBean {

                private int doctorNum;
                private int patientNum;
                private int medSaleNum;
                private int offlineNum;

                public int getDoctorNum() {
                    return doctorNum;
                }

                public void setDoctorNum(int doctorNum) {
                    this.doctorNum = doctorNum;
                }

                public int getPatientNum() {
                    return patientNum;
                }

                public void setPatientNum(int patientNum) {
                    this.patientNum = patientNum;
                }

                public int getMedSaleNum() {
                    return medSaleNum;
                }

                public void setMedSaleNum(int medSaleNum) {
                    this.medSaleNum = medSaleNum;
                }

                public int getOfflineNum() {
                    return offlineNum;
                }

                public void setOfflineNum(int offlineNum) {
                    this.offlineNum = offlineNum;
                }
            }

            /**
             * One member entry. The adapter shows doctorNum, patientNum and medSaleNum as numbers,
             * offlineNum with a percent sign, headUrl as the avatar and assistantName as the row's
             * name.
             */
            public static class TeamDataBean {

                private String assistantCid;
                private String assistantName;
                private int doctorNum;
                private int patientNum;
                private int medSaleNum;
                /**
                 * The adapter appends % to this value without scaling it, so 0.125 would display
                 * as 0.125%.
                 */
                private double offlineNum;
                /**
                 * Must not be null for any member the adapter displays, because getView calls
                 * getWeekUp().getDoctorNum() without checking.
                 */
                private WeekUpBean weekUp;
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

                public int getDoctorNum() {
                    return doctorNum;
                }

                public void setDoctorNum(int doctorNum) {
                    this.doctorNum = doctorNum;
                }

                public int getPatientNum() {
                    return patientNum;
                }

                public void setPatientNum(int patientNum) {
                    this.patientNum = patientNum;
                }

                public int getMedSaleNum() {
                    return medSaleNum;
                }

                public void setMedSaleNum(int medSaleNum) {
                    this.medSaleNum = medSaleNum;
                }

                public double getOfflineNum() {
                    return offlineNum;
                }

                public void setOfflineNum(double offlineNum) {
                    this.offlineNum = offlineNum;
                }

                public WeekUpBean getWeekUp() {
                    return weekUp;
                }

                public void setWeekUp(WeekUpBean weekUp) {
                    this.weekUp = weekUp;
                }

                public String getHeadUrl() {
                    return headUrl;
                }

                public void setHeadUrl(String headUrl) {
                    this.headUrl = headUrl;
                }

                /**
                 * Holds the three counts that the adapter shows, each after a plus sign, in a
                 * member's weekly-gain line.
                 */
                public static class WeekUpBean {

                    private int doctorNum;
                    private int patientNum;
                    private int medSaleNum;

                    public int getDoctorNum() {
                        return doctorNum;
                    }

                    public void setDoctorNum(int doctorNum) {
                        this.doctorNum = doctorNum;
                    }

                    public int getPatientNum() {
                        return patientNum;
                    }

                    public void setPatientNum(int patientNum) {
                        this.patientNum = patientNum;
                    }

                    public int getMedSaleNum() {
                        return medSaleNum;
                    }

                    public void setMedSaleNum(int medSaleNum) {
                        this.medSaleNum = medSaleNum;
                    }
                }
            }
        }
    }
}
