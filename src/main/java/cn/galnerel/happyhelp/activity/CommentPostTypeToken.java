/*
 * Gson type token capturing BaseDataBean<String>, so the comment post reply keeps its generic type
 * when parsed.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

class CommentPostTypeToken extends TypeToken<BaseDataBean<String>> {
	private final CommentPostCallback parent;

	CommentPostTypeToken(CommentPostCallback parent) {
		this.parent = parent;
	}
}
