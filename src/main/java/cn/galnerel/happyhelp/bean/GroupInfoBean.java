package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A group the user is in; owner is 1 when the user owns it. Stored in the group list table as
 * isOwner, groupID, groupAvatar, groupName and groupInfo.
 */
public class GroupInfoBean extends BaseBean<GroupInfoBean> {

	private static final long serialVersionUID = 1L;
	private int owner;
	private String gid;
	private String headimg;
	private String name;
	private String info;

	public int getOwner() {
		return owner;
	}

	public void setOwner(int owner) {
		this.owner = owner;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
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

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public ContentValues bean2Values() {
		ContentValues values = new ContentValues();
		values.put("isOwner", owner);
		values.put("groupID", gid);
		values.put("groupAvatar", headimg);
		values.put("groupName", name);
		values.put("groupInfo", info);
		return values;
	}

	@Override
	public GroupInfoBean cursor2Bean(Cursor cursor) {
		GroupInfoBean bean = new GroupInfoBean();
		bean.setOwner(cursor.getInt(cursor.getColumnIndex("isOwner")));
		bean.setGid(cursor.getString(cursor.getColumnIndex("groupID")));
		bean.setHeadimg(cursor.getString(cursor.getColumnIndex("groupAvatar")));
		bean.setName(cursor.getString(cursor.getColumnIndex("groupName")));
		bean.setInfo(cursor.getString(cursor.getColumnIndex("groupInfo")));
		return bean;
	}

	@Override
	public GroupInfoBean values2Bean(ContentValues values) {
		GroupInfoBean bean = new GroupInfoBean();
		bean.setOwner(values.getAsInteger("isOwner"));
		bean.setGid(values.getAsString("groupID"));
		bean.setHeadimg(values.getAsString("groupAvatar"));
		bean.setName(values.getAsString("groupName"));
		bean.setInfo(values.getAsString("groupInfo"));
		return bean;
	}
}
