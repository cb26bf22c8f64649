/*
 * Caches the child views of one collected-post row so that getView can refill recycled rows. These
 * are the author header, the text, the thumbnail strip with its overflow icon, the four action
 * areas with their counts, and the voice player.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

class CollectDynamicViewHolder
{
    CircleAvatarView avatarView;
    TextView nickNameTv;
    TextView timeTv;
    RelativeLayout contentContainer;
    TextView contentTv;
    RelativeLayout imageContainer;
    LinearLayout imageLayout;
    ImageView moreIv;
    LinearLayout shareLayout;
    LinearLayout commentLayout;
    LinearLayout praiseLayout;
    LinearLayout reportLayout;
    TextView shareNumTv;
    TextView commentNumTv;
    TextView praiseNumTv;
    TextView reportTv;
    RecordView recordView;
}
