/*
 * Abstract serializable base for beans. Each subclass passes its own type as T, so the conversions
 * from ContentValues and from a database Cursor return that concrete type. bean2Values goes the
 * other way, mapping properties to values.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

/**
 * @Description bean基类<br>
 */
public abstract class BaseBean<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * ContentValues --> bean
	 */
	public abstract T values2Bean(ContentValues values);

	/**
	 * 提供属性和值的映射
	 */
	public abstract ContentValues bean2Values();

	/**
	 * 游标 --> bean
	 */
	public abstract T cursor2Bean(Cursor cursor);
}
