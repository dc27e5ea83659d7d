/*
 * ViewPager whose swiping stays off until setPagingEnabled(true) and whose height can optionally
 * follow its tallest child. Both flags start false, so by default it ignores touches and reports
 * that it cannot scroll horizontally.
 */
package ru.bravilor.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ExtViewPager extends ViewPager {
    private boolean isAutoMeasureEnabled;
    private boolean isPagingEnabled;

    public ExtViewPager(Context context) {
        super(context);
        this.isPagingEnabled = false;
        this.isAutoMeasureEnabled = false;
    }

    public ExtViewPager(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.isPagingEnabled = false;
        this.isAutoMeasureEnabled = false;
    }

    /**
     * The && short-circuits, so while paging is disabled the parent ViewPager never sees the
     * check, touch or intercept.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return isPagingEnabled && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionevent) {
        return isPagingEnabled && super.onInterceptTouchEvent(motionevent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isAutoMeasureEnabled) {
            // Height becomes the tallest child's height
            int maxHeight = 0;
            for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
                View view = getChildAt(childIndex);
                // Each child is measured with the pager's width and an UNSPECIFIED height (mode
                // 0), so it reports its natural height.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 0));
                int childHeight = view.getMeasuredHeight();
                if (childHeight > maxHeight) {
                    maxHeight = childHeight;
                }
            }

            // If no child has height, the incoming spec is kept. Otherwise 0x40000000 is the
            // EXACTLY mode, so children of 120 and 300 px fix the pager at 300 px.
            if (maxHeight != 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, 0x40000000);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        return isPagingEnabled && super.onTouchEvent(motionevent);
    }

    public void setAutoMeasureEnabled(boolean flag) {
        isAutoMeasureEnabled = flag;
    }

    public void setPagingEnabled(boolean flag) {
        isPagingEnabled = flag;
    }
}
