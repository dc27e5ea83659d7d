/*
 * Turns raw touch events on a view into press, long-press, tap and four-direction swipe callbacks
 * that subclasses override as needed. onTouch passes each event to a GestureDetector whose inner
 * GestureListener calls the hook methods, and each boolean hook returns false by default, leaving
 * the event unconsumed. The mLongClicked flag is shared by both classes: onLongPress sets it, the
 * next ACTION_UP is then consumed by onTouch as onLongPressUp instead of reaching the detector,
 * and onDown clears it at the start of every gesture.
 */
package ru.bravilor.presentation.base.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Класс помощник для распознавания тачей в разные стороны
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    /**
     * True from onLongPress until the following ACTION_UP or the next onDown, whichever comes
     * first.
     */
    private boolean mLongClicked;

    public OnSwipeTouchListener(Context ctx) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    /**
     * Событие начала "Нажатия"
     */
    public void onPressDown() {
    }

    /**
     * Событие начала "Длинного Нажатия"
     */
    public void onLongPressDown() {
    }

    /**
     * Событие показа "Нажатия" (палец опущен, но еще не сдвинут и не поднят)
     */
    public void onShowPressDown() {
    }

    /**
     * Событие окончания "Долгого Нажатия"
     */
    public void onLongPressUp() {
    }

    /**
     * Событие нажатия
     */
    public boolean onClick() {
        return false;
    }

    /**
     * Свайп слишком мал в любом направлении
     */
    public boolean onSmallSwipe() {
        return false;
    }

    /**
     * Касание вправо
     */
    public boolean onSwipeRight() {
        return false;
    }

    /**
     * Касание влево
     */
    public boolean onSwipeLeft() {
        return false;
    }

    /**
     * Касание вверх
     */
    public boolean onSwipeTop() {
        return false;
    }

    /**
     * Касание вниз
     */
    public boolean onSwipeBottom() {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While a long press is active, the release is handled here, so onLongPressUp fires and
        // the detector never sees that ACTION_UP.
        if (mLongClicked && event.getAction() == MotionEvent.ACTION_UP) {
            mLongClicked = false;
            onLongPressUp();
            return true;
        } else
            return gestureDetector.onTouchEvent(event);
    }

    @SuppressWarnings("FieldCanBeLocal")
    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Clearing here also covers a long press that ended without ACTION_UP, such as a
            // cancelled gesture, so a stale flag cannot swallow the next release.
            mLongClicked = false;
            onPressDown();
            // Returning true makes the down event count as consumed, so the view keeps receiving
            // the rest of the gesture.
            return true;
        }


        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Whether the tap is consumed depends on onClick, which returns false unless
            // overridden.
            return onClick();
        }

        @Override
        public void onShowPress(MotionEvent e) {
            onShowPressDown();
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // Set before the hook so that onTouch already treats the coming release as the end of
            // a long press.
            mLongClicked = true;
            onLongPressDown();
        }

        @Override
        public boolean onFling(MotionEvent event, MotionEvent event2, float velocityX, float velocityY) {
            boolean flag = false;
            try {
                // event is the gesture's first down event and event2 the current one, so the
                // deltas measure the whole movement.
                float deltaY = event2.getY() - event.getY();
                float deltaX = event2.getX() - event.getX();
                // The larger axis decides the direction; equal deltas fall to the vertical branch.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    // Both distance and speed must exceed 100: deltaX 150, deltaY -40 and
                    // velocityX 300 give a right swipe, while deltaX 80 gives onSmallSwipe.
                    if (Math.abs(deltaX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        flag = deltaX > 0 ? onSwipeRight() : onSwipeLeft();
                    } else {
                        flag = onSmallSwipe();
                    }
                } else {
                    if (Math.abs(deltaY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        // Screen Y grows downward, so a positive deltaY is a swipe toward the
                        // bottom.
                        flag = deltaY > 0 ? onSwipeBottom() : onSwipeTop();
                    } else{
                        flag= onSmallSwipe();
                    }
                }

            } catch (Exception exception) {
                // Any exception is printed and flag stays false, so the fling is reported as not
                // consumed.
                exception.printStackTrace();
            }

            return flag;
        }
    }
}
