/*
 * Carries one user's avatar data within a room: room and user ids, an avatar image, a circle image
 * and two integer levels. Values arrive through setters, and bean2Values flattens them into
 * ContentValues keyed by column name for storage. Only that outbound conversion builds a result.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

public class AvatarBean extends BaseBean<AvatarBean> {
    private static final long serialVersionUID = 3617027157777435133L;
    private String roomID;
    private String userID;
    private String userAvatar;
    private String avatar_circle;
    /**
     * Ints default to 0, so an avatar whose levels were never set is written with both levels as
     * 0.
     */
    private int bLevel;
    private int sLevel;

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getbLevel() {
        return bLevel;
    }

    public void setbLevel(int bLevel) {
        this.bLevel = bLevel;
    }

    public int getsLevel() {
        return sLevel;
    }

    public void setsLevel(int sLevel) {
        this.sLevel = sLevel;
    }

    public String getAvatar_circle() {
        return avatar_circle;
    }

    public void setAvatar_circle(String avatar_circle) {
        this.avatar_circle = avatar_circle;
    }

    /**
     * Keys mostly repeat the field names, but the circle image goes under "haloimg", not
     * "avatar_circle". Anything reading that column back must use the "haloimg" key. String fields
     * that were never set are put as null values. Levels are stored as integers.
     */
    @Override
    public ContentValues bean2Values() {
        ContentValues values = new ContentValues();
        values.put("roomID", getRoomID());
        values.put("userID", getUserID());
        values.put("userAvatar", getUserAvatar());
        values.put("bLevel", getbLevel());
        values.put("sLevel", getsLevel());
        values.put("haloimg", getAvatar_circle());
        return values;
    }

    @Override
    public AvatarBean cursor2Bean(Cursor cursor) {
        return null;
    }

    @Override
    public AvatarBean values2Bean(ContentValues values) {
        return null;
    }
}
