/*
 * View holder carrying a single title TextView.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.TextView;

class GroupTitleHolder {
    TextView titleView;
}
