/*
 * Holds a grid cell's image view and delete view so that recycled cells skip the view lookups.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;

class ImageGridViewHolder3 {
    ImageView deleteView;
    /** 图片 */
    ImageView imageView;

    ImageGridViewHolder3() {
    }
}
