package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

//附近求助Adapter holder
class NearAskViewHolder {
	CircleAvatarView avatar;
	TextView content;//详细求助内容
	TextView title;//求助主题
	TextView coinNum;//帮助价值
	TextView distance;//距离
	TextView time;//帮助时间
	RecordView recordView;//语音求助栏
	RelativeLayout imageRl;//图片父控件
	LinearLayout imageLl;//求助下方图组
	ImageView moreIv; //更多图标
}
