/*
 * Describes one entry in a room list: the owner's identity, profile images and level data, room
 * text fields, counts, waiting and queue values, and several text markers. Values such as people,
 * comment_num, current_person_num and waittime are Strings, while level, slevel, in_online and
 * in_room_type are ints, so callers must parse or compare each according to its declared type.
 * Nothing is validated or derived here, and each accessor reads or writes a single field.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 * 专业房列表bean
 * 
 * */
public class MajorRoomListBean implements Serializable{

	/**
	 * Keep this value unchanged so instances serialized earlier still deserialize.
	 */
	private static final long serialVersionUID = 6542256557033981L;
	
    private String Id;
	private String hhpid;
	private String cur_level;
	/**
	 * Int fields read as 0 when never set, and callers cannot tell that apart from a real 0.
	 */
	private int level;
	private int slevel;
	private String headimg;
	private String backimg;
	private String avatar_circle;
	private String experts;
	private String years;
	private String field;//描述
	private String hhpb;//服务器订单号
	private String people;
	private String is_note;
	/**
	 * in_online is an int while the similar is_note and is_business are Strings, so the two kinds
	 * are tested differently.
	 */
	private int in_online;
	private String is_business;
	private String isself;
	private String createtime;
	/**
	 * As an int, this reads as 0 when unset, which is neither of the two values listed.
	 */
	private int in_room_type;//4为等候列表专家  5为直接进入房间的用户
	/**
	 * Kept as text, so any countdown logic has to parse it first.
	 */
	private String waittime;//等候时间（秒）剩余
	private String comment_num;//评论数量
	private String current_person_num;
	private String line_up;
	private String is_room_line;
	private String describe;//用于高端房的主题
	private String is_good;
	
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
	}
	public String getId() {
		return Id;
	}
	/**
	 * Assigns the capitalized field directly; the parameter name differs, so no this prefix is
	 * needed.
	 */
	public void setId(String id) {
		Id = id;
	}
	public String getHhpid() {
		return hhpid;
	}
	public void setHhpid(String hhpid) {
		this.hhpid = hhpid;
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
	public String getExperts() {
		return experts;
	}
	public void setExperts(String experts) {
		this.experts = experts;
	}
	public String getYears() {
		return years;
	}
	public void setYears(String years) {
		this.years = years;
	}
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
	public String getHhpb() {
		return hhpb;
	}
	public void setHhpb(String hhpb) {
		this.hhpb = hhpb;
	}
	public String getPeople() {
		return people;
	}
	public void setPeople(String people) {
		this.people = people;
	}
	
	public String getIs_note() {
		return is_note;
	}
	public void setIs_note(String is_note) {
		this.is_note = is_note;
	}
	public int getIn_online() {
		return in_online;
	}
	public void setIn_online(int in_online) {
		this.in_online = in_online;
	}
	public String getIs_business() {
		return is_business;
	}
	public void setIs_business(String is_business) {
		this.is_business = is_business;
	}
	
	public String getIsself() {
		return isself;
	}
	public void setIsself(String isself) {
		this.isself = isself;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public int getIn_room_type() {
		return in_room_type;
	}
	public void setIn_room_type(int in_room_type) {
		this.in_room_type = in_room_type;
	}
	
	public String getWaittime() {
		return waittime;
	}
	public void setWaittime(String waittime) {
		this.waittime = waittime;
	}
	public String getComment_num() {
		return comment_num;
	}
	public void setComment_num(String comment_num) {
		this.comment_num = comment_num;
	}
	public String getCurrent_person_num() {
		return current_person_num;
	}
	public void setCurrent_person_num(String current_person_num) {
		this.current_person_num = current_person_num;
	}
	public String getLine_up() {
		return line_up;
	}
	public void setLine_up(String line_up) {
		this.line_up = line_up;
	}
	public String getIs_room_line() {
		return is_room_line;
	}
	public void setIs_room_line(String is_room_line) {
		this.is_room_line = is_room_line;
	}
	
	public String getIs_good() {
		return is_good;
	}
	public void setIs_good(String is_good) {
		this.is_good = is_good;
	}
	/**
	 * Builds a one-line summary by concatenation. Int fields print as numbers and unset Strings as
	 * null.
	 */
	@Override
	public String toString() {
		return "MajorRoomListBean [Id=" + Id + ", hhpid=" + hhpid
				+ ", cur_level=" + cur_level + ", level=" + level + ", slevel="
				+ slevel + ", headimg=" + headimg + ", backimg=" + backimg
				+ ", avatar_circle=" + avatar_circle + ", experts=" + experts
				+ ", years=" + years + ", field=" + field + ", hhpb=" + hhpb
				+ ", people=" + people + ", is_note=" + is_note
				+ ", in_online=" + in_online + ", is_business=" + is_business
				+ ", isself=" + isself + ", createtime=" + createtime
				+ ", in_room_type=" + in_room_type + ", waittime=" + waittime
				+ ", comment_num=" + comment_num + ", current_person_num="
				+ current_person_num + ", line_up=" + line_up + ", is_room_line=" + is_room_line + "]";
	}
	
}
