/*
 * Holds one member avatar inside a group, keyed by group_hhpid for the group and hhpid for the
 * member. It also keeps the name, levels, head image and avatar_circle. bean2Values copies these
 * seven fields into a ContentValues row, where avatar_circle is stored under a key with a
 * different name.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

public class GroupAvatarBean extends BaseBean<GroupAvatarBean>{


	/**
	 * Version stamp used by Java serialization for this bean.
	 */
	private static final long serialVersionUID = -4059701342491212072L;
	
	/**
	 * group_hhpid and hhpid are separate strings. A row needs both to tell which group and which
	 * member it belongs to.
	 */
	private String group_hhpid;
	private String hhpid;
	private String name;
	private int level;
	private int slevel;
	private String headimg;
	private String avatar_circle;
	

	public String getGroup_hhpid() {
		return group_hhpid;
	}
	public void setGroup_hhpid(String group_hhpid) {
		this.group_hhpid = group_hhpid;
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
	public String getAvatar_circle() {
		return avatar_circle;
	}
	public void setAvatar_circle(String avatar_circle) {
		this.avatar_circle = avatar_circle;
	}
	
	/**
	 * Lists all seven data fields as name=value pairs. Null values print as the text null.
	 */
	@Override
	public String toString() {
		return "GroupAvatarBean [group_hhpid=" + group_hhpid + ", hhpid="
				+ hhpid + ", name=" + name + ", level=" + level + ", slevel="
				+ slevel + ", headimg=" + headimg + ", avatar_circle="
				+ avatar_circle + "]";
	}
	/**
	 * Fills a new ContentValues with all seven fields. avatar_circle is stored under the key
	 * haloimg and every other key matches its field name. level and slevel are boxed ints, so an
	 * unset level is stored as 0.
	 */
	@Override
	public ContentValues bean2Values() {
		ContentValues values = new ContentValues();

		values.put("group_hhpid", getGroup_hhpid());
		values.put("hhpid", getHhpid());
		values.put("name", getName());
		values.put("level", getLevel());
		values.put("slevel", getSlevel());
		values.put("haloimg", getAvatar_circle());
		values.put("headimg", getHeadimg());
		return values;
	}
	@Override
	public GroupAvatarBean cursor2Bean(Cursor cursor) {
		return null;
	}
	@Override
	public GroupAvatarBean values2Bean(ContentValues values) {
		return null;
	}
	
	
	
}
