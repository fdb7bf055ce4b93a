/*
 * Holds one check option chosen in a review, pairing the option's code and name with an education
 * entry's code, name and URL, and the code of the question it belongs to. All six fields are
 * strings, and the class is Serializable, so a whole item can travel through Java serialization.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import java.io.Serializable;

public class ReviewCheckItem implements Serializable {

    /**
     * Pinned so serialized copies keep loading while the fields change compatibly; a new value
     * makes older copies fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6963932311010873102L;
    
    private String checkOptionCid;
    
    private String checkOptionName;
    
    private String checkEduCid;
    
    private String checkEduName;
    
    /**
     * This names the question, which is kept apart from checkOptionCid, the code of the option
     * itself.
     */
    private String optionCid; //题目Cid
    
    private String checkEduUrl;

    public String getCheckOptionCid() {
        return checkOptionCid;
    }

    public void setCheckOptionCid(String checkOptionCid) {
        this.checkOptionCid = checkOptionCid;
    }

    public String getCheckOptionName() {
        return checkOptionName;
    }

    public void setCheckOptionName(String checkOptionName) {
        this.checkOptionName = checkOptionName;
    }

    public String getCheckEduCid() {
        return checkEduCid;
    }

    public void setCheckEduCid(String checkEduCid) {
        this.checkEduCid = checkEduCid;
    }

    public String getCheckEduName() {
        return checkEduName;
    }

    public void setCheckEduName(String checkEduName) {
        this.checkEduName = checkEduName;
    }

    public String getOptionCid() {
        return optionCid;
    }

    public void setOptionCid(String optionCid) {
        this.optionCid = optionCid;
    }

    public String getCheckEduUrl() {
        return checkEduUrl;
    }

    public void setCheckEduUrl(String checkEduUrl) {
        this.checkEduUrl = checkEduUrl;
    }

}
