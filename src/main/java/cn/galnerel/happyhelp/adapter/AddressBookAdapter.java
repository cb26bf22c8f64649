/*
 * Binds a letter-sorted list of contacts to rows that show a name, a phone number and an action
 * button. The mode given at construction decides which type codes map to which button label and
 * state. Each button gets a listener built with this adapter, the row's model, its holder and its
 * position. followUser and addToGroup post requests with the stored user token through one shared
 * AsyncHttpClient and hand the replies to the callback classes. The SectionIndexer methods let a
 * letter index jump to the first contact with a given initial.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.SelectedFriBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.SpUtil;

import com.fct.android.util.Logger;
import com.fct.android.sortlistview.SortModel;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: AddressBookAdapter
 * @Description: 通讯录适配器
 */
public class AddressBookAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Starts as an empty list, so getCount is 0 before setData. setData replaces it with the
	 * caller's list itself, not a copy.
	 */
	private List<SortModel> sortModels = null;

	Context context;

	/**
	 * The values 1 and 2 select the two label sets in getView; any other value leaves the button
	 * untouched.
	 */
	int mode;
	private SpUtil userInfo;
	private AsyncHttpClient httpClient;

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	public AddressBookAdapter(Context context, int i) {
		this.context = context;
		this.mode = i;
		this.sortModels = new ArrayList<SortModel>();

		userInfo = SpUtil.getInstance(context);
		httpClient = new AsyncHttpClient();
	}

	/**
	 * A null or empty list is ignored, so the old rows stay and setData cannot clear the adapter.
	 */
	public void setData(List<SortModel> listDatas) {
		if (listDatas != null && !listDatas.isEmpty()) {
			this.sortModels = listDatas;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return this.sortModels.size();
	}

	public SortModel getModel(int position) {
		return sortModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the data changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		ViewHolder viewHolder = null;
		final SortModel model = sortModels.get(position);

		// Rows are inflated once and keep their holder as the tag, so recycled rows reuse the
		// views already found.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.hh_address_book_listview_item, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.hh_address_book_listview_item_name);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.hh_address_book_listview_item_telNum);
			viewHolder.actionButton = (Button) convertView.findViewById(R.id.hh_address_book_listview_item_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.titleView.setText(model.getName());
		// The second text view shows the phone number despite its field name.
		viewHolder.timeView.setText(model.getTelNum());

		switch (mode) {
		case 1:
			// In mode 1, "0" shows an enabled invite button and "5" an enabled join-group button.
			// "6" shows a disabled already-joined label with no background. Any other type leaves
			// the button as the recycled row had it.
			if ("0".equals(model.getType())) {
				viewHolder.actionButton.setText("邀请");
				viewHolder.actionButton.setBackgroundResource(R.drawable.hh_emptybtn_red_bg);
				viewHolder.actionButton.setEnabled(true);
				viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.color_orange_red));
			} else if ("5".equals(model.getType())) {
				viewHolder.actionButton.setText("加群");
				viewHolder.actionButton.setBackgroundResource(R.drawable.hh_emptybtn_red_bg);
				viewHolder.actionButton.setEnabled(true);
				viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.color_orange_red));
			} else if ("6".equals(model.getType())) {
				viewHolder.actionButton.setText("已加群");
				viewHolder.actionButton.setBackgroundDrawable(null);
				viewHolder.actionButton.setEnabled(false);
				viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.hh_text_color_thinGray));
			}
			break;
		case 2:
			// In mode 2, "0" (invite) and "2" and "3" (follow) are enabled in orange-red. "1"
			// (followed), "4" (friend) and "9" (invited) are disabled, gray and without a
			// background.
			if ("0".equals(model.getType())) {
				viewHolder.actionButton.setText("邀请");
				viewHolder.actionButton.setBackgroundResource(R.drawable.hh_emptybtn_red_bg);
				viewHolder.actionButton.setEnabled(true);
				viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.color_orange_red));
			} else if ("1".equals(model.getType())) {
				viewHolder.actionButton.setText("已关注");
				viewHolder.actionButton.setBackgroundDrawable(null);
				viewHolder.actionButton.setEnabled(false);
				viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.hh_text_color_thinGray));
			} else if ("2".equals(model.getType())) {
				viewHolder.actionButton.setText("+关注");
				viewHolder.actionButton.setBackgroundResource(R.drawable.hh_emptybtn_red_bg);
				viewHolder.actionButton.setEnabled(true);
				viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.color_orange_red));
			} else if ("3".equals(model.getType())) {
				viewHolder.actionButton.setText("+关注");
				viewHolder.actionButton.setBackgroundResource(R.drawable.hh_emptybtn_red_bg);
				viewHolder.actionButton.setEnabled(true);
				viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.color_orange_red));
			} else if ("4".equals(model.getType())) {
				viewHolder.actionButton.setText("好友");
				viewHolder.actionButton.setBackgroundDrawable(null);
				viewHolder.actionButton.setEnabled(false);
				viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.hh_text_color_thinGray));
			} else if ("9".equals(model.getType())) {
				viewHolder.actionButton.setText("已邀请");
				viewHolder.actionButton.setBackgroundDrawable(null);
				viewHolder.actionButton.setEnabled(false);
				viewHolder.actionButton.setTextColor(context.getResources().getColor(R.color.hh_text_color_thinGray));
			}
			break;
		}

		// A new listener is set on each bind because the model and position change when a row is
		// recycled.
		viewHolder.actionButton.setOnClickListener(new ContactActionClickListener(this, model, viewHolder, position));

		return convertView;
	}

	/**
	 * Posts the token and the hhpid of the model at position. The position is also handed to
	 * AddressBookSortCallback.
	 */
	final void followUser(ViewHolder viewHolder, final int position) {
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", userInfo.getUserToken());
		builder.addParam("hhpid", getModel(position).getHhpid());

		// 只记录地址，不记录含令牌的参数
		Logger.info("AddressBookSortAdapter", "http://api.example/index.php?m=app&c=user_focus&a=user_focus");
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_focus&a=user_focus", builder.getParams(),
				new AddressBookSortCallback(this, context, true, position));
	}

	/**
	 * Wraps the one hhpid in a list inside SelectedFriBean and sends it as Gson JSON under
	 * user_hhpid. The group id comes from setGroupHhpid and is null if that was never called.
	 */
	final void addToGroup(String hhpid) {
		ArrayList<String> list = new ArrayList<String>();
		list.add(hhpid);
		SelectedFriBean bean = new SelectedFriBean();
		bean.setUser_hhpid(list);

		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", userInfo.getUserToken());
		builder.addParam("group_hhpid", getGroupHhpid());
		builder.addParam("user_hhpid", new Gson().toJson(bean));

		// 只记录地址，不记录含令牌的参数
		Logger.info("AddressBookSortAdapter", "http://api.example/index.php?m=app&c=user_group&a=add_group_user");
		httpClient.post(context, "http://api.example/index.php?m=app&c=user_group&a=add_group_user", builder.getParams(),
				new AddressBookCallback(this, context, true));
	}

	@Override
	public int getSectionForPosition(int sectionIndex) {
		// The parameter is a list position. The result is the character code of the first sort
		// letter as stored, for example 65 for "A".
		return sortModels.get(sectionIndex).getSortLetters().charAt(0);
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Scans from the start and upper-cases each first letter. Section 66 ('B') over initials
		// A, A, B returns 2, and no match returns -1. Every model needs a non-empty sort letter
		// string.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = sortModels.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public Object[] getSections() {
		// No section objects are supplied.
		return null;
	}

	public String getGroupHhpid() {
		return groupHhpid;
	}

	public void setGroupHhpid(String groupHhpid) {
		this.groupHhpid = groupHhpid;
	}

	/**
	 * Holds the group id sent by addToGroup; it is null until setGroupHhpid is called.
	 */
	private String groupHhpid;
}
