/*
 * Holds one comment and its nested replies as Serializable fields with direct getters and setters.
 * The comment's own data sits in plain fields, and childComment carries its CommentChildBean
 * replies, so printing a group also prints its children. Unlike the post beans, isself here is an
 * int, as are level and slevel.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentGroupBean implements Serializable{

	private static final long serialVersionUID = 8513774214482370696L;
	private String headimg;
	private String username;
	private String userid;
	private String Id;
	private int isself;
	/**
	 * voiceUrl, voiceId and duration share one declaration and are all Strings; duration is text,
	 * not a number.
	 */
	private String voiceUrl, voiceId,duration;
	private String content;
	private String createtime;
	private int level;
	private int slevel;
	private String num;
	/**头像气泡*/
	private String avatar_circle;

	/**
	 * Held by reference: getChildComment returns this same list, and setChildComment stores the
	 * caller's list without copying, so edits on either side are shared. A group that was never
	 * given replies returns null, not an empty list.
	 */
	private ArrayList<CommentChildBean> childComment;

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
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public int getIsself() {
		return isself;
	}
	public void setIsself(int isself) {
		this.isself = isself;
	}
	public ArrayList<CommentChildBean> getChildComment() {
		return childComment;
	}
	public void setChildComment(ArrayList<CommentChildBean> childComment) {
		this.childComment = childComment;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getHeadimg() {
		return headimg;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		// Id differs from the parameter only in case, so the assignment needs no this prefix.
		Id = id;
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
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public String getAvatar_circle() {
		return avatar_circle;
	}
	public void setAvatar_circle(String avatar_circle) {
		this.avatar_circle = avatar_circle;
	}
	@Override
	public String toString() {
		// childComment is printed last, through ArrayList.toString, which calls each
		// CommentChildBean's own toString; a null list prints as null.
		return "CommentGroupBean [headimg=" + headimg + ", username="
				+ username + ", userid=" + userid + ", Id=" + Id + ", isself="
				+ isself + ", voiceUrl=" + voiceUrl + ", voiceId=" + voiceId
				+ ", duration=" + duration + ", content=" + content
				+ ", createtime=" + createtime + ", level=" + level
				+ ", slevel=" + slevel + ", num=" + num + ", avatar_circle="
				+ avatar_circle + ", childComment=" + childComment + "]";
	}

}
