/*
 * Holds one message-box entry: a type, read state and mail id, a content kind with text or voice
 * content, an order reference and its state, a creation time, and the other party's name, images
 * and levels. A title, an avatar_circle marker and an isSystemMsg string follow. Each accessor
 * reads or writes one field without checks, and toString prints all of them.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

public class NewsBoxBean implements Serializable{

	private static final long serialVersionUID = -4331159035550101059L;
	
	private String type;
	/**
	 * As Strings, these markers compare by text, and an unset value stays null.
	 */
	private String is_receive; //消息是否已阅读 0未阅读  1已阅读
	private String mail_id;//消息ID
	private String hhpid;
	
	private String content_type;//消息内容类型   1为本人确认  2为专家回复  3为系统消息  
	private String content;
	private String voiceUrl;
	private String voiceId;
	private String duration;
	
	private String hhpb;//服务器订单ID(用于查询历史数据)
	private String state;//服务器单子的状态（用于查询历史数据）
	private String createtime;
	
	private String name;//对方的用户name
	private String cur_level;//0为c会员，1为注册用户（不一定有等级），
	/**
	 * level and sLevel are ints, so they read as 0 when never set.
	 */
	private int level;//大等级
	/**
	 * The accessors for this field are getsLevel and setsLevel, following the lowercase s in the
	 * field name. Any code that looks the getter up by name must use that spelling.
	 */
	private int sLevel;//小等级
	private String headimg;
	private String backimg;
	
	//以上是IM的，以下是没有IM的
	private String title;//标题
	
	/**
	 * Held as a String, so the check is a text comparison rather than a boolean test.
	 */
	private String avatar_circle;//0:不显示大V 1：显示大V
	
	/**
	 * A String, not a boolean. getIsSystemMsg returns it unchanged, so callers decide which values
	 * count.
	 */
	private String isSystemMsg;
	
	
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getIs_receive() {
		return is_receive;
	}
	public void setIs_receive(String is_receive) {
		this.is_receive = is_receive;
	}
	public String getMail_id() {
		return mail_id;
	}
	public void setMail_id(String mail_id) {
		this.mail_id = mail_id;
	}
	public String getHhpid() {
		return hhpid;
	}
	public void setHhpid(String hhpid) {
		this.hhpid = hhpid;
	}
	public String getContent_type() {
		return content_type;
	}
	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getVoiceUrl() {
		return voiceUrl;
	}
	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}
	public String getVoiceId() {
		return voiceId;
	}
	public void setVoiceId(String voiceId) {
		this.voiceId = voiceId;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getHhpb() {
		return hhpb;
	}
	public void setHhpb(String hhpb) {
		this.hhpb = hhpb;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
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
	public int getsLevel() {
		return sLevel;
	}
	public void setsLevel(int sLevel) {
		this.sLevel = sLevel;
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
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getAvatar_circle() {
		return avatar_circle;
	}
	public void setAvatar_circle(String avatar_circle) {
		this.avatar_circle = avatar_circle;
	}
	
	public String getIsSystemMsg() {
		return isSystemMsg;
	}
	public void setIsSystemMsg(String isSystemMsg) {
		this.isSystemMsg = isSystemMsg;
	}
	/**
	 * Prints every field in declaration order, including sLevel and isSystemMsg.
	 */
	@Override
	public String toString() {
		return "NewsBoxBean [type=" + type + ", is_receive=" + is_receive
				+ ", mail_id=" + mail_id + ", hhpid=" + hhpid
				+ ", content_type=" + content_type + ", content=" + content
				+ ", voiceUrl=" + voiceUrl + ", voiceId=" + voiceId
				+ ", duration=" + duration + ", hhpb=" + hhpb + ", state="
				+ state + ", createtime=" + createtime + ", name=" + name
				+ ", cur_level=" + cur_level + ", level=" + level + ", sLevel="
				+ sLevel + ", headimg=" + headimg + ", backimg=" + backimg
				+ ", title=" + title + ", avatar_circle=" + avatar_circle
				+ ", isSystemMsg=" + isSystemMsg + "]";
	}
	
}
