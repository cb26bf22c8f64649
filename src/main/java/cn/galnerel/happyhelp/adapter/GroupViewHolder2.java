/*
 * Caches GroupInfoAdapter row views so recycled rows skip findViewById.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.TextView;

import cn.galnerel.happyhelp.view.MaskImage;

class GroupViewHolder2 {
    MaskImage avatarView;
    TextView nameView;
    TextView detailView;
}
