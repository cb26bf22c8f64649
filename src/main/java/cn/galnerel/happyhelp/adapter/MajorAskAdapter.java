/*
 * Fills each row of the expert room list from a MajorRoomListBean, reusing row views through a
 * MajorAskViewHolder kept in the view tag, and picks texts, icons and the wait-button state from
 * the bean's string flags. Every bind attaches fresh click listeners for the row; they call back
 * into joinQueue and praiseRoom, which post the stored token with the room id and pass the reply
 * to LineUpCallback or PraiseCallback. Those callbacks change a flag on the bean at that position
 * and call notifyDataSetChanged, so getView redraws the row from the new flag. Requests to enter a
 * room go to the handler instead.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.MajorRoomListBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.CircleAvatarView;

import com.fct.android.util.Logger;

/**
 * 专家房间列表Adapter
 *@ClassName: MajorAskAdapter 
 *@Package cn.galnerel.happyhelp.adapter 
 */
public class MajorAskAdapter extends ListBaseAdapter<MajorRoomListBean> {
	
	/**
	 * Receives the enter-room message (what 2, obj the row position) from MajorRoomClickListener;
	 * this class only stores it.
	 */
	Handler handler;
	
	public MajorAskAdapter(Context context, Handler handler){
		super(context);
		this.handler = handler;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		MajorAskViewHolder holder = null;
		// A new row inflates the layout and looks up its views once; a recycled row gets them back
		// from the tag, so a value set below stays on the view until a later bind sets it again.
		if(convertView == null){
			holder = new MajorAskViewHolder();
			convertView = View.inflate(context, R.layout.hh_major_ask_item, null);
			holder.avatar = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
			holder.coinNum = (TextView) convertView.findViewById(R.id.hh_major_ask_item_coinNum);
			holder.coinFlag = (ImageView) convertView.findViewById(R.id.hh_major_ask_item_coinFlag);
			holder.experienceNum = (TextView) convertView.findViewById(R.id.hh_major_ask_item_experienceNum);
			holder.workStateText = (TextView) convertView.findViewById(R.id.hh_majorAsk_item_workStateTv);
			holder.workStateFlag = (ImageView) convertView.findViewById(R.id.hh_majorAsk_item_workStateFlag);
			holder.commentNum = (TextView) convertView.findViewById(R.id.hh_major_ask_item_commentNum);
			holder.currentPersonNum = (TextView) convertView.findViewById(R.id.hh_major_ask_item_currentPersonNum);
			holder.totalPersonNum = (TextView) convertView.findViewById(R.id.hh_major_ask_item_totalPersonNum);
			holder.waitButton = (Button) convertView.findViewById(R.id.hh_major_ask_item_waitBtn);
			holder.nickName = (TextView) convertView.findViewById(R.id.hh_major_ask_item_nickName);
			holder.praiseIcon = (ImageView) convertView.findViewById(R.id.hh_major_ask_item_praise);
			holder.readmeText = (TextView) convertView.findViewById(R.id.hh_major_ask_item_readmeTv);
			convertView.setTag(holder);
		}else{
			holder = (MajorAskViewHolder) convertView.getTag();
		}
		
		MajorRoomListBean majorRoomList = getItem(position);
		
		holder.nickName.setText(majorRoomList.getExperts()); // 昵称
		
		
		String hhpb = majorRoomList.getHhpb();
		
		// Any price other than "0" shows the number with the coin icon; "0" shows the free text
		// with the praise icon instead, so praise is only offered on free rooms.
		if(!"0".equals(hhpb)){
			holder.coinNum.setText(hhpb);
			holder.coinFlag.setVisibility(View.VISIBLE);
			holder.praiseIcon.setVisibility(View.GONE);
		}else{
			holder.coinNum.setText("无偿");
			holder.coinFlag.setVisibility(View.GONE);
			holder.praiseIcon.setVisibility(View.VISIBLE);
			// Empty or "0" means not praised and "1" means praised; any other value leaves the
			// selection the recycled row already had.
			if(TextUtils.isEmpty(majorRoomList.getIs_good()) || majorRoomList.getIs_good().equals("0")){
				holder.praiseIcon.setSelected(false);
			}else if(!TextUtils.isEmpty(majorRoomList.getIs_good()) && majorRoomList.getIs_good().equals("1")){
				holder.praiseIcon.setSelected(true);
			}
		}
		
		// Empty years counts as 0. For example "12" shows "10+年经验" and "3" shows "3年经验".
		int yearInt = 0;
		if(!TextUtils.isEmpty(majorRoomList.getYears())){
			yearInt = Integer.parseInt(majorRoomList.getYears());
		}
		if(yearInt > 10){
			holder.experienceNum.setText("10+年经验");
		}else{
			holder.experienceNum.setText(yearInt + "年经验");
		}
		
		// Only "1" counts as open, with the green dot and avatar flag true; any other value, null
		// included, takes the closed branch with the red dot.
		String is_business = majorRoomList.getIs_business();
		if("1".equals(is_business)){// 营业中,绿点
			holder.workStateText.setText("营业");
			holder.workStateFlag.setImageResource(R.drawable.hh_green_dot);
			holder.avatar.loadAvatar(context, majorRoomList.getHeadimg(), true); // 门头和头像
		}else{// 休业
			if("1".equals(majorRoomList.getIs_note())){// 可留言
				holder.workStateText.setText("可留言");
			}else{
				holder.workStateText.setText("休业");
			}
			holder.workStateFlag.setImageResource(R.drawable.hh_red_dot);
			holder.avatar.loadAvatar(context, majorRoomList.getHeadimg(), false); // 门头和头像
		}
		
		holder.avatar.showAvatarLevel(context, majorRoomList.getAvatar_circle(), majorRoomList.getLevel(), majorRoomList.getSlevel());
		
		holder.commentNum.setText("(" + majorRoomList.getComment_num() + "个人好评)"); // 好评数目
		// 计算排队人数
		String currentPersonNumStr = majorRoomList.getCurrent_person_num(); // 当前房间人数
		String peopleLimitStr = majorRoomList.getPeople(); // 当前房间人数限制
		String lineUpNumStr = majorRoomList.getLine_up(); // 当前排队人数
		
		// Both counts default to 0 when empty; they decide the shown count and whether the room is
		// full.
		int currentPersonNum = 0;
		int peopleLimit = 0;
		
		if(!TextUtils.isEmpty(currentPersonNumStr)){ // 当前房间人数
			currentPersonNum = Integer.parseInt(currentPersonNumStr);
		}
		if(!TextUtils.isEmpty(peopleLimitStr)){ // 当前房间人数限制
			peopleLimit = Integer.parseInt(peopleLimitStr);
		}

		// The shown count is capped at the limit: 7 present with a limit of 5 shows "5/", while 3
		// present shows "3/" from the raw string.
		if(currentPersonNum > peopleLimit){
			holder.currentPersonNum.setText(peopleLimit + "/");
		}else{
			holder.currentPersonNum.setText(currentPersonNumStr + "/");
		}
		
		// The limit is shown as received, not as the parsed number.
		holder.totalPersonNum.setText(peopleLimitStr + "人");
		
		// Only is_business "2" hides the button here, so any other value, null included, reaches
		// the queue logic for rooms that are not the user's own.
		if(!"1".equals(majorRoomList.getIsself()) && !"2".equals(is_business) ){// 不是自己的房间且营业中或者可留言中
			// 是否排队中;房间人满是否排队;房间人未满是否排队
			if("1".equals(majorRoomList.getIs_room_line())){ // "1为已经排队,0为未排队", 排队中,灰白色按钮
				holder.waitButton.setVisibility(View.VISIBLE);
				holder.waitButton.setBackgroundResource(R.drawable.hh_fullbtn_red_bg_n);
				holder.waitButton.setTextColor(context.getResources().getColor(R.color.color_white));
				holder.waitButton.setText("排队中");
				holder.waitButton.setEnabled(false);
			}else{
				// A room with free places needs no queue, so the button is hidden while keeping
				// its layout space.
				if(currentPersonNum < peopleLimit){ // 房间人未满
					holder.waitButton.setVisibility(View.INVISIBLE);
				}else{
					if("0".equals(lineUpNumStr)){ // 房间人满且未排队,排队,红色按钮
						holder.waitButton.setVisibility(View.VISIBLE);
						holder.waitButton.setBackgroundResource(R.drawable.hh_emptybtn_red_bg);
						holder.waitButton.setTextColor(context.getResources().getColor(R.color.hh_red_black_seclector));
						holder.waitButton.setText("排队");
						holder.waitButton.setEnabled(true);
					}else{ // 排队中的
						holder.waitButton.setVisibility(View.VISIBLE);
						holder.waitButton.setBackgroundResource(R.drawable.hh_emptybtn_red_bg);
						holder.waitButton.setTextColor(context.getResources().getColor(R.color.hh_red_black_seclector));
						// For example line_up "3" on a full room shows "3人排队" and still lets the
						// user join the queue.
						holder.waitButton.setText(lineUpNumStr + "人排队");
						holder.waitButton.setEnabled(true);
					}
				}
				// Checked last so the enter state replaces whichever queue button was chosen
				// above, and enables the button again.
				if(1 == majorRoomList.getIn_room_type()){ // 有进入状态
					holder.waitButton.setVisibility(View.VISIBLE);
					holder.waitButton.setBackgroundResource(R.drawable.hh_in_major_room_bg);
					holder.waitButton.setTextColor(context.getResources().getColor(R.color.color_white));
					holder.waitButton.setText("进入");
					holder.waitButton.setEnabled(true);
				}
			}
		}else{ // 为自己的房间或者休业中, 隐藏恒定按钮
			holder.waitButton.setVisibility(View.INVISIBLE);
		}
		
		String readMeStr = majorRoomList.getDescribe();
		// Experience and introduction share one spot: the years line shows only when there is no
		// description, otherwise the tappable introduction replaces it.
		if(TextUtils.isEmpty(readMeStr)){ // 无自我介绍,显示工作年限
			holder.experienceNum.setVisibility(View.VISIBLE);
			holder.readmeText.setVisibility(View.GONE);
		}else{ // 已经填写自我介绍,显示
			holder.experienceNum.setVisibility(View.GONE);
			holder.readmeText.setVisibility(View.VISIBLE);
		}
		
		// The listener gets the bean of this bind, so a recycled row never acts on the room it
		// showed before.
		holder.waitButton.setOnClickListener(new MajorRoomClickListener(this, majorRoomList, position));
		
		String hhpid = majorRoomList.getHhpid();
		holder.avatar.setAvatarClickAction(context, hhpid);
		// Unlike the wait button, the praise listener keeps only the position and reads the bean
		// when tapped.
		holder.praiseIcon.setOnClickListener(new PraiseClickListener3(this, position));
		// 查看专业房间的详细自我介绍
		holder.readmeText.setOnClickListener(new RoomDetailClickListener(this, majorRoomList));
		
		return convertView;
	}
	
