/*
 * Gson type token for a BaseDataBean wrapping a BaseDataListBean of CommentGroupBean, so the full
 * generic type survives erasure when CommentDetailCallback parses a response.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CommentGroupBean;

import com.google.gson.reflect.TypeToken;

class CommentGroupTypeToken extends TypeToken<BaseDataBean<BaseDataListBean<CommentGroupBean>>> {
		final CommentDetailCallback owner;

		CommentGroupTypeToken(CommentDetailCallback owner) {
		this.owner = owner;
	}
	}
