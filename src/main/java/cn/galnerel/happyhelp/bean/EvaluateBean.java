/*
 * Holds one evaluation entry: text content, a voice clip described by URL, id and duration, and
 * the author's hhpid, name, levels and images. The values are private fields behind paired getters
 * and setters. The class extends BaseBean typed to itself and overrides its three conversion hooks
 * between the bean, ContentValues and a Cursor.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

public class EvaluateBean extends BaseBean<EvaluateBean>{


	/**
	 * Version stamp used when this bean goes through Java serialization. Changing it breaks
	 * reading of earlier serialized copies.
	 */
	private static final long serialVersionUID = 7032223661557271808L;
	
	private String content;
	private String voiceUrl;
	/**
	 * duration is a string, like voiceUrl and voiceId. No unit or numeric range is enforced here.
	 */
	private String duration;
	private String voiceId;
	private String hhpid;
	private String name;
	/**
	 * level and slevel are ints, so an author without levels reads as 0 rather than null.
	 */
	private int level;
	private int slevel;
	private String headimg;
	private String backimg;
	/**
	 * createtime is kept as an unparsed string, so ordering or comparing entries by time needs
	 * parsing elsewhere.
	 */
	private String createtime;
	
	/*
	 * 光圈
	 */
	private String avatar_circle;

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
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getVoiceId() {
		return voiceId;
	}
	public void setVoiceId(String voiceId) {
		this.voiceId = voiceId;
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
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getAvatar_circle() {
		return avatar_circle;
	}
	public void setAvatar_circle(String avatar_circle) {
		this.avatar_circle = avatar_circle;
	}
	/**
	 * Lists all twelve data fields as name=value pairs. A null field appears as the text null.
	 */
	@Override
	public String toString() {
		return "EvaluateBean [content=" + content + ", voiceUrl=" + voiceUrl
				+ ", duration=" + duration + ", voiceId=" + voiceId
				+ ", hhpid=" + hhpid + ", name=" + name + ", level=" + level
				+ ", slevel=" + slevel + ", headimg=" + headimg + ", backimg="
				+ backimg + ", createtime=" + createtime + ", avatar_circle="
				+ avatar_circle + "]";
	}
	@Override
	public ContentValues bean2Values() {
		return null;
	}
	@Override
	public EvaluateBean cursor2Bean(Cursor cursor) {
		return null;
	}
	@Override
	public EvaluateBean values2Bean(ContentValues values) {
		return null;
	}
	
}
