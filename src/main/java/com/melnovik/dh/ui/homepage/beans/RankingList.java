package com.melnovik.dh.ui.homepage.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Local table of ranking strings. _id is generated on insert, and ranking defaults to an empty
 * string.
 */
@DatabaseTable(tableName = "rankingList")
public class RankingList {
    @DatabaseField(columnName = "_id", generatedId = true, canBeNull = false)
    private int id;

    @DatabaseField(columnName = "ranking", defaultValue = "")
    public String ranking;

    public RankingList() {
    }

    public RankingList(String ranking) {
        this.ranking = ranking;
    }


}
