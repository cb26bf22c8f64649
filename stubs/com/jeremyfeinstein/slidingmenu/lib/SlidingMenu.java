// Stand-in for the SlidingMenu library's SlidingMenu: a menu view behind the content, which slides aside to show it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int touchSlop;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;
    private int behindOffset;
    private float fadeDegree;
    private Drawable shadow;
    private int shadowWidth;
    private boolean menuShowing;
    private float downX;
    private float downY;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        behind.setVisibility(View.INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
    }

    /** The view shown when the menu is open. */
    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The view that covers the menu while it is closed. */
    public void setContent(View view, ViewGroup.LayoutParams params) {
        above.removeAllViews();
        above.addView(view, params != null ? params
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
        invalidate();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        menuShowing = true;
        behind.setVisibility(View.VISIBLE);
        // The menu fades in from (1 - fadeDegree) as the content slides aside.
        behind.setAlpha(1f - fadeDegree);
        behind.animate().alpha(1f).setDuration(250);
        int open = Math.max(0, getWidth() - behindOffset);
        above.animate().translationX(mode == LEFT ? open : -open).setDuration(250);
        invalidate();
    }

    public void showContent() {
        menuShowing = false;
        above.animate().translationX(0).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!menuShowing) {
                    behind.setVisibility(View.INVISIBLE);
                }
            }
        });
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // While open, a touch on the part of the content still in view closes the menu.
                return menuShowing && isOnContent(downX);
            case MotionEvent.ACTION_MOVE:
                return isSwipe(event);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && isSwipe(event)) {
            float dx = event.getX() - downX;
            boolean opening = mode == LEFT ? dx > 0 : dx < 0;
            if (opening != menuShowing) {
                toggle();
            }
        } else if (action == MotionEvent.ACTION_UP && menuShowing && isOnContent(event.getX())
                && Math.abs(event.getX() - downX) < touchSlop) {
            showContent();
        }
        return true;
    }

    private boolean isOnContent(float x) {
        float left = above.getTranslationX();
        return x >= left && x <= left + above.getWidth();
    }

    private boolean isSwipe(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        return touchModeAbove == TOUCHMODE_FULLSCREEN && dx > 2 * touchSlop && dx > 2 * dy;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float left = above.getTranslationX();
        if (shadow != null && shadowWidth > 0 && left != 0) {
            int edge = (int) (left > 0 ? left : left + above.getWidth());
            int start = left > 0 ? edge - shadowWidth : edge;
            shadow.setBounds(start, 0, start + shadowWidth, getHeight());
            shadow.draw(canvas);
        }
    }
}
