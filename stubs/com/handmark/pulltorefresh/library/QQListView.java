// Stand-in for QQListView (kept with the PullToRefresh library): a ListView whose rows, swiped to the left, show buttons (delete, or share and report).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

public class QQListView extends ListView {

    private final int touchSlop;
    private DelButtonClickListener buttonListener;
    /** 0: a delete button; any other value: share and report buttons. */
    private int buttonMode;
    private PopupWindow buttons;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;

    public QQListView(Context context) {
        this(context, null);
    }

    public QQListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRightButtonClickListener(int mode, DelButtonClickListener listener) {
        this.buttonMode = mode;
        this.buttonListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                if (buttons != null && buttons.isShowing()) {
                    buttons.dismiss();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = downX - event.getX();
                if (buttonListener != null && downPosition >= getHeaderViewsCount()
                        && dx > 3 * touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    showButtons(downPosition);
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    downPosition = INVALID_POSITION;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void showButtons(final int position) {
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return;
        }
        LinearLayout bar = new LinearLayout(getContext());
        if (buttonMode == 0) {
            bar.addView(newButton("删除", Color.rgb(220, 60, 50), position, 0));
        } else {
            bar.addView(newButton("分享", Color.rgb(60, 140, 220), position, 1));
            bar.addView(newButton("举报", Color.rgb(240, 150, 40), position, 2));
        }
        bar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        buttons = new PopupWindow(bar, bar.getMeasuredWidth(), row.getHeight(), true);
        buttons.setOutsideTouchable(true);
        buttons.showAsDropDown(row, row.getWidth() - bar.getMeasuredWidth(), -row.getHeight());
    }

    private Button newButton(String text, int color, final int position, final int which) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(color);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                buttons.dismiss();
                if (which == 0) {
                    buttonListener.deleteClickListener(position);
                } else if (which == 1) {
                    buttonListener.shareClickListener(position);
                } else {
                    buttonListener.reportClickListener(position);
                }
            }
        });
        return button;
    }
}
