/*
 * One entry in the conversation list, combining the chat peer's identity, the medicine under
 * discussion, a last-message preview and an unread count with a list of medicines in use. Because
 * it is Serializable, the whole entry can be passed between screens. The element type of the
 * medication list comes from the message module's UsingMedicationRespBean.
 */
package com.melnovik.dh.ui.chat.beans;

import com.melnovik.dh.ui.message.beans.response.UsingMedicationRespBean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：会话列表中的一条会话（对方环信名、昵称、头像、咨询的药品、未读数等），在界面间以 Serializable 传递
 */
public class ConversationBean implements Serializable {

    /**
     * Fixed version id; keep it stable so that serialized copies stay readable.
     */
    private static final long serialVersionUID = 1L;

    /** 对方环信名 */
    private String name;
    private String userCid;
    private String userName;
    private String headImageUrl;
    private String medicineCid;
    private String medicineName;
    /**
     * The last message and its time are both plain strings; this bean does no formatting or
     * parsing.
     */
    private String lastMessage;
    private String lastTime;
    /**
     * 0 for a newly created bean until it is set.
     */
    private int unReadMsgCount;
    /**
     * Boolean property exposed as isGroup and setGroup, following JavaBean naming.
     */
    private boolean group;
    private int accountType;
    /**
     * For the whole bean to serialize, each MedicinesBean in this list must also be Serializable,
     * or writing the bean throws NotSerializableException; a null list serializes without trouble.
     */
    private List<UsingMedicationRespBean.ResultJsonBean.DataBean.MedicinesBean> medicationList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserCid() {
        return userCid;
    }

    public void setUserCid(String userCid) {
        this.userCid = userCid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getMedicineCid() {
        return medicineCid;
    }

    public void setMedicineCid(String medicineCid) {
        this.medicineCid = medicineCid;
    }

    public String getMedicineName() {
        return medicineName;
    }

    public void setMedicineName(String medicineName) {
        this.medicineName = medicineName;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public List<UsingMedicationRespBean.ResultJsonBean.DataBean.MedicinesBean> getMedicationList() {
        return medicationList;
    }

    public void setMedicationList(List<UsingMedicationRespBean.ResultJsonBean.DataBean.MedicinesBean> medicationList) {
        this.medicationList = medicationList;
    }
}
