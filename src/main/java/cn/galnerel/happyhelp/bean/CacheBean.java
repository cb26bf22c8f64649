package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A cached list reply: type names the list (an order or filter), content holds the reply text.
 */
public class CacheBean extends BaseBean<CacheBean> {

	private static final long serialVersionUID = 1L;
	private String type;
	private String content;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public ContentValues bean2Values() {
		ContentValues values = new ContentValues();
		values.put("type", type);
		values.put("content", content);
		return values;
	}

	@Override
	public CacheBean cursor2Bean(Cursor cursor) {
		CacheBean bean = new CacheBean();
		bean.setType(cursor.getString(cursor.getColumnIndex("type")));
		bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
		return bean;
	}

	@Override
	public CacheBean values2Bean(ContentValues values) {
		CacheBean bean = new CacheBean();
		bean.setType(values.getAsString("type"));
		bean.setContent(values.getAsString("content"));
		return bean;
	}
}
