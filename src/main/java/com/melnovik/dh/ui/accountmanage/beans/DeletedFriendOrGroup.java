/*
 * Records an account or group, keyed by its hxID, with a name, an avatar path, an account type and
 * three relation flags, as rows of the DeletedFriendOrGroupDB table. No field is marked as an id,
 * so ORMLite sees the table as having no primary key. It also implements Serializable, so a whole
 * instance can travel through Java serialization.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "DeletedFriendOrGroupDB")
public class DeletedFriendOrGroup implements Serializable {


    /**
     * Pinned so serialized copies keep loading while the fields change compatibly; a new value
     * makes older serialized objects fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3696615301339098531L;

    /**
     * 环信账号
     */
    @DatabaseField(columnName = "hxID")
    private String hxID;
    /**
     * 用户昵称
     */
    @DatabaseField(columnName = "name")
    private String name;
    /**
     * 我所在的群
     */
    @DatabaseField(columnName = "isOwnExit")
    private boolean isOwnExit = false;
    /**
     * 给我发过消息的账号
     */
    @DatabaseField(columnName = "normal")
    private boolean normal = false;
    /**
     * 好友
     */
    @DatabaseField(columnName = "isFriend")
    private boolean isFriend = false;

    /**
     * 帐号类型
     */
    @DatabaseField(columnName = "accountType")
    private int accountType = 0;

    /**
     * 头像路径
     */
    @DatabaseField(columnName = "avatarUrl")
    private String avatarUrl;


    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getHxID() {
        return hxID;
    }

    public void setHxID(String hxID) {
        this.hxID = hxID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessor names drop the field's "is" prefix, so bean tools see boolean properties named
     * ownExit and friend.
     */
    public boolean isOwnExit() {
        return isOwnExit;
    }

    public void setOwnExit(boolean isOwnExit) {
        this.isOwnExit = isOwnExit;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

}
