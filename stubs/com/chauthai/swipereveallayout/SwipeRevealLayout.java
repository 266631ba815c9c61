/*
 * Stand-in for com.chauthai:swipe-reveal-layout's SwipeRevealLayout, which no registry here serves:
 * a FrameLayout whose first child (the secondary view, e.g. a delete action) lies at the drag edge
 * behind the second child (the main view). Opening slides the main view aside by the secondary
 * view's width; a horizontal swipe away from the drag edge opens it and the other way closes it,
 * unless the drag is locked.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 2;

    private int mDragEdge = DRAG_EDGE_LEFT;
    private boolean mLockDrag;
    private boolean mDragging;
    private float mDownX, mDownY;
    private final int mTouchSlop;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(int dragEdge) {
        mDragEdge = dragEdge;
        requestLayout();
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    public void open(boolean animate) {
        slideTo(mDragEdge == DRAG_EDGE_RIGHT ? -secondaryWidth() : secondaryWidth(), animate);
    }

    private void close(boolean animate) {
        slideTo(0, animate);
    }

    private void slideTo(float x, boolean animate) {
        if (getChildCount() < 2) return;
        View main = getChildAt(1);
        main.animate().cancel();
        if (animate) {
            main.animate().translationX(x).start();
        } else {
            main.setTranslationX(x);
        }
    }

    private int secondaryWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) return;
        // The secondary view sits at the drag edge, whatever gravity it was given.
        View secondary = getChildAt(0);
        int w = secondary.getMeasuredWidth();
        int l = mDragEdge == DRAG_EDGE_RIGHT ? right - left - getPaddingRight() - w : getPaddingLeft();
        secondary.layout(l, secondary.getTop(), l + w, secondary.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackDrag(ev);
        return !mLockDrag;
    }

    private void trackDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mLockDrag && !mDragging && Math.abs(dx) > mTouchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The main view moves away from the drag edge to reveal the secondary view.
                    if ((dx < 0) == (mDragEdge == DRAG_EDGE_RIGHT)) {
                        open(true);
                    } else {
                        close(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
    }
}
