/*
 * Carries one deal record (成交记录): the hhpid, price, time, name, level values and images, stored as
 * a serializable object with one getter and setter per field. DealRecordFatherBean groups lists of
 * these entries under a shared time. Beyond toString the class has no logic.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 * 成交记录
 */
public class DealRecordBean implements Serializable {


    /**
     * Stream version stamp used by Java serialization. Changing it makes previously serialized
     * records unreadable.
     */
    private static final long serialVersionUID = -7420349378340770881L;

    /*
     * 固定直属id
     */
    private String hhpid;

    /*
     * 头铭
     */
    private String headimg;

    /**
     * price and time are plain strings. No numeric parsing, format or range check happens here.
     */
    private String price;
    private String time;
    private String name;
    /**
     * cur_level is a string while level and slevel are ints that default to 0. The bean does
     * nothing to keep them in agreement.
     */
    private String cur_level;
    private int level;
    private int slevel;

    /*
     * 光圈
     */
    private String avatar_circle;

    /*
     * 背景头铭
     */
    private String backimg;

    // 用于好友界面时,显示是圈子还是JC
    private String img;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHhpid() {
        return hhpid;
    }

    public void setHhpid(String hhpid) {
        this.hhpid = hhpid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Lists all eleven data fields as name=value pairs. A null field prints as the text null.
     */
    @Override
    public String toString() {
        return "DealRecordBean [price=" + price + ", hhpid=" + hhpid + ", time=" + time + ", name=" + name
                + ", cur_level=" + cur_level + ", level=" + level + ", slevel=" + slevel + ", headimg=" + headimg
                + ", backimg=" + backimg + ", avatar_circle=" + avatar_circle + ", img=" + img + "]";
    }
}
