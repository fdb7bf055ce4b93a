/*
 * Holds the initial open data returned by the server. It carries lists of reply terms, visit
 * causes, labels, provinces and cities, disease kinds, symptom relations, reaction labels, history
 * labels, check indicators and pharmacist service tags. It also carries a service hotline and the
 * data's last update time. updateFlag tells whether the lists are a full replacement or a
 * difference. Every field is null, or 0 for updateFlag, until set, so a list that is never set
 * stays null, not empty.
 */
package com.melnovik.dh.ui.accountmanage.beans.response;

import com.melnovik.dh.ui.accountmanage.beans.CauseList;
import com.melnovik.dh.ui.accountmanage.beans.CourseProfileDataBean;
import com.melnovik.dh.ui.accountmanage.beans.DivisionVoList;
import com.melnovik.dh.ui.accountmanage.beans.PharmacyServiceTagsBean;
import com.melnovik.dh.ui.accountmanage.beans.SickReactionRelList;
import com.melnovik.dh.ui.accountmanage.beans.SicknessKinds;
import com.melnovik.dh.ui.patientcourse.beans.CheckIndicator;
import com.melnovik.dh.ui.rehabcircle.beans.ReplyListBean;
import com.melnovik.dh.ui.rehabcircle.beans.response.LabelBean;

import java.util.List;

/***
 * 初始化开放数据
 */
public class InitDataBean {

    private List<ReplyListBean> doctorReplys;                           //专业术语

    private List<CauseList>doctorClinics;                               //就诊原因表

    /**
     * Counterpart of the lastUpdateTime sent by InitDataReqBean.JsonData, which that class reads
     * from UserPreferences. It is a plain string, so no date parsing happens here.
     */
    private String lastUpdateTime;                                      //数据最后更新时间

    /**
     * Defaults to 0, which means full update, so a response that never sets the flag reads as a
     * full update.
     */
    private int updateFlag;                                             //0:全部更新 1:差量更新

    private List<LabelBean> kfbLabels;                                  // 标签
    
    private List<DivisionVoList> divisionVoList;//开放省市数据
    
    private List<SicknessKinds> sicknessKinds;  //病种
    
    private List<SickReactionRelList> sickReactionRelList;//症状标签关联表
    
    /**
     * Held as a String, so a hotline with leading zeros or dashes keeps its form.
     */
    private String serviceNum;//设置药师中心热线
    
    /**
     * SelectedReactions is used without an import, so it resolves from this same response package.
     */
    private List<SelectedReactions> reactionLabels;//网络问诊反应标签表
    
    private List<CourseProfileDataBean> phistoryLabels;
    
    /**
     * CheckIndicator comes from the patient course package, so changing that bean also changes the
     * shape of this response.
     */
    private List<CheckIndicator> checkIndicator; //网络问诊检查指标
    
    private List<PharmacyServiceTagsBean> pharmacyServiceTags;//药师服务标签
    

    public List<SickReactionRelList> getSickReactionRelList() {
        return sickReactionRelList;
    }

    public void setSickReactionRelList(List<SickReactionRelList> sickReactionRelList) {
        this.sickReactionRelList = sickReactionRelList;
    }

    public List<CheckIndicator> getCheckIndicator() {
        return checkIndicator;
    }

    public void setCheckIndicator(List<CheckIndicator> checkIndicator) {
        this.checkIndicator = checkIndicator;
    }

    public List<SelectedReactions> getReactionLabels() {
        return reactionLabels;
    }
    
    public List<CourseProfileDataBean> getPhistoryLabels() {
        return phistoryLabels;
    }

    public void setReactionLabels(List<SelectedReactions> reactionLabels) {
        this.reactionLabels = reactionLabels;
    }
    
    public void setPhistoryLabels(List<CourseProfileDataBean> phistoryLabels) {
        this.phistoryLabels = phistoryLabels;
    }

    public List<ReplyListBean> getDoctorReplys() {
        return doctorReplys;
    }

    public List<CauseList> getDoctorClinics() {
        return doctorClinics;
    }

    public void setDoctorReplys(List<ReplyListBean> doctorReplys) {
        this.doctorReplys = doctorReplys;
    }

    public void setDoctorClinics(List<CauseList> doctorClinics) {
        this.doctorClinics = doctorClinics;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }

    public List<LabelBean> getKfbLabels() {
        return kfbLabels;
    }

    public void setKfbLabels(List<LabelBean> kfbLabels) {
        this.kfbLabels = kfbLabels;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Returns the raw int with no check, so a value other than 0 or 1 passes through as is.
     */
    public int getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdateFlag(int updateFlag) {
        this.updateFlag = updateFlag;
    }

    public List<DivisionVoList> getDivisionVoList() {
        return divisionVoList;
    }

    public void setDivisionVoList(List<DivisionVoList> divisionVoList) {
        this.divisionVoList = divisionVoList;
    }

    public List<SicknessKinds> getSicknessKinds() {
        return sicknessKinds;
    }

    public void setSicknessKinds(List<SicknessKinds> sicknessKinds) {
        this.sicknessKinds = sicknessKinds;
    }

    public List<PharmacyServiceTagsBean> getPharmacyServiceTags() {
        return pharmacyServiceTags;
    }

    public void setPharmacyServiceTags(List<PharmacyServiceTagsBean> pharmacyServiceTags) {
        this.pharmacyServiceTags = pharmacyServiceTags;
    }

  
}
