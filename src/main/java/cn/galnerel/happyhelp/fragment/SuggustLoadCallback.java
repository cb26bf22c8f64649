/*
 * Network response handler for the suggestion list. It parses the JSON with Gson and updates the
 * fragment's paging fields. It replaces or extends suggustList depending on firstPage, rebuilds
 * chatMessages from that list for the adapter, and toggles the no-data image. onFinish closes the
 * refresh indicator, and failure picks its toast by network availability.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Context;
import android.text.TextUtils;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.ChatMessage;
import cn.galnerel.happyhelp.bean.SuggustBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.util.NetworkUtil;

import com.fct.android.util.Logger;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

class SuggustLoadCallback extends BaseResponseHandler {
	final SuggustFragment f;

    SuggustLoadCallback(final SuggustFragment fragment, Context context,
			boolean showDialog) {
		super(context, showDialog);
		f = fragment;
	}

	@Override
	public void success(String response) {
		Logger.info("SuggustFragment", response);
		if (!TextUtils.isEmpty(response)) {
			BaseDataBean<BaseDataListBean<SuggustBean>> baseBean = null;
			try {
				// A JsonSyntaxException is printed and leaves baseBean null, which leads to the
				// same data-error toast as an empty response.
				baseBean = new Gson().fromJson(response, new SuggustTypeToken().getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
			if (baseBean == null) {
				ToastUtil.showDataError(f.activity);
			} else {
				if ("1".equals(baseBean.getStatus())) {
					// Paging state: PullRefreshListener compares currentIndex with pageIndex
					// before it loads more, and minId and curId are taken from the same response.
					f.currentIndex = baseBean.getInfo().getIsover();
					f.minId = baseBean.getInfo().getMin();
					f.curId = baseBean.getInfo().getCur_id();
					
					// Later pages are appended, so suggustList must already be non-null whenever
					// firstPage is false.
					if (f.firstPage) {
						f.suggustList = baseBean.getInfo().getList();
					} else {
						f.suggustList.addAll(baseBean.getInfo().getList());
					}
					
					// chatMessages is rebuilt from the full suggustList each time, so appending a
					// page never duplicates earlier messages.
					f.chatMessages.clear();
					if (f.suggustList != null && !f.suggustList.isEmpty()) {
						int size = f.suggustList.size();
						for (int i = 0; i < size; i++) {
							// Each suggestion yields messages by priority: every image becomes a
							// type-2 message; failing that, a non-empty voice URL gives one type-3
							// message; otherwise the text gives one type-1 message. A suggestion
							// with 3 images and a voice therefore yields 3 messages.
							if (!f.suggustList.get(i).getImg().isEmpty()) {
								int imageSize = f.suggustList.get(i).getImg().size();
								for (int j = 0; j < imageSize; j++) {
									ChatMessage msg = new ChatMessage();
									msg.setMsgContent(f.suggustList.get(i).getImg().get(j).getImageUrl());
									msg.setLagerUrl(f.suggustList.get(i).getImg().get(j).getLargeUrl());
									msg.setMsgType(2);
									// createtime is parsed as a long and scaled by 1000; for
									// example, "1500" becomes 1500000.
									msg.setMsgTime(Long.parseLong(f.suggustList.get(i).getCreatetime()) * 1000);
									msg.setSenderID(f.suggustList.get(i).getHhpid());
									f.chatMessages.add(msg);
								}
								
							} else if (!TextUtils.isEmpty(f.suggustList.get(i).getVoices().getVoiceUrl())) {
								ChatMessage msg = new ChatMessage();
								msg.setMsgContent(f.suggustList.get(i).getVoices().getVoiceUrl());
								msg.setMsgType(3);
								msg.setMsgTime(Long.parseLong(f.suggustList.get(i).getCreatetime()) * 1000);
								msg.setSenderID(f.suggustList.get(i).getHhpid());
								f.chatMessages.add(msg);
							} else {
								ChatMessage msg = new ChatMessage();
								msg.setMsgContent(f.suggustList.get(i).getContent());
								msg.setMsgType(1);
								msg.setMsgTime(Long.parseLong(f.suggustList.get(i).getCreatetime()) * 1000);
								msg.setSenderID(f.suggustList.get(i).getHhpid());
								f.chatMessages.add(msg);
							}
						}
					}
					
					if (f.firstPage) {
						f.adapter.setItems(f.chatMessages);
					} else {
						f.adapter.setItems(f.chatMessages);
					}

					// The no-data image is hidden when at least one message was built and shown
					// when none were.
					if (!f.chatMessages.isEmpty()) {
						f.showImage(f.noDataView, false, R.drawable.leave_word_no_data);
					} else {
						f.showImage(f.noDataView, true, R.drawable.leave_word_no_data);
					}
				} else {
					// Any status other than "1" shows the server's message text.
					cn.galnerel.happyhelp.view.ToastUtil.showToast(f.activity, baseBean.getMessage(), false);
				}
			}
		} else {
			ToastUtil.showDataError(f.activity);
		}
	}
	
	@Override
	public void onFinish() {
		f.pullListView.onRefreshComplete();
		super.onFinish();
	}
	
	@Override
	public void failure(Throwable error, String response) {
		Logger.error("SuggustFragment", error.getMessage());
		if (!NetworkUtil.isNetworkAvailable(f.activity)) {
			ToastUtil.showNoNetwork(f.activity);
		} else {
			ToastUtil.showRequestFailed(f.activity);
		}
		
		// Only a failed first-page load updates the no-data image, based on whether earlier
		// suggestions are still held; a failed page-up leaves the view as it is.
		if (f.firstPage) {
			if (f.suggustList != null && !f.suggustList.isEmpty()) {
				f.showImage(f.noDataView, false, R.drawable.leave_word_no_data);
			} else {
				f.showImage(f.noDataView, true, R.drawable.leave_word_no_data);
			}
		}
	}
}
