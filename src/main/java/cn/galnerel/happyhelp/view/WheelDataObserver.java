/*
 * Relays adapter data notifications to WheelView.rebuildItems, passing false when data changes and
 * true when it is invalidated.
 */
package cn.galnerel.happyhelp.view;

import android.database.DataSetObserver;

class WheelDataObserver extends DataSetObserver {

    final WheelView view;

    WheelDataObserver(WheelView wheelView) {
        view = wheelView;
    }

    @Override
    public void onChanged() {
        view.rebuildItems(false);
    }

    @Override
    public void onInvalidated() {
        view.rebuildItems(true);
    }
}
