/*
 * Gathers one 木屋 item into a single object: post text, voice, pictures, counters, state,
 * background, the master and the member list. Fields are read and written only through direct
 * getters and setters, with no validation. pictures and picListStr are separate fields, and
 * setting one never updates the other. The class extends BaseBean with itself as the type
 * argument, and it overrides three of its methods that deal with ContentValues and Cursor.
 * toString prints every field and nests master and userlist through RoomUserBean's own toString.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class CommonInfoBean extends BaseBean<CommonInfoBean> {

	private static final long serialVersionUID = 3254564898135262055L;
	
	private String hhpid;
	private String username;
	private String headimg;
	private String Id;
	private String content;
	/**
	 * voiceUrl and voiceId are declared on one line; duration, the third voice field, is declared
	 * on its own further down.
	 */
	private String voiceUrl, voiceId;
	private ArrayList<ImageInfoBean> pictures;
	/**
	 * picListStr is independent of pictures: no setter converts between them, so code that fills
	 * one must fill the other itself if both are later read.
	 */
	private String picListStr;
	private String createtime;
	private String title;
	private String duration;
	private String adjunct;
	/**
	 * These eight fields share one declaration and are all Strings, including counts such as good,
	 * comments_count and share, and flags such as is_good.
	 */
	private String juli,wait_time,hhpb,hhpbtype,good,is_good,comments_count,share;
	/**木屋状态*/
	private String state;
	/**是否是自己*/
	private int isself;
	/**木屋背景*/
	private String backimg;
	/** 被举报标识 */
	private String isreport;
	
	/**
	 * master and userlist are stored by reference: getUserlist returns the same list that
	 * setUserlist received, so changes made through either side are shared.
	 */
	private RoomUserBean master;
	private ArrayList<RoomUserBean> userlist;//木屋成员
	/**
	 * is_site and is_ear are ints and read 0 until set, while the String fields read null.
	 */
	private int is_site;
	private int is_ear;
	/**
	 * 头像气泡
	 */
	private String avatar_circle;
	/**
	 * 分享的动态id
	 */
	private String sharehhpid;
	
	/**
	 * 等级
	 */
	private int level;
	
	/**s等级*/
	private int slevel;
	
	public int getIs_site() {
		return is_site;
	}
	public void setIs_site(int is_site) {
		this.is_site = is_site;
	}
	public int getIs_ear() {
		return is_ear;
	}
	public void setIs_ear(int is_ear) {
		this.is_ear = is_ear;
	}
	public ArrayList<RoomUserBean> getUserlist() {
		return userlist;
	}
	public void setUserlist(ArrayList<RoomUserBean> userlist) {
		this.userlist = userlist;
	}
	public RoomUserBean getMaster() {
		return master;
	}
	public void setMaster(RoomUserBean master) {
		this.master = master;
	}
	public String getIsreport() {
		return isreport;
	}
	public void setIsreport(String isreport) {
		this.isreport = isreport;
	}
	/**
	 * isself is an int here but a String in CommonListBean and CollectDynamicBean, so copying it
	 * between these beans needs a conversion.
	 */
	public int getIsself() {
		return isself;
	}
	public void setIsself(int isself) {
		this.isself = isself;
	}
	public String getHhpid() {
		return hhpid;
	}
	public void setHhpid(String hhpid) {
		this.hhpid = hhpid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getHeadimg() {
		return headimg;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		// The field is named Id, which differs from the parameter id only in case, so no this
		// prefix is needed.
		Id = id;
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
	/**
	 * Returns the stored list itself, not a copy, so a caller that edits it also changes this
	 * bean.
	 */
	public ArrayList<ImageInfoBean> getPictures() {
		return pictures;
	}
	public void setPictures(ArrayList<ImageInfoBean> pictures) {
		this.pictures = pictures;
	}
	public String getPicListStr() {
		return picListStr;
	}
	public void setPicListStr(String picListStr) {
		this.picListStr = picListStr;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getAdjunct() {
		return adjunct;
	}
	public void setAdjunct(String adjunct) {
		this.adjunct = adjunct;
	}
	public String getJuli() {
		return juli;
	}
	public void setJuli(String juli) {
		this.juli = juli;
	}
	public String getWait_time() {
		return wait_time;
	}
	public void setWait_time(String wait_time) {
		this.wait_time = wait_time;
	}
	public String getHhpb() {
		return hhpb;
	}
	public void setHhpb(String hhpb) {
		this.hhpb = hhpb;
	}
	public String getHhpbtype() {
		return hhpbtype;
	}
	public void setHhpbtype(String hhpbtype) {
		this.hhpbtype = hhpbtype;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	public String getBackimg() {
		return backimg;
	}
	public void setBackimg(String backimg) {
		this.backimg = backimg;
	}
	public String getGood() {
		return good;
	}
	public void setGood(String good) {
		this.good = good;
	}
	public String getIs_good() {
		return is_good;
	}
	public void setIs_good(String is_good) {
		this.is_good = is_good;
	}
	public String getComments_count() {
		return comments_count;
	}
	public void setComments_count(String comments_count) {
		this.comments_count = comments_count;
	}
	public String getShare() {
		return share;
	}
	public void setShare(String share) {
		this.share = share;
	}
	public String getSharehhpid() {
		return sharehhpid;
	}
	public void setSharehhpid(String sharehhpid) {
		this.sharehhpid = sharehhpid;
	}
	/**
	 * level and slevel are ints with no range check; any value set, negative included, is stored
	 * as given.
	 */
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
	@Override
	public String toString() {
		// Concatenation prints null fields as null, and prints pictures and userlist through
		// ArrayList.toString, which calls toString on each element. A field added to the class
		// appears here only if it is also added to this expression.
		return "CommonInfoBean [hhpid=" + hhpid + ", username=" + username
				+ ", headimg=" + headimg + ", Id=" + Id + ", content=" + content
				+ ", voiceUrl=" + voiceUrl + ", voiceId=" + voiceId
				+ ", pictures=" + pictures + ", picListStr=" + picListStr
				+ ", createtime=" + createtime + ", title=" + title
				+ ", duration=" + duration + ", adjunct=" + adjunct + ", juli="
				+ juli + ", wait_time=" + wait_time + ", hhpb=" + hhpb
				+ ", hhpbtype=" + hhpbtype + ", good=" + good + ", is_good="
				+ is_good + ", comments_count=" + comments_count + ", share="
				+ share + ", state=" + state + ", isself=" + isself
				+ ", backimg=" + backimg + ", isreport=" + isreport
				+ ", master=" + master + ", userlist=" + userlist + ", is_site="
				+ is_site + ", is_ear=" + is_ear + ", avatar_circle="
				+ avatar_circle + ", sharehhpid=" + sharehhpid + ", level="
				+ level + ", slevel=" + slevel + "]";
	}
	@Override
	public ContentValues bean2Values() {
		return null;
	}
	@Override
	public CommonInfoBean cursor2Bean(Cursor cursor) {
		return null;
	}
	@Override
	public CommonInfoBean values2Bean(ContentValues values) {
		return null;
	}

}
