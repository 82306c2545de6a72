/*
 * A ViewPager whose swipe handling can be switched off at runtime by a flag.
 */
package com.lw.innovatorylauncher.utils;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The home pager; paging by swipe can be switched off while the all-apps panel is open.
 */
public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is off, both touch methods return false without calling the superclass. The
        // pager then neither claims nor handles touches, and child views still receive them.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
