/*
 * Holds one followed user: a numeric Id, hhpid, name, head image, follow and reject markers,
 * levels, avatar_circle and an in-memory selection flag. bean2Values turns the stored fields into
 * a ContentValues row. Several column keys in that row differ from the field names, so code
 * reading the row must use those keys.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

public class FocusUserBean extends BaseBean<FocusUserBean>{

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getHhpid() {
		return hhpid;
	}

	public void setHhpid(String hhpid) {
		this.hhpid = hhpid;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIs_focus() {
		return is_focus;
	}

	public void setIs_focus(int is_focus) {
		this.is_focus = is_focus;
	}

	/**
	 * Version stamp used by Java serialization for this bean.
	 */
	private static final long serialVersionUID = -1832872548468059245L;

	/**
	 * Id is an int, so an unset id is 0 and is written as newsID 0 by bean2Values.
	 */
	private int Id;
	private String hhpid;
	private String headimg;
	private String name;
	private int is_focus;

	/*
	 * 光圈
	 */
	private String avatar_circle;
	// 使用Dragsortlistview 控件时使用
	private boolean isSelect;

	/**
	 * Uses the isX/setX accessor form for a boolean. The flag is never written by bean2Values, so
	 * it exists only on the object.
	 */
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	public String getAvatar_circle() {
		return avatar_circle;
	}

	public void setAvatar_circle(String avatar_circle) {
		this.avatar_circle = avatar_circle;
	}

	private int level;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	private int slevel;

	public int getSlevel() {
		return slevel;
	}

	public void setSlevel(int slevel) {
		this.slevel = slevel;
	}

	/**
	 * is_reject is a string while is_focus is an int. Both are copied into ContentValues exactly
	 * as stored.
	 */
	private String is_reject;

	public String getIs_reject() {
		return is_reject;
	}

	public void setIs_reject(String is_reject) {
		this.is_reject = is_reject;
	}

	@Override
	public String toString() {
		return "FoucsUserBean [Id=" + Id + ", hhpid=" + hhpid + ", headimg="
				+ headimg + ", name=" + name + ", is_focus=" + is_focus
				+ ", avatar_circle=" + avatar_circle + ", level=" + level
				+ ", slevel=" + slevel + ", is_reject=" + is_reject
				+ ", isSelect=" + isSelect + "]";
	}

	/**
	 * Builds a new ContentValues from every stored field except isSelect. Id goes under newsID,
	 * is_focus under isFocus, is_reject under isReject and avatar_circle under avatarCircle. The
	 * other keys match the field names. Ints are boxed to Integer, and null strings are stored as
	 * null entries.
	 */
	@Override
	public ContentValues bean2Values() {
		ContentValues values = new ContentValues();

		values.put("newsID", getId());
		values.put("hhpid", getHhpid());
		values.put("headimg", getHeadimg());
		values.put("name", getName());
		values.put("isFocus", getIs_focus());
		values.put("level", getLevel());
		values.put("slevel", getSlevel());
		values.put("isReject", getIs_reject());
		values.put("avatarCircle", getAvatar_circle());
		return values;
	}

	@Override
	public FocusUserBean cursor2Bean(Cursor cursor) {
		return null;
	}

	@Override
	public FocusUserBean values2Bean(ContentValues values) {
		return null;
	}

}
