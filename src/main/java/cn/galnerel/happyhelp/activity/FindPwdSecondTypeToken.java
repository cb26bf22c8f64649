/*
 * TypeToken subclass carrying BaseDataBean<String> so that Gson can parse FindPwdSecondCallback's
 * reply. The callback field is only stored.
 */
package cn.galnerel.happyhelp.activity;

import cn.galnerel.happyhelp.bean.BaseDataBean;

import com.google.gson.reflect.TypeToken;

final class FindPwdSecondTypeToken extends TypeToken<BaseDataBean<String>> {
	final FindPwdSecondCallback callback;

	FindPwdSecondTypeToken(FindPwdSecondCallback callback) {
		this.callback = callback;
	}
}
