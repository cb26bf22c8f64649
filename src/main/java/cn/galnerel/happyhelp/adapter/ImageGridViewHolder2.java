/*
 * Caches a grid cell's image and delete icon between binds.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.ImageView;

class ImageGridViewHolder2 {
    ImageView imageView;
    ImageView deleteView;
}
