/*
 * Carries scroller events into WheelView state. A scroll start sets isScrollingPerformed and
 * notifies listeners. Each scroll step applies the distance, then clamps scrollingOffset to plus
 * or minus the view height and stops the scroller when clamped. Finishing notifies the end only
 * after a recorded start, then zeroes the offset and redraws.
 */
package cn.galnerel.happyhelp.view;

class WheelScrollListener implements com.fct.android.wheelview.ScrollingListener {

    final WheelView wheelView;

    WheelScrollListener(WheelView view) {
        wheelView = view;
    }

    @Override
    public void onStarted() {
        wheelView.isScrollingPerformed = true;
        wheelView.notifyScrollingListenersAboutStart();
    }

    @Override
    public void onScroll(int distance) {
        wheelView.doScroll(distance);
        int height = wheelView.getHeight();
        // For example, with a height of 300, an offset of 420 becomes 300 and scrolling stops.
        if(wheelView.scrollingOffset > height) {
            wheelView.scrollingOffset = height;
            wheelView.scroller.stopScrolling();
        } else if(wheelView.scrollingOffset < -height) {
            wheelView.scrollingOffset = -height;
            wheelView.scroller.stopScrolling();
        }

    }

    @Override
    public void onFinished() {
        if(wheelView.isScrollingPerformed) {
            wheelView.notifyScrollingListenersAboutEnd();
            wheelView.isScrollingPerformed = false;
        }

        wheelView.scrollingOffset = 0;
        wheelView.invalidate();
    }

    @Override
    public void onJustify() {
        // An offset of 1 or -1 is too small to trigger a justifying scroll; 2 or more scrolls back
        // by the full offset.
        if(Math.abs(wheelView.scrollingOffset) > 1) {
            wheelView.scroller.scroll(wheelView.scrollingOffset, 0);
        }

    }
}