	/**
	 * 请求排队
	 * @param position
	 * @param roomid
	 */
	void joinQueue(final int position, String roomid){

		// Posts the user's token with the room id; the callback gets loadingProgress true and the
		// position so the reply can mark that row as queued.
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", prefs.getToken());
		params.addParam("roomid", roomid);

		// 只记录地址, 不记录带令牌的参数
		Logger.debug("MajorAskAdapter", "https://api.example/index.php?m=room&c=user&a=proferoom_stack");
		
		httpClient.post("https://api.example/index.php?m=room&c=user&a=proferoom_stack", params.getParams(), new LineUpCallback(this, context, true, position));
	}
	
	
	
	/**
	 * 专业房间点赞
	 * @param roomid
	 * @param position
	 */
	void praiseRoom(String roomid, final int position){
		// type "1" is sent with every praise, and the post overload taking a context is used here,
		// unlike in joinQueue.
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", prefs.getToken());
		params.addParam("room_id", roomid);
		params.addParam("type", "1");

		// 只记录地址, 不记录带令牌的参数
		Logger.debug("MajorAskAdapter", "https://api.example/index.php?m=app&c=user_dynamic&a=room_good");
		
		httpClient.post(context, "https://api.example/index.php?m=app&c=user_dynamic&a=room_good", params.getParams(), new PraiseCallback(this, context, true, position));
	}
}
