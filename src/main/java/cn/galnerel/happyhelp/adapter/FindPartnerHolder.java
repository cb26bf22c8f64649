package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

/**
 * Caches one partner row's views, including the thumbnail strip and the more icon, so recycled
 * rows skip findViewById.
 */
class FindPartnerHolder
{
    CircleAvatarView avatar;
    TextView     titleTv,contentTv;
    RecordView   recordView;
    RelativeLayout imageRl;
    LinearLayout   imageLl;
    ImageView    moreIcon;
    TextView     coinNumTv,distanceTv,timeTv;
}
