/*
 * Keeps a horizontal row item's image and divider views for reuse.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;
import android.widget.ImageView;

/**
 * View持有者
 * 
 */
class HorizontalItemHolder {
	ImageView image;
	View divider;
}
