package com.melnovik.dh.ui.homepage.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Local table of reward strings. _id is generated on insert, and reward defaults to an empty
 * string.
 */
@DatabaseTable(tableName = "rewardinformation")
public class RewardInformation {
    @DatabaseField(columnName = "_id", generatedId = true, canBeNull = false)
    private int id;

    @DatabaseField(columnName = "reward", defaultValue = "")
    public String reward;

    public RewardInformation() {
    }

    public RewardInformation(String reward) {
        this.reward = reward;
    }


}
