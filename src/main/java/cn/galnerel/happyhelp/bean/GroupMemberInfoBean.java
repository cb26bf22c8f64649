/*
 * Holds one group member's information: a string id, group_hhpid, userid, name, head image,
 * avatar_circle, levels and groupMaster. The values are private fields behind getters and setters.
 * The class extends BaseBean typed to itself and overrides its three conversion hooks.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

public class GroupMemberInfoBean extends BaseBean<GroupMemberInfoBean>{


	/**
	 * Version stamp used by Java serialization for this bean.
	 */
	private static final long serialVersionUID = 687783050943219364L;
	
	/**
	 * id is a String here, unlike the int Id in FocusUserBean, so the two are not interchangeable.
	 */
	private String id;
	private String group_hhpid;
	private String userid;
	private String name;
	private String headimg;
	private String avatar_circle;
	private int level;
	private int slevel;
	/**
	 * groupMaster is a plain string. The bean does not compare it with userid or derive it.
	 */
	private String groupMaster;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getGroup_hhpid() {
		return group_hhpid;
	}
	public void setGroup_hhpid(String group_hhpid) {
		this.group_hhpid = group_hhpid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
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
	
	public String getGroupMaster() {
		return groupMaster;
	}
	public void setGroupMaster(String groupMaster) {
		this.groupMaster = groupMaster;
	}
	/**
	 * Lists all nine data fields as name=value pairs. Null values print as the text null.
	 */
	@Override
	public String toString() {
		return "GroupMemberInfoBean [id=" + id + ", group_hhpid="
				+ group_hhpid + ", userid=" + userid + ", name=" + name
				+ ", headimg=" + headimg + ", avatar_circle=" + avatar_circle
				+ ", level=" + level + ", slevel=" + slevel + ", groupMaster="
				+ groupMaster + "]";
	}
	@Override
	public ContentValues bean2Values() {
		return null;
	}
	@Override
	public GroupMemberInfoBean cursor2Bean(Cursor cursor) {
		return null;
	}
	@Override
	public GroupMemberInfoBean values2Bean(ContentValues values) {
		return null;
	}
	
	
}
