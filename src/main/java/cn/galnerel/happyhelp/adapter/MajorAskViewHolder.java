package cn.galnerel.happyhelp.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;

/**
 * Views of one hh_major_ask_item row, kept in the row's tag so lookups run only on inflate.
 */
class MajorAskViewHolder {
	
	CircleAvatarView avatar; // 头像
	
	TextView coinNum; // 币数, 为0时显示"无偿"
	ImageView coinFlag;
	ImageView praiseIcon; // 点赞按钮
	
	TextView experienceNum; // 工作经验
	
	TextView workStateText; // 房间营业状态
	ImageView workStateFlag; // 营业状态图片
	
	TextView commentNum; // 房间好评人数
	
	TextView currentPersonNum; //当前房间人数
	TextView totalPersonNum; // 总共可以进入房间的人数
	
	TextView nickName; // 专家昵称
	
	Button waitButton; // 排队按钮
	
	TextView readmeText; // 自我介绍
}
