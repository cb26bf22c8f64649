package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

/**
 * 困难列表
 */
class ProInfoViewHolder {
    /** 用户头像 */
    CircleAvatarView avatarView;
    /** 标题 */
    TextView titleView;
    /** 内容 */
    TextView contentView;
    /** 语音 */
    RecordView voiceView;
    /** 照片布局 */
    RelativeLayout imageLayout;
    /** 照片容器 */
    LinearLayout imageContainer;
    /** 更多图片点击 */
    ImageView moreView;
    /** 功德币 */
    TextView coinView;
    /** 距离view */
    TextView distanceView;
    /** 等待时间 */
    TextView timeView;
}
