package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment of the comment-data pages, with its replies in mlist.
 */
public class CommentDataGroupBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String hhpid;
	private String name;
	private String headimg;
	private String avatar_circle;
	private int level;
	private int slevel;
	private String content;
	private String createtime;
	private String voiceUrl;
	private String voiceId;
	private String duration;
	private String num;
	private ArrayList<CommentDataChildBean> mlist;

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

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getAvatar_circle() {
		return avatar_circle;
	}

	public void setAvatar_circle(String avatar_circle) {
		this.avatar_circle = avatar_circle;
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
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

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public ArrayList<CommentDataChildBean> getMlist() {
		return mlist;
	}

	public void setMlist(ArrayList<CommentDataChildBean> mlist) {
		this.mlist = mlist;
	}
}
