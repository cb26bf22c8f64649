/*
 * Holds one collected post as plain fields, each with a getter and setter that read or write it
 * directly, with no checks and no copying. The class is Serializable so an instance can be passed
 * around as one value. Nearly every field is a String, including counts and flags. Only level and
 * slevel are int, so they read 0 until set, while the other fields read null. toString joins the
 * fields into one readable line.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 收藏木屋动态bean
 */
public class CollectDynamicBean implements Serializable {
	/**
	 * Fixed id that Java serialization compares when an instance is read back, so changing it
	 * makes earlier serialized forms of this class unreadable.
	 */
	private static final long serialVersionUID = 4141967032373114239L;
	/**
	 * voiceUrl, voiceId and duration are all Strings, so duration arrives as text and a caller
	 * that needs a number must parse it.
	 */
	private String voiceUrl;
	private String voiceId;
	private String duration;
	/**
	 * 用户名
	 */
	private String name;
	/**
	 * 头像
	 */
	private String headimg;
	/**
	 * 发布时间
	 */
	private String create_time;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 内容
	 */
	private String content;
	/**
	 * 图片
	 */
	private ArrayList<ImageInfoBean> pictures;
	/**
	 * 评论数
	 */
	private String comments_count;
	/**
	 * good is held as a String, like comments_count and share, so nothing here checks that it
	 * holds digits.
	 */
	private String good;
	/**
	 * 是本人吗
	 */
	private String isself;
	/**
	 * 分享数
	 */
	private String share;
	/**
	 * 动态ID
	 */
	private String Id;
	/**
	 * 动态类型
	 */
	private String type;
	/**
	 * 是否被举报
	 */
	private String report;
	/**
	 * cur_level is a String kept next to the int fields level and slevel; no code here links them,
	 * so setting one leaves the others unchanged.
	 */
	private String cur_level;
	/**
	 * 等级
	 */
	private int level;
	/**
	 * s等级
	 */
	private int slevel;
	/**
	 * 头像气泡
	 */
	private String avatar_circle;
	/**
	 * 语音气泡
	 */
	private String voice_bubble;
	/**
	 * 木屋动态ID
	 */
	private String hhpid;
	/**
	 * 动态是否被删除
	 */
	private String isDelete;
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
	public String getHeadimg() {
		return headimg;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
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
	/**
	 * Returns the stored list itself rather than a copy, so a caller's edits to it show up in this
	 * bean.
	 */
	public ArrayList<ImageInfoBean> getPictures() {
		return pictures;
	}
	/**
	 * Stores the caller's list reference as given, and null is accepted; later changes the caller
	 * makes to that list are seen through getPictures.
	 */
	public void setPictures(ArrayList<ImageInfoBean> pictures) {
		this.pictures = pictures;
	}
	public String getComments_count() {
		return comments_count;
	}
	public void setComments_count(String comments_count) {
		this.comments_count = comments_count;
	}
	public String getGood() {
		return good;
	}
	public void setGood(String good) {
		this.good = good;
	}
	public String getIsself() {
		return isself;
	}
	public void setIsself(String isself) {
		this.isself = isself;
	}
	public String getShare() {
		return share;
	}
	public void setShare(String share) {
		this.share = share;
	}
	public String getId() {
		return Id;
	}
	/**
	 * The field is named Id, which differs from the parameter id only in case, so the plain
	 * assignment needs no this prefix.
	 */
	public void setId(String id) {
		Id = id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getReport() {
		return report;
	}
	public void setReport(String report) {
		this.report = report;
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
	public String getAvatar_circle() {
		return avatar_circle;
	}
	public void setAvatar_circle(String avatar_circle) {
		this.avatar_circle = avatar_circle;
	}
	public String getVoice_bubble() {
		return voice_bubble;
	}
	public void setVoice_bubble(String voice_bubble) {
		this.voice_bubble = voice_bubble;
	}
	public String getIsDelete() {
		return isDelete;
	}
	public void setIsDelete(String isDelete) {
		this.isDelete = isDelete;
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
	@Override
	public String toString() {
		// Built by plain concatenation: null fields print as null, ints print as numbers, and
		// pictures prints through ArrayList.toString, which calls toString on each ImageInfoBean.
		// A new field shows up here only if it is added to this expression by hand.
		return "CollectDynamicBean [voiceUrl=" + voiceUrl + ", voiceId="
				+ voiceId + ", duration=" + duration + ", name=" + name
				+ ", headimg=" + headimg + ", create_time=" + create_time
				+ ", title=" + title + ", content=" + content + ", pictures="
				+ pictures + ", comments_count=" + comments_count + ", good="
				+ good + ", isself=" + isself + ", share=" + share + ", Id="
				+ Id + ", type=" + type + ", report=" + report
				+ ", cur_level=" + cur_level + ", level=" + level + ", slevel="
				+ slevel + ", avatar_circle=" + avatar_circle
				+ ", voice_bubble=" + voice_bubble + ", isDelete=" + isDelete
				+ "]";
	}
	
	
}
