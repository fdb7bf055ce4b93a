/*
 * Carries one int code per filter group, written by the filter dialogs from the picked FilterItem
 * codes. 0, the default, marks a group with no choice, as reset and codeAt set it.
 */
package com.melnovik.dh.utils.filter;

/**
 * 选择状态
 */
public class SelectionState {
    private int checkState;   //授权状态
    private int logonState;   //注册状态
    private int mineState;    //我的医生 0 未选择，1 我的，2 全部
    /**
     * Register grid codes: 2, 3 and 1 for the three states in the order listed, and 4 for "全部".
     */
    private int registerState;// 已认证、认证中、未认证。


    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public int getLogonState() {
        return logonState;
    }

    public void setLogonState(int logonState) {
        this.logonState = logonState;
    }

    public int getMineState() {
        return mineState;
    }

    public void setMineState(int mineState) {
        this.mineState = mineState;
    }

    public int getRegisterState() {
        return registerState;
    }

    public void setRegisterState(int registerState) {
        this.registerState = registerState;
    }
}
