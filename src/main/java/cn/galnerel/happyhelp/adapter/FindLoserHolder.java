package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

/**
 * Caches one row's views, including the thumbnail strip containers and the more icon, so getView
 * rebinds recycled rows without findViewById.
 */
class FindLoserHolder
{
    CircleAvatarView avatar;
    TextView     titleTv,contentTv;
    RecordView   recordView;
    TextView     coinNumTv,distanceTv,timeTv;
    ImageView    coinIcon,moreIcon;
    RelativeLayout imageRl;
    LinearLayout      imageLl;
}
