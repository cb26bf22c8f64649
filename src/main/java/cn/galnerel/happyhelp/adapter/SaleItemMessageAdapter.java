/*
 * Shows the messages left on a sale item and lets the author delete their own. A row's delete
 * button is visible only when is_self is "1". It leads through a login check to a confirmation
 * dialog. Confirming posts the token and the message id, and DeleteMessageCallback removes the row
 * when the server reports success.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.SaleMessageItemBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.CustomDialog;

import com.fct.android.util.DateUtil;
import com.fct.android.util.Logger;

public class SaleItemMessageAdapter extends ListBaseAdapter<SaleMessageItemBean>{

	/**
	 * This log tag matches the one DeleteMessageCallback uses.
	 */
	private final String TAG = "SaleItemMessageAdapter";

	public SaleItemMessageAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SaleMessageViewHolder holder;
		if(convertView == null){
			holder = new SaleMessageViewHolder();
			convertView = View.inflate(context, R.layout.hh_saledetail_message_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.hh_salemessageItem_nameTv);
			holder.dateView = (TextView) convertView.findViewById(R.id.hh_salemessageItem_dateTv);
			holder.contentView = (TextView) convertView.findViewById(R.id.hh_salemessageItem_contentTv);
			holder.deleteView = (TextView) convertView.findViewById(R.id.hh_salemessageItem_deleteTv);
			convertView.setTag(holder);
		}else{
			holder = (SaleMessageViewHolder) convertView.getTag();
		}

		SaleMessageItemBean item = getItem(position);
		holder.nameView.setText(item.getName());
		holder.contentView.setText(item.getContent());
		// createtime must be a numeric string; otherwise Long.parseLong throws and the row is not
		// bound.
		holder.dateView.setText(DateUtil.formatTime(Long.parseLong(item.getCreatetime())));
		// The button is hidden first and shown again only for the user's own messages, because a
		// recycled row may still have a visible button.
		holder.deleteView.setVisibility(View.GONE);
		if("1".equals(item.getIs_self())){
			holder.deleteView.setVisibility(View.VISIBLE);
		}
		// The listener is set even when the button is hidden; it carries this row's item for the
		// dialog.
		holder.deleteView.setOnClickListener(new MessageDeleteClickListener(this, item));
		
		return convertView;
	}

	/**
	 * 拍卖品留言删除
	 * @param messageId
	 */
	void deleteMessage(String messageId) {
		RequestParamsBuilder params = new RequestParamsBuilder();
		// The session token identifies the user to the server, sent alongside the message id.
		params.addParam("hhptoken", prefs.getToken());
		params.addParam("id", messageId);

		Logger.info(TAG, "http://api.example/index.php?m=app&c=auction_message&a=del_message");
		// The callback keeps the message id so it can find the row after success; true is passed
		// as its isShowDialog flag.
		httpClient.post(context, "http://api.example/index.php?m=app&c=auction_message&a=del_message", params.getParams(),
				new DeleteMessageCallback(this, context, true, messageId));
	}

	/**
	 * 显示删除对话框
	 * @param messageId
	 */
	public void showDeleteDialog(final String messageId){
		final CustomDialog dialog = new CustomDialog(context);
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);// 设置类型
		dialog.showTitle(true);
		dialog.setTitleRes(R.string.hh_saleitemmessage_dialog_delete);
		dialog.setInputVisible(false);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setLeftButtonText(R.string.hh_btn_cancelTv);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.setRightButtonText(R.string.hh_btn_okTv);
		// Outside touches do not dismiss the dialog, so it is meant to end through its two
		// buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCloseable(false);
		dialog.show();

		// The listeners are attached after show(). Each button dismisses the dialog itself, and
		// only the right button sends the request.
		dialog.setLeftButtonListener(new DialogCancelListener2(this, dialog));
		dialog.setRightButtonListener(new DialogConfirmListener(this, messageId, dialog));
	}

}
