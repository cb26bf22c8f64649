/*
 * Wraps a single item id and turns it into ContentValues for storage, with the id used as the
 * row's _id.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

public class ReadedItemBean extends BaseBean<ReadedItemBean>{

	private static final long serialVersionUID = -2406189441075634352L;
	
	private String itemId;

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	@Override
	public String toString() {
		return "ReadedItemBean [itemId=" + itemId + "]";
	}

	@Override
	public ContentValues bean2Values() {
		ContentValues values = new ContentValues();
		// TextUtils.isEmpty is true for both null and empty strings. So itemId "42" gives
		// {_id=42}, while a missing id leaves the key out and returns empty values.
		if(!TextUtils.isEmpty(getItemId())) {
			values.put("_id", getItemId());
		}
		return values;
	}

	@Override
	public ReadedItemBean cursor2Bean(Cursor cursor) {
		return null;
	}

	@Override
	public ReadedItemBean values2Bean(ContentValues values) {
		return null;
	}
	
	
	
}
