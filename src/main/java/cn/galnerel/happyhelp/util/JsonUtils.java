/*
 * Wraps org.json getters so that a missing key, a wrong type or a null object yields a default
 * instead of an exception; getString and getJSONObject are plain aliases.
 */
package cn.galnerel.happyhelp.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {


	/**
	 * 读取字符串字段，失败时返回null
	 */
	public static String optString(JSONObject jo, String key) {
		String ret = null;
		try
		{
			ret = jo.getString(key);
		}
		catch(Exception e)
		{
		}
		return ret;
	}


	/**
	 * 读取整型字段，失败时返回0
	 */
	public static int optInt(JSONObject jo, String key) {
		int ret = 0;
		try
		{
			// 0 also comes back for a missing key, so a stored 0 cannot be told apart from an
			// absent one.
			ret = jo.getInt(key);
		}
		catch(Exception e)
		{
		}
		return ret;
	}


	/**
	 * 读取数组字段，失败时返回null
	 */
	public static JSONArray optJSONArray(JSONObject jo, String key) {
		JSONArray ret = null;
		try
		{
			ret = jo.getJSONArray(key);
		}
		catch(Exception e)
		{
		}
		return ret;
	}
	
	/**
	 * 读取对象字段，失败时返回null
	 */
	public static JSONObject optJSONObject(JSONObject jo, String key) {
		JSONObject ret = null;
		try
		{
			ret = jo.getJSONObject(key);
		}
		catch(Exception e)
		{
		}
		return ret;
	}

	public static String getString(JSONObject jo, String key) {
		return optString(jo, key);
	}

	public static JSONObject getJSONObject(JSONObject jo, String key) {
		return optJSONObject(jo, key);
	}
}
