/*
 * Two parts must change together. The transformer re-places each page vertically, and swapXY maps
 * touches across the same axes. Otherwise a drag would move the pages in a different direction
 * than the finger.
 */
package ru.bravilor.presentation.utils.pdfpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that pages up and down: each page is moved into place vertically and the touch
 * coordinates are swapped, so a vertical swipe turns the page.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // true makes the pager draw its pages in reverse order.
        setPageTransformer(true, new VerticalPageTransformer());
        // The pager's overscroll effect is horizontal, so it is turned off.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // Swaps the axes in proportion to the view's size. On a 1000x2000 pager, (200, 600)
        // becomes (300, 400).
        event.setLocation((event.getY() / height) * width, (event.getX() / width) * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // The same event may still go on to the children, so it is swapped back. Two swaps restore
        // the original coordinates, apart from float rounding.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pager handles every touch with swapped axes, so a vertical drag drives its
        // horizontal scroll.
        return super.onTouchEvent(swapXY(event));
    }

    private static class VerticalPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Pages more than one position away are hidden.
            if (position < -1 || position > 1) {
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f);
                // translationX cancels the pager's own horizontal offset of width times position.
                // translationY then moves the page vertically: at 0.5 the page sits half its
                // height down.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        }
    }
}
