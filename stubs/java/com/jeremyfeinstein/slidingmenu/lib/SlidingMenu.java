/*
 * Replacement of com.jeremyfeinstein.slidingmenu.lib.SlidingMenu written for this app from its callers
 * (BaseHomeSlide, AdmobManager, SlidingFragmentActivity): the menu view lies behind, the content view
 * lies above and is moved to the side while the menu shows. It opens and closes only through toggle.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnClosedListener {
        void onClosed();
    }

    private FrameLayout behind;
    private FrameLayout above;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private int behindOffset;
    private boolean menuShowing;
    private OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        behind.setVisibility(View.INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The view shown behind the content (the menu). */
    public void setMenu(View v) {
        behind.removeAllViews();
        behind.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The view shown above (the activity's content). */
    public void setContent(View v) {
        above.removeAllViews();
        above.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The menu always lies on the left, the only mode the app sets. */
    public void setMode(int mode) {
    }

    /** The menu is never opened by touch, only by toggle. */
    public void setTouchModeAbove(int touchMode) {
    }

    public void setShadowWidthRes(int dimenRes) {
        shadowWidth = getResources().getDimensionPixelSize(dimenRes);
        invalidate();
    }

    public void setShadowDrawable(int drawableRes) {
        shadowDrawable = getResources().getDrawable(drawableRes);
        invalidate();
    }

    /** The width of the content that stays visible while the menu shows; the menu fills the rest. */
    public void setBehindOffsetRes(int dimenRes) {
        behindOffset = getResources().getDimensionPixelSize(dimenRes);
        ((LayoutParams) behind.getLayoutParams()).rightMargin = behindOffset;
        behind.requestLayout();
        applyState();
    }

    /** The menu shows at once, with no fade. */
    public void setFadeDegree(float degree) {
    }

    public void setOnClosedListener(OnClosedListener listener) {
        this.onClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /** Opens a closed menu, closes an open one; the change is immediate. */
    public void toggle(boolean animate) {
        menuShowing = !menuShowing;
        applyState();
        if (!menuShowing && onClosedListener != null) {
            onClosedListener.onClosed();
        }
    }

    private void applyState() {
        if (menuShowing) {
            behind.setVisibility(View.VISIBLE);
            above.setTranslationX(Math.max(0, getWidth() - behindOffset));
        } else {
            above.setTranslationX(0);
            behind.setVisibility(View.INVISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyState();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (menuShowing && shadowDrawable != null && shadowWidth > 0) {
            int left = (int) above.getTranslationX();
            shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}
