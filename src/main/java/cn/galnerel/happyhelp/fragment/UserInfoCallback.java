/*
 * Handles the user-info reply for HomeFragment. On status "1" it refreshes the avatar, copies the
 * getFace, getFrinds and getReject values into HomeFragment's static fields, updates the coin
 * count with an animated delta, shakes or stills the news-box icon, and saves the info. Any other
 * status toasts its message, except a message containing "禁用" (disabled), which shows a notice
 * dialog, stops HelperService and marks the service as not started. Empty or unparsable replies
 * and request failures show toasts.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.UserInfoBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.service.HelperService;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.HHToast;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 获取用户信息接口回调
 */
class UserInfoCallback extends BaseResponseHandler {

	final HomeFragment fragment;
	
	UserInfoCallback(HomeFragment fragment, Context context, boolean showWaitDialog) {
		super(context, showWaitDialog);
		this.fragment = fragment;
	}

	@Override
	public void success(String response) {
		Logger.info("HomeFragment", response);

		BaseDataBean<UserInfoBean> responseBean = null;
		if (!TextUtils.isEmpty(response)) {

			try {
				responseBean = new Gson().fromJson(response,
						new UserInfoTypeToken(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}

			if (responseBean == null) {
				ToastUtil.showDataError(fragment.context);
			} else if ("1".equals(responseBean.getStatus())) {

				// 获取用户信息

				UserInfoBean userInfoBean = responseBean.getInfo();

				fragment.avatarView.loadDefaultAvatar(userInfoBean.getHeadimg());
				// The avatar is first reset with empty values, then loaded from the circle-avatar
				// URL with the user's level and slevel.
				fragment.avatarView.showAvatar("", "", 1, 1);
				fragment.avatarView.showAvatarWithLoad(fragment.context, userInfoBean.getAvatar_circle(),
						userInfoBean.getLevel(), userInfoBean.getSlevel());
				HomeFragment.faceList = userInfoBean.getFace();
				HomeFragment.avatarUrl = userInfoBean.getFrinds();
				HomeFragment.rejectedAccounts = userInfoBean.getReject();

				// The old count defaults to 0 when settings hold no coin number, so a first load
				// with 20 coins shows "+20".
				int oldCoinNum = 0;
				if (!TextUtils.isEmpty(fragment.settings.getCoinNum())) {

					oldCoinNum = Integer.parseInt(fragment.settings.getCoinNum());
					fragment.coinNumTv.setText(oldCoinNum + "");
				}

				int newCoinNum = Integer.parseInt(userInfoBean.getHhpb());

				// Example: a stored "10" and a server "15" give a result of 5, shown as "+5" in
				// the plus colour with a sound; a server "7" gives -3, shown as "-3" through
				// Math.abs.
				int result = newCoinNum - oldCoinNum;
				if (result != 0) {

					fragment.coinNumAddTv.setVisibility(View.VISIBLE);
					if (result > 0) {

						// 如积分增多，则进行提醒
						fragment.playSound(1, 0);

						fragment.coinNumAddTv.setTextColor(fragment.getResources().getColor(
								R.color.hh_coinPlus_color));
						fragment.coinNumAddTv.setText("+"
								+ String.valueOf(result));
					} else {

						fragment.coinNumAddTv.setTextColor(fragment.getResources().getColor(
								R.color.hh_coinReduce_color));
						fragment.coinNumAddTv.setText("-"
								+ String.valueOf(Math.abs(result)));
					}

					Animation animation = AnimationUtils.loadAnimation(fragment.context,
							R.anim.hh_raise);
					// setFillAfter keeps the label at the animation's end state once the raise
					// finishes.
					animation.setFillAfter(true);
					fragment.coinNumAddTv.startAnimation(animation);
					fragment.coinNumAddTv.setVisibility(View.INVISIBLE);

					fragment.coinNumTv.setText(String.valueOf(newCoinNum));
				} else {

					// With no change, the server's coin string is shown as it is.
					fragment.coinNumTv.setText(userInfoBean.getHhpb());
				}

				// 非 "0" 时表示有新消息
				if (!"0".equals(userInfoBean.getNotebox())) {

					// Any notebox value other than "0", including null, starts the shake; "0"
					// clears any running animation.
					Animation animation = AnimationUtils.loadAnimation(fragment.context,
							R.anim.hh_shake);
					fragment.newsboxIv.startAnimation(animation);
				} else {

					fragment.newsboxIv.clearAnimation();
				}

				// The user info is saved only for a status "1" reply, after the views are updated.
				fragment.saveUserInfo(userInfoBean);
			} else {

				String message = responseBean.getMessage();
				// A null or empty message skips the disabled check and is shown as an ordinary
				// toast.
				if (!TextUtils.isEmpty(message) && message.contains("禁用")) {

					fragment.showNoticeDialog(message);

					// 停止服务
					Intent intent = new Intent(fragment.getActivity(),
							HelperService.class);
					// The service is stopped and the started flag cleared together, so settings do
					// not report a service that is no longer running.
					fragment.context.stopService(intent);
					// 重置服务设置
					fragment.settings.setServiceStarted(false);
				} else {

					HHToast.showToast(fragment.context, responseBean.getMessage(), false);
				}
			}
		} else {
			ToastUtil.showDataError(fragment.context);
		}

	}

	@Override
	public void failure(Throwable error, String content) {
		Logger.warn("HomeFragment", error.getMessage());
		// Failure only picks between a no-network and a request-failed toast; no view state is
		// changed.
		if (!NetworkUtil.isNetworkAvailable(fragment.context)) {

			ToastUtil.showNoNetwork(fragment.context);
		} else {

			ToastUtil.showRequestFailed(fragment.context);

		}
	}
}
