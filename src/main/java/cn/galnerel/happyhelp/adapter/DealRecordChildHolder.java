/*
 * Caches a child row's views so recycled rows are rebound without findViewById.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.galnerel.happyhelp.view.CircleAvatarView;

class DealRecordChildHolder 
{
    CircleAvatarView avatar;
    TextView     dealCoin;
    TextView     guessCoin;
    ImageView    goodImage;
}
