/*
 * Holds a grid cell's thumbnail and checkbox for reuse across binds.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

class ImageGridViewHolder {
    ImageView image;
    CheckBox checkBox;
}
