/*
 * Carries one user's entry in a room as a plain Serializable value object. Each private field is
 * read and written only through its matching getter and setter, with no checks or conversions, so
 * callers may fill and read it in any order. toString builds a one-line bracketed dump for
 * logging.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

public class RoomUserBean implements Serializable {

    /**
     * Fixes the serialization identity. Adding a field keeps old serialized data loadable, with
     * the new field left at its default, but changing this number makes that data fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8701563187951468491L;
    private String hhpid;
    private String name;// 妮称
    private String cur_level;
    /**
     * level and slevel are ints while cur_level is a String, so a bean that was never filled reads
     * level 0 and slevel 0 but cur_level null.
     */
    private int level;
    private int slevel;
    private String headimg;// 头像
    private String backimg;
    private String avatar_circle;
    private String have_talk;
    private String roomid;
    /**
     * online defaults to 0 when never set, which a reader cannot tell apart from an explicit 0.
     */
    private int online;
    /**
     * is_talk, have_talk and state are Strings, so test them with equals rather than ==, and
     * expect null when they are unset.
     */
    private String is_talk;
    private String state;
    
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIs_talk() {
        return is_talk;
    }

    public void setIs_talk(String is_talk) {
        this.is_talk = is_talk;
    }

    public String getHhpid() {
        return hhpid;
    }

    public void setHhpid(String hhpid) {
        this.hhpid = hhpid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCur_level() {
        return cur_level;
    }

    public void setCur_level(String cur_level) {
        this.cur_level = cur_level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSlevel() {
        return slevel;
    }

    public void setSlevel(int slevel) {
        this.slevel = slevel;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getBackimg() {
        return backimg;
    }

    public void setBackimg(String backimg) {
        this.backimg = backimg;
    }

    public String getAvatar_circle() {
        return avatar_circle;
    }

    public void setAvatar_circle(String avatar_circle) {
        this.avatar_circle = avatar_circle;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getHave_talk() {
        return have_talk;
    }

    public void setHave_talk(String have_talk) {
        this.have_talk = have_talk;
    }

    @Override
    public String toString() {
        return "RoomUserBean [hhpid=" + hhpid + ", name=" + name + ", cur_level="
                + cur_level + ", level=" + level + ", slevel=" + slevel + ", headimg=" + headimg
                + ", backimg=" + backimg + ", avatar_circle=" + avatar_circle + ", roomid=" + roomid
                + ", online=" + online + ", have_talk=" + have_talk + ", is_talk=" + is_talk + "]";
    }
}
