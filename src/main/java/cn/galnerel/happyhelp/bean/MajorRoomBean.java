/*
 * Models one room: its id, a master and a myself RoomUserBean, text fields such as years, field,
 * describe and people, three String markers, and the list of users in it. It extends BaseBean with
 * itself as the type argument, so the conversion hooks declared there return MajorRoomBean. All
 * data is set and read through the accessors, with no checks or derived values.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * 专业房实体类
 * 
 * */
public class MajorRoomBean extends BaseBean<MajorRoomBean>{


	private static final long serialVersionUID = -9069434738530184138L;
	/**
	 * master and myself are separate references. myself is never looked up in userlist, so only
	 * the code that sets them keeps the two consistent.
	 */
	private RoomUserBean master;
	private RoomUserBean myself;
	private String roomid;
	private String hhpid;
	private String experts;
	private String years;
	private String backimg;
	private String field;
	private String describe;
	private String hhpb;
	private String people;
	private String createtime;
	/**
	 * These three are Strings rather than booleans, so tests against them must compare text
	 * values, and an unset one is null.
	 */
	private String is_note;
	private String is_business;
	private String is_self;
	/**
	 * The setter stores the list by reference without copying, and it stays null until set.
	 */
	private ArrayList<RoomUserBean> userlist;
	
	
	
	public RoomUserBean getMaster() {
		return master;
	}
	public void setMaster(RoomUserBean master) {
		this.master = master;
	}
	public RoomUserBean getMyself() {
		return myself;
	}
	public void setMyself(RoomUserBean myself) {
		this.myself = myself;
	}
	public String getRoomid() {
		return roomid;
	}
	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}
	public String getHhpid() {
		return hhpid;
	}
	public void setHhpid(String hhpid) {
		this.hhpid = hhpid;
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
	public String getBackimg() {
		return backimg;
	}
	public void setBackimg(String backimg) {
		this.backimg = backimg;
	}
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
	public String getDescribe() {
		return describe;
	}
	public void setDescribe(String describe) {
		this.describe = describe;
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
	
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getIs_note() {
		return is_note;
	}
	public void setIs_note(String is_note) {
		this.is_note = is_note;
	}
	public String getIs_business() {
		return is_business;
	}
	public void setIs_business(String is_business) {
		this.is_business = is_business;
	}
	public String getIs_self() {
		return is_self;
	}
	public void setIs_self(String is_self) {
		this.is_self = is_self;
	}
	
	public ArrayList<RoomUserBean> getUserlist() {
		return userlist;
	}
	public void setUserlist(ArrayList<RoomUserBean> userlist) {
		this.userlist = userlist;
	}
	/**
	 * master, myself and userlist print through their own toString methods, so the output nests
	 * the RoomUserBean text inside this summary.
	 */
	@Override
	public String toString() {
		return "MajorRoomBean [master=" + master + ", myself=" + myself
				+ ", roomid=" + roomid + ", hhpid=" + hhpid + ", experts="
				+ experts + ", years=" + years + ", backimg=" + backimg
				+ ", field=" + field + ", describe=" + describe + ", hhpb="
				+ hhpb + ", people=" + people + ", createtime=" + createtime
				+ ", is_note=" + is_note + ", is_business=" + is_business
				+ ", is_self=" + is_self + ", userlist=" + userlist + "]";
	}
	@Override
	public ContentValues bean2Values() {
		return null;
	}
	@Override
	public MajorRoomBean cursor2Bean(Cursor cursor) {
		return null;
	}
	@Override
	public MajorRoomBean values2Bean(ContentValues values) {
		return null;
	}
	
	
	
	
}
