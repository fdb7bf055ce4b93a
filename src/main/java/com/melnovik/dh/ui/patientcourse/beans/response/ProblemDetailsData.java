/*
 * Holds the details of one consultation. These are the patient's identity and question, its timing
 * and status, and the attached image URLs. It also holds the replies as ProblemDetailsReplylist
 * entries and a ServiceProvider describing the person who provides the service. Unlike the
 * response beans it does not extend BaseResponseBean; ProblemDetailsResBean carries it as the data
 * of its ResultJson. Each field is set only through its setter, with no checks.
 */
package com.melnovik.dh.ui.patientcourse.beans.response;

import java.io.Serializable;
import java.util.List;

/**
 * 图文咨询详情
 */
public class ProblemDetailsData implements Serializable {
    private String consultCid;
    private String patientHeadImg;
    private String patientNickname;
    /**
     * Status as an int; defaults to 0 when never set, so an unset status reads like an explicit 0.
     */
    private int consultStatus;
    private String consultContent;
    /**
     * Primitive longs, so an absent time reads as 0 rather than null.
     */
    private long consultTime;
    private long consultOvertime;
    private String sicknessKindName;
    /**
     * Age and sex are ints that default to 0. Sex is a numeric code read as is.
     */
    private int age;
    private int sex;
    /**
     * Both lists are stored and returned by reference with no copy. Each is null when never set,
     * which is distinct from empty.
     */
    private List<String> consultImgAccessUrls;
    private List<ProblemDetailsReplylist> replyList;
    /**
     * Null when never set. ServiceProvider has its own sex field, separate from the patient's sex
     * above.
     */
    private ServiceProvider serviceProvider;

    public String getConsultCid() {
        return consultCid;
    }

    public void setConsultCid(String consultCid) {
        this.consultCid = consultCid;
    }

    public String getPatientHeadImg() {
        return patientHeadImg;
    }

    public void setPatientHeadImg(String patientHeadImg) {
        this.patientHeadImg = patientHeadImg;
    }

    public String getPatientNickname() {
        return patientNickname;
    }

    public void setPatientNickname(String patientNickname) {
        this.patientNickname = patientNickname;
    }

    public int getConsultStatus() {
        return consultStatus;
    }

    public void setConsultStatus(int consultStatus) {
        this.consultStatus = consultStatus;
    }

    public String getConsultContent() {
        return consultContent;
    }

    public void setConsultContent(String consultContent) {
        this.consultContent = consultContent;
    }

    public long getConsultTime() {
        return consultTime;
    }

    public void setConsultTime(long consultTime) {
        this.consultTime = consultTime;
    }

    public long getConsultOvertime() {
        return consultOvertime;
    }

    public void setConsultOvertime(long consultOvertime) {
        this.consultOvertime = consultOvertime;
    }

    public String getSicknessKindName() {
        return sicknessKindName;
    }

    public void setSicknessKindName(String sicknessKindName) {
        this.sicknessKindName = sicknessKindName;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public List<String> getConsultImgAccessUrls() {
        return consultImgAccessUrls;
    }

    public void setConsultImgAccessUrls(List<String> consultImgAccessUrls) {
        this.consultImgAccessUrls = consultImgAccessUrls;
    }

    public List<ProblemDetailsReplylist> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ProblemDetailsReplylist> replyList) {
        this.replyList = replyList;
    }

    public ServiceProvider getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    /**
     * Static nested type, so it can be created without a ProblemDetailsData instance and is named
     * ProblemDetailsData.ServiceProvider from outside.
     */
    public static class ServiceProvider implements Serializable {
        private String photo;
        private String name;
        private int sex;
        private String jobTitle;
        private String officeName;
        private String hospitalName;
    
        public String getPhoto() {
            return photo;
        }
    
        public void setPhoto(String photo) {
            this.photo = photo;
        }
    
        public String getName() {
            return name;
        }
    
        public void setName(String name) {
            this.name = name;
        }
    
        public int getSex() {
            return sex;
        }
    
        public void setSex(int sex) {
            this.sex = sex;
        }
    
        public String getJobTitle() {
            return jobTitle;
        }
    
        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }
    
        public String getOfficeName() {
            return officeName;
        }
    
        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }
    
        public String getHospitalName() {
            return hospitalName;
        }
    
        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }
    }
}
