/*
 * Keeps a face cell's ImageView; FaceAdapter stores it as the cell's tag to skip repeated lookups.
 */
package cn.galnerel.happyhelp.face;

import android.widget.ImageView;

class ViewHolder {
    ImageView icon;
}
