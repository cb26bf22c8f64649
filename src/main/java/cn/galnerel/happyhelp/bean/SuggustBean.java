/*
 * Holds one entry whose content can be text, an image list or a VoiceBean, together with the
 * author's profile fields (name, levels, images) and a creation time. It is a Serializable value
 * object with unchecked getters and setters. msgType is a plain int, and the public constants give
 * named values callers can store there, but no method here checks or branches on it.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SuggustBean implements Serializable {

    private static final long serialVersionUID = -5527266423992373195L;
    private String content;
    private ArrayList<ImageInfoBean> img;
    /**
     * img and voices are stored by reference. Serializing a bean that holds them requires
     * ImageInfoBean and VoiceBean to be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private VoiceBean voices;
    private String name;// 妮称
    private String cur_level;
    /**
     * level and slevel are ints that default to 0, while cur_level is a String that stays null
     * until set.
     */
    private int level;
    private int slevel;
    private String headimg;// 头像
    private String backimg;
    private String avatar_circle;
    private String createtime;
    private String avatar_light;
    private String Id;
    private String hhpid;
    /**
     * msgType defaults to 0, which matches none of the MSG_TYPE_ constants, so an unset bean has
     * no listed type. setMsgType accepts any int unchecked.
     */
    private int msgType;
    public static final int MSG_TYPE_TEXT=1;
    public static final int MSG_TYPE_PIC=2;
    public static final int MSG_TYPE_AUDIO=3;
    /**
     * MSG_DIRECT_MI and MSG_DIRECT_MO reuse the values 1 and 2 of MSG_TYPE_TEXT and MSG_TYPE_PIC,
     * so a bare int cannot show which set it came from. Keep values from the two sets in separate
     * fields.
     */
    public static final int MSG_DIRECT_MI=1;
    public static final int MSG_DIRECT_MO=2;
    
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<ImageInfoBean> getImg() {
        return img;
    }

    public void setImg(ArrayList<ImageInfoBean> img) {
        this.img = img;
    }

    public VoiceBean getVoices() {
        return voices;
    }

    public void setVoices(VoiceBean voices) {
        this.voices = voices;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getAvatar_light() {
        return avatar_light;
    }

    public void setAvatar_light(String avatar_light) {
        this.avatar_light = avatar_light;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    @Override
    public String toString() {
        return "SuggustBean [content=" + content + ", img=" + img + ", voices="
                + voices + ", name=" + name + ", cur_level=" + cur_level
                + ", level=" + level + ", slevel=" + slevel + ", headimg="
                + headimg + ", backimg=" + backimg + ", avatar_circle="
                + avatar_circle + ", createtime=" + createtime
                + ", avatar_light=" + avatar_light + ", Id=" + Id
                + ", msgType=" + msgType + "]";
    }
}
