/*
 * Holds one option of a drop-reason list: a key, a display value and a selection flag that the
 * setters change in place.
 */
package com.melnovik.dh.ui.doctor.beans.response;

/**@ClassName DropTypeListBean
 * 流失原因list
 */

public class DropTypeListBean implements Cloneable{
    private String dropTypeKey;
    private String dropTypeValue;
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getDropTypeKey() {
        return dropTypeKey;
    }

    public void setDropTypeKey(String dropTypeKey) {
        this.dropTypeKey = dropTypeKey;
    }

    public String getDropTypeValue() {
        return dropTypeValue;
    }

    public void setDropTypeValue(String dropTypeValue) {
        this.dropTypeValue = dropTypeValue;
    }

    /**
     * Because the class is Cloneable, Object.clone copies all three fields without throwing. They
     * are Strings and a boolean, so toggling isSelect on the copy leaves the original unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
