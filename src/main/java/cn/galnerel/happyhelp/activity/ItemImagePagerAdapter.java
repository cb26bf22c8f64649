/*
 * Supplies one image page per entry of SelfItemActivity.items to the activity's viewPager. Each
 * page is inflated, its image handed to the activity's image loader, and the view registered with
 * the pager under its position. destroyItem can then find the same view again.
 */
package cn.galnerel.happyhelp.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.SelfItemBean;
import cn.galnerel.happyhelp.view.OutlineContainer;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

class ItemImagePagerAdapter extends PagerAdapter {

    final SelfItemActivity activity;

    ItemImagePagerAdapter(SelfItemActivity selfItemActivity) {
        super();
        activity = selfItemActivity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity, R.layout.hh_pager_image, null);
        ImageView imgImageView = (ImageView) view.findViewById(cn.galnerel.happyhelp.R.id.pager_img);
        activity.imageLoader.displayImage(activity.items.get(position).getImg(), new ImageViewAware(imgImageView));
        // -1 for width and height is MATCH_PARENT, so the page fills the pager.
        container.addView(view, -1, -1);
        activity.viewPager.setViewForPosition(view, position);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Looks the view up by position instead of using the passed object, relying on the
        // registration made in instantiateItem.
        container.removeView(activity.viewPager.findViewForPosition(position));
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        boolean returnValue = true;
        // When the pager has wrapped a page in an OutlineContainer, the page is that container's
        // first child, so the child is compared with the key.
        if (view instanceof OutlineContainer)
            returnValue = ((OutlineContainer) view).getChildAt(0) == object;
        else
            returnValue = view == object;
        return returnValue;
    }
}
