/*
 * Holds the detail of one room (圈子) or JC post as a serializable data holder. Every field is
 * private and is reached only through a paired getter and setter, with no checks or derived
 * values. The master and the participants are RoomUserBean objects, pictures are ImageInfoBean
 * objects and past messages are HistoryMsgBean objects. Java serialization of this bean therefore
 * walks into those objects, so any that are present must be serializable too. Most values are kept
 * as strings, including counts and times such as hhpb, wait_time and duration. is_ear, level and
 * slevel are ints, so they read as 0 until they are set.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 圈子和JC详情
 */
public class CommonRoomBean implements Serializable {


    /**
     * Fixed stream version stamp. Changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4550489801740917047L;
    // 发布的用户
    private RoomUserBean master;
    /**
     * Stored apart from master, so setting one never updates the other.
     */
    private String headimg;
    // 参与的用户
    private ArrayList<RoomUserBean> userlist;
    // 状态
    private String state;
    // 头铭 or roomid
    private String Id;
    // 语音地址
    private String voiceUrl;
    // 位置
    private String is_site;
    // JC专用 - 是否佣金铭
    private int is_ear;

    /* 内容 */
    private String title;
    // 语音继续多少秒
    private String duration;
    // 文字内容
    private String content;
    // 图片
    private ArrayList<ImageInfoBean> pictures;
    /**
     * Stored next to hhpb as raw strings. The bean neither parses nor checks either value.
     */
    private String hhpbtype;
    // JC-悬赏铭币数
    private String hhpb;
    // JC-剩余时间
    private String wait_time;
    private String adjunct;
    // 发表时间
    private String createtime;
    // 语音ID
    private String voiceId;
    /**
     * level and slevel are primitive ints, so a missing value reads as 0 rather than null, unlike
     * the String fields around them.
     */
    private int level;
    private int slevel;
    private String type;
    //是否有聊天成功信息
    private String have_talk;
    //光圈
    private String avatar_circle;
    //距离 -> JC
    private String juli;
    // 会话是否已满
    private String is_fulluser;
    // 专业id
    private String profe_id;
    // 房间所有的id - (圈子)
    private ArrayList<String> room_all_id;
    private String in_room_type;

    // 离开时间
    private String leave_second2;

    /*
     * 聊天成功的固定id
     */
    private String hhpid;

    /**
     * The is_end field is declared below these accessors. Its position has no effect, and like
     * state it is an unchecked string.
     */
    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    private String is_end;

    public String getHhpid() {
        return hhpid;
    }

    public void setHhpid(String hhpid) {
        this.hhpid = hhpid;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes ids changes this bean's
     * contents.
     */
    public ArrayList<String> getRoom_all_id() {
        return room_all_id;
    }

    /**
     * Keeps the caller's list reference, not a copy. Later changes made through that reference
     * show up here, and passing null leaves the field null.
     */
    public void setRoom_all_id(ArrayList<String> room_all_id) {
        this.room_all_id = room_all_id;
    }

    public String getProfe_id() {
        return profe_id;
    }

    public void setProfe_id(String profe_id) {
        this.profe_id = profe_id;
    }

    public String getIs_fulluser() {
        return is_fulluser;
    }

    public void setIs_fulluser(String is_fulluser) {
        this.is_fulluser = is_fulluser;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getHave_talk() {
        return have_talk;
    }

    public void setHave_talk(String have_talk) {
        this.have_talk = have_talk;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getVoiceId() {
        return voiceId;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public String getHhpbtype() {
        return hhpbtype;
    }

    public void setHhpbtype(String hhpbtype) {
        this.hhpbtype = hhpbtype;
    }

    public String getHhpb() {
        return hhpb;
    }

    public void setHhpb(String hhpb) {
        this.hhpb = hhpb;
    }

    public String getWait_time() {
        return wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    public String getAdjunct() {
        return adjunct;
    }

    public void setAdjunct(String adjunct) {
        this.adjunct = adjunct;
    }

    /**
     * The field is spelled Id with a capital letter. The setter can assign it without this because
     * the parameter name differs in case.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getIs_site() {
        return is_site;
    }

    public void setIs_site(String is_site) {
        this.is_site = is_site;
    }

    /**
     * is_ear is an int here, unlike the other flag-like fields such as is_site or is_fulluser,
     * which are strings.
     */
    public int getIs_ear() {
        return is_ear;
    }

    public void setIs_ear(int is_ear) {
        this.is_ear = is_ear;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns the live picture list, or null when none was set. Callers iterating it must handle
     * the null case.
     */
    public ArrayList<ImageInfoBean> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<ImageInfoBean> pictures) {
        this.pictures = pictures;
    }

    public RoomUserBean getMaster() {
        return master;
    }

    public void setMaster(RoomUserBean master) {
        this.master = master;
    }

    /**
     * Returns the participant list as stored. master is held separately and is not added to this
     * list by the bean.
     */
    public ArrayList<RoomUserBean> getUserlist() {
        return userlist;
    }

    public void setUserlist(ArrayList<RoomUserBean> userlist) {
        this.userlist = userlist;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAvatar_circle() {
        return avatar_circle;
    }

    public void setAvatar_circle(String avatar_circle) {
        this.avatar_circle = avatar_circle;
    }

    public String getIn_room_type() {
        return in_room_type;
    }

    public void setIn_room_type(String in_room_type) {
        this.in_room_type = in_room_type;
    }

    public String getLeave_second2() {
        return leave_second2;
    }

    public void setLeave_second2(String leave_second2) {
        this.leave_second2 = leave_second2;
    }

    /**
     * history is declared after the accessors of the other fields. It is the only HistoryMsgBean
     * reference, so past messages travel with the room when the bean is serialized.
     */
    private ArrayList<HistoryMsgBean> history;

    public ArrayList<HistoryMsgBean> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<HistoryMsgBean> history) {
        this.history = history;
    }

    /**
     * Concatenates most fields as name=value pairs inside brackets. Nested beans and lists print
     * through their own toString, and null fields print as the text null.
     */
    @Override
    public String toString() {
        return "CommonRoomBean [master=" + master + ", headimg=" + headimg + ", userlist=" + userlist + ", state="
                + state + ", Id=" + Id + ", voiceUrl=" + voiceUrl + ", is_site=" + is_site + ", is_ear=" + is_ear
                + ", title=" + title + ", content=" + content + ", duration=" + duration + ", pictures=" + pictures
                + ", hhpbtype=" + hhpbtype + ", hhpb=" + hhpb + ", wait_time=" + wait_time + ", createtime="
                + createtime + ", adjunct=" + adjunct + ", voiceId=" + voiceId + ", level=" + level + ", slevel="
                + slevel + ", type=" + type + ", have_talk=" + have_talk + ", avatar_circle=" + avatar_circle
                + ", juli=" + juli + ", is_fulluser=" + is_fulluser + ", profe_id=" + profe_id + ", room_all_id="
                + room_all_id + ", in_room_type=" + in_room_type + ", hhpid=" + hhpid + ", leave_second="
                + leave_second2 + ", history=" + history + "]";
    }

}
