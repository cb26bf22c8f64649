/*
 * Supplies the cells of one emoji grid page from a list of FaceItems built by FaceConversionUtil.
 * getView inflates item_face once per new cell and keeps its ImageView in a ViewHolder tag for
 * reuse. Each cell is drawn as one of three kinds: the delete cell, a blank filler with no face
 * code, or a real face whose icon view is tagged with its FaceItem.
 */
package cn.galnerel.happyhelp.face;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.galnerel.happyhelp.R;

import java.util.List;

public class FaceAdapter extends BaseAdapter {

    private Context context;
    private List<FaceItem> faces;

    @Override
    public Object getItem(int position) {
        return getFace(position);
    }

    public FaceAdapter(Context c, List<FaceItem> faces) {
        this.context = c;
        this.faces = faces;
    }

    @Override
    public int getCount() {
        return faces.isEmpty() ? 0 : faces.size();
    }

    public FaceItem getFace(int position) {
        return faces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_face, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_iv_face);
            convertView.setTag(holder);
        } else {
            // A recycled view is rebound below with the image and tag of its new position.
            holder = (ViewHolder) convertView.getTag();
        }

        FaceItem e = getFace(position);
        // The delete cell shows its icon but carries no FaceItem tag, unlike a real face.
        if (e.getResId() == R.drawable.face_delete_icon) {
            convertView.setBackgroundDrawable(null);
            holder.icon.setTag(null);
            holder.icon.setImageResource(e.getResId());
        } else {
            // Blank fillers clear the image, background and tag because a recycled view may still
            // show the face of its previous position.
            if (TextUtils.isEmpty(e.getFaceCode())) {
                convertView.setBackgroundDrawable(null);
                holder.icon.setTag(null);
                holder.icon.setImageDrawable(null);
            } else {
                holder.icon.setTag(e);
                holder.icon.setImageResource(e.getResId());
            }
        }
        return convertView;
    }
}
