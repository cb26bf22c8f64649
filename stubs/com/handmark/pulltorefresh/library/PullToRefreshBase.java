// Stand-in for the PullToRefresh library's PullToRefreshBase: a vertical layout holding the refreshable view, with pull down / pull up labels.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Receives a pull from the top (refresh) and from the bottom (load more). */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerLabel;
    private final TextView footerLabel;
    private final int touchSlop;
    @SuppressWarnings("rawtypes")
    private OnRefreshListener2 listener;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setPadding(0, 0, 0, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLabel = newLabel(context);
        footerLabel = newLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        // The layout's id and visibility belong to this view, not to the one inside it.
        refreshableView.setId(View.NO_ID);
        refreshableView.setVisibility(View.VISIBLE);
        addView(headerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(0, pad, 0, pad);
        label.setVisibility(View.GONE);
        return label;
    }

    /** Builds the scrolling view; attrs are the layout's, so list attributes reach it. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener2<? extends View> listener) {
        this.listener = listener;
    }

    /** Ends a refresh or load: the labels go and further pulls are taken again. */
    public final void onRefreshComplete() {
        refreshing = false;
        pulling = 0;
        headerLabel.setVisibility(View.GONE);
        footerLabel.setVisibility(View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            detectPull(event);
        }
        return pulling != 0;
    }

    /** Sets pulling once the finger has moved past the slop at the top or the bottom end. */
    private void detectPull(MotionEvent event) {
        float dy = event.getY() - downY;
        if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
            pulling = 1;
        } else if (dy < -touchSlop && !refreshableView.canScrollVertically(1)) {
            pulling = -1;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing) {
            return false;
        }
        boolean enough = Math.abs(event.getY() - downY) > 4 * touchSlop;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    detectPull(event);
                }
                if (pulling != 0) {
                    TextView label = pulling > 0 ? headerLabel : footerLabel;
                    label.setVisibility(View.VISIBLE);
                    label.setText(enough ? "松开刷新" : pulling > 0 ? "下拉刷新" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling != 0 && enough) {
                    startRefresh(pulling > 0);
                } else {
                    onRefreshComplete();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                break;
            default:
                break;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void startRefresh(boolean fromTop) {
        refreshing = true;
        TextView label = fromTop ? headerLabel : footerLabel;
        label.setVisibility(View.VISIBLE);
        label.setText(fromTop ? "正在刷新..." : "正在加载...");
        if (listener == null) {
            onRefreshComplete();
        } else if (fromTop) {
            listener.onPullDownToRefresh(this);
        } else {
            listener.onPullUpToRefresh(this);
        }
    }
}
