/*
 * Caches the views of one chat row so a recycled row can be rebound without looking its views up
 * again. The fields are package-visible, so listeners in this package can reach them; for example,
 * the click listeners hide loadingView.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordRightView;
import cn.galnerel.happyhelp.view.RecordView;

class ChatViewHolder3 {
    CircleAvatarView avatarView; // 头像

    TextView nameText; // 名字
    RecordView recordView;
    RelativeLayout contentLayout; // 消息内容
    TextView timeText; // 时间
    ImageView contentImageView; // 图片消息
    ProgressBar progressBar; // 加载进度
    ImageView sendStatusView; // 发送状态
    ImageView loadingView;
    // 语音消息的视图
    RecordRightView recordRightView;
    /**
     * Starts true; nothing in this holder changes it.
     */
    public boolean enabled = true;
}
