/*
 * Caches one LostAskAdapter row's views as its tag, so lookups by id run only when the row is
 * first inflated.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

class LostAskViewHolder {
    CircleAvatarView avatar;
    TextView title;
    TextView content;
    RecordView voice;
    ImageView moreIcon;
    ImageView praise;
    LinearLayout imageLayout;
    RelativeLayout imageContainer;
    ImageView coinIcon;
    TextView coinNum;
    TextView distance;
    TextView time;
}
