/*
 * Toggles one grid image's selection on click and keeps ImageGridAdapter's selectedCount,
 * selectedPaths and SelectionListener in step. Paths already held in MediaCache count toward
 * maxCount together with selectedCount.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.util.MediaCache;

class ImageCheckListener implements View.OnClickListener {

	private final ImageInfoBean item;
	private final ImageGridViewHolder holder;
    private final ImageGridAdapter adapter;

	ImageCheckListener(ImageGridAdapter adapter,ImageInfoBean item, ImageGridViewHolder holder) {
		this.adapter=adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		String url = item.imageUrl;
		// Example with maxCount 9: 6 cached paths plus 2 selected gives 8, so the tap toggles
		// freely; at 6 plus 3 the else branch only allows deselecting.
		if (MediaCache.paths.size() + adapter.selectedCount < adapter.maxCount) {
			item.isSelected = !item.isSelected;
			if (item.isSelected) {
				holder.checkBox.setChecked(true);
				++adapter.selectedCount;
				if (adapter.listener != null) {
					adapter.listener.onSelectedCountChanged(adapter.selectedCount);
				}
				adapter.selectedPaths.put(url, url);
			} else if (!item.isSelected) {
				holder.checkBox.setChecked(false);
				--adapter.selectedCount;
				if (adapter.listener != null) {
					adapter.listener.onSelectedCountChanged(adapter.selectedCount);
				}
				adapter.selectedPaths.remove(url);
			}
		} else if (MediaCache.paths.size() + adapter.selectedCount >= adapter.maxCount) {
			if (item.isSelected) {
				item.isSelected = !item.isSelected;
				holder.checkBox.setChecked(false);
				--adapter.selectedCount;
			
				if (adapter.listener != null) {
					adapter.listener.onSelectedCountChanged(adapter.selectedCount);
				}
				adapter.selectedPaths.remove(url);
			} else {
				// A new selection past the limit sends an empty message whose code is maxCount and
				// leaves the item unselected.
				adapter.handler.sendEmptyMessage(adapter.maxCount);
			}
		}
	}

}
