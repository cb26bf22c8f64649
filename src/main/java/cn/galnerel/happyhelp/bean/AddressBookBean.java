/*
 * Wraps one list of SortModel entries for the address book, set and read through plain accessors.
 * toString prints that list. The ContentValues and Cursor conversions required by BaseBean are
 * overridden here but carry no mapping of the list.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.fct.android.sortlistview.SortModel;

import java.util.ArrayList;

public class AddressBookBean extends BaseBean<AddressBookBean>{
	private static final long serialVersionUID = 6445417105827450724L;
	
	/**
	 * Null until setList is called; getList hands back this same list object, so changes made by a
	 * caller show up here.
	 */
	private ArrayList<SortModel> list;

	public ArrayList<SortModel> getList() {
		return list;
	}

	public void setList(ArrayList<SortModel> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "AddressBookBean [list=" + list + "]";
	}

	@Override
	public ContentValues bean2Values() {
		return null;
	}

	@Override
	public AddressBookBean cursor2Bean(Cursor cursor) {
		return null;
	}

	@Override
	public AddressBookBean values2Bean(ContentValues values) {
		return null;
	}
}
