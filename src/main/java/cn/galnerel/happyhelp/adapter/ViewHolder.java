/*
 * Holds a title text, a time text and an action button for one row.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.Button;
import android.widget.TextView;

final class ViewHolder {

    TextView titleView;
    TextView timeView;
    Button actionButton;
    
}
