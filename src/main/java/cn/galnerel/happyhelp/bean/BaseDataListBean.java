/*
 * Generic paging envelope for list responses. T fixes the element type of list. The other fields
 * carry paging markers, room counts, placeholder images, id lists, a leave timestamp and
 * recommended rooms. Every field is set and read back through plain accessors with no checks or
 * conversion. Getters return the stored objects themselves. Because the class is Serializable and
 * ArrayList serializes its elements, T and the other element types must be serializable too, or
 * serializing an instance fails.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 通用的分页模型
 */
public class BaseDataListBean<T> implements Serializable {
	/**
	 * Fixed version id keeps serialized envelopes compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = -5541475600266455814L;
	/**
	 * An int flag rather than a boolean, so the last-page check compares numbers; it is 0 until
	 * set.
	 */
	private int isover; // 是否是最后
	/**
	 * The page number is kept as a String, so callers must parse it before doing any arithmetic.
	 */
	private String limit; //分页页码
	private int count; //分页数据总和
	private String max; 
	private String min;
	private String cur_id;

	// 所有房间列表部
	private int sys_count; // 系统推荐房间数量
	private int use_count; // 赛选房间数量
	private int peop_count; // 热门房间数量
	private int eve_count; // 赛选房间数量
	private String add_foucus_count;
	
	private ArrayList<ImageInfoBean> picture; // 占位图
	private String state;
	/**
	 * Null until setList is called, so callers should check for null before iterating.
	 */
	private ArrayList<T> list; // 返回列表
	private ArrayList<String> private_array; // 已经被邀请的列表
	
	/**
	 * Id lists are plain strings and are not checked for duplicates.
	 */
	private ArrayList<String> group; // 群组编号列表
	private ArrayList<String> room_all_id; // 全局房间列表

	private String leavetime; // 私聊离开时间戳

	/**
	 * Typed as CommonRoomBean regardless of T, so it can hold rooms even when list holds another
	 * type.
	 */
	private ArrayList<CommonRoomBean> red_add_room; // 关注后推荐的房间

	public ArrayList<CommonRoomBean> getRed_add_room() {
		return red_add_room;
	}

	public void setRed_add_room(ArrayList<CommonRoomBean> red_add_room) {
		this.red_add_room = red_add_room;
	}

	public ArrayList<String> getRoom_all_id() {
		return room_all_id;
	}

	public void setRoom_all_id(ArrayList<String> room_all_id) {
		this.room_all_id = room_all_id;
	}

	public int getIsover() {
		return isover;
	}
	public void setIsover(int isover) {
		this.isover = isover;
	}
	public String getLimit() {
		return limit;
	}
	public void setLimit(String limit) {
		this.limit = limit;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getMax() {
		return max;
	}
	public void setMax(String max) {
		this.max = max;
	}
	public String getMin() {
		return min;
	}
	public void setMin(String min) {
		this.min = min;
	}
	public String getCur_id() {
		return cur_id;
	}
	public void setCur_id(String cur_id) {
		this.cur_id = cur_id;
	}
	/**
	 * Returns the stored list itself rather than a copy, so changes a caller makes through it
	 * alter this envelope.
	 */
	public ArrayList<T> getList() {
		return list;
	}
	public void setList(ArrayList<T> list) {
		this.list = list;
	}
	public int getSys_count() {
		return sys_count;
	}
	public void setSys_count(int sys_count) {
		this.sys_count = sys_count;
	}
	public int getUse_count() {
		return use_count;
	}
	public void setUse_count(int use_count) {
		this.use_count = use_count;
	}
	public int getPeop_count() {
		return peop_count;
	}
	public void setPeop_count(int peop_count) {
		this.peop_count = peop_count;
	}
	public int getEve_count() {
		return eve_count;
	}
	public void setEve_count(int eve_count) {
		this.eve_count = eve_count;
	}
	public String getAdd_foucus_count() {
		return add_foucus_count;
	}
	public void setAdd_foucus_count(String add_foucus_count) {
		this.add_foucus_count = add_foucus_count;
	}
	public ArrayList<ImageInfoBean> getPicture() {
		return picture;
	}
	public void setPicture(ArrayList<ImageInfoBean> picture) {
		this.picture = picture;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public ArrayList<String> getGroup() {
		return group;
	}
	public void setGroup(ArrayList<String> group) {
		this.group = group;
	}
	public String getLeavetime() {
		return leavetime;
	}
	public void setLeavetime(String leavetime) {
		this.leavetime = leavetime;
	}
	
	public ArrayList<String> getPrivate_array() {
		return private_array;
	}
	public void setPrivate_array(ArrayList<String> private_array) {
		this.private_array = private_array;
	}

	/**
	 * Prints the paging fields, list, the counts, picture and state. private_array, group,
	 * room_all_id, leavetime and red_add_room do not appear in the output.
	 */
	@Override
	public String toString() {
		return "BaseDataListBean [isover=" + isover + ", limit=" + limit
				+ ", count=" + count + ", max=" + max + ", min=" + min
				+ ", cur_id=" + cur_id + ", list=" + list + ", sys_count="
				+ sys_count + ", use_count=" + use_count + ", peop_count="
				+ peop_count + ", eve_count=" + eve_count + ", picture="
				+ picture + ", add_foucus_count=" + add_foucus_count
				+ ", state=" + state + "]";
	}

}
