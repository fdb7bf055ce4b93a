/*
 * Links one sickness kind, by its code, to its reactions. Each reaction is a code and a name held
 * in the nested ReactionList class, and the list stays null until set.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import java.util.List;

public class SickReactionRelList {

    private String sicknessKindCid;

    private List<ReactionList> reactionList;

    /**
     * Declared static, so reactions can be created and read without an outer SickReactionRelList
     * instance.
     */
    public static class ReactionList {

        private String reactionCid;

        private String reactionName;

        public String getReactionName() {
            return reactionName;
        }

        public void setReactionName(String reactionName) {
            this.reactionName = reactionName;
        }

        public String getReactionCid() {
            return reactionCid;
        }

        public void setReactionCid(String reactionCid) {
            this.reactionCid = reactionCid;
        }


    }

    public String getSicknessKindCid() {
        return sicknessKindCid;
    }

    public void setSicknessKindCid(String sicknessKindCid) {
        this.sicknessKindCid = sicknessKindCid;
    }

    public List<ReactionList> getReactionList() {
        return reactionList;
    }

    public void setReactionList(List<ReactionList> reactionList) {
        this.reactionList = reactionList;
    }
}
