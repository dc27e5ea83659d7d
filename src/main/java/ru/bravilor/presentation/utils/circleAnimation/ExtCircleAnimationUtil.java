/*
 * Builder-style helper. attachActivity, setTargetView and setDestView must all be called before
 * startAnimation, since it uses all three without checks. startAnimation snapshots the target into
 * a bitmap, hides the target, and adds an ImageView copy to the decor view. One AnimatorSet then
 * moves, scales and fades the copy, and the copy is removed when the set ends.
 */
package ru.bravilor.presentation.utils.circleAnimation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * "Fly to" animation: a copy of the target view shrinks into a circle and moves onto the
 * destination view over the activity's content, then disappears, as the target does. The listener hears its start
 * and end.
 */
public class ExtCircleAnimationUtil {

    /**
     * In milliseconds, shared by all five animators.
     */
    private static final long DURATION = 800;

    private Activity activity;
    private View targetView;
    private View destView;
    private Animator.AnimatorListener animationListener;

    public ExtCircleAnimationUtil attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ExtCircleAnimationUtil setTargetView(View view) {
        this.targetView = view;
        return this;
    }

    public ExtCircleAnimationUtil setDestView(View view) {
        this.destView = view;
        return this;
    }

    public ExtCircleAnimationUtil setAnimationListener(Animator.AnimatorListener listener) {
        this.animationListener = listener;
        return this;
    }

    public void startAnimation() {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        // Clamped to at least 1 because createBitmap rejects zero sizes. A target that is not yet
        // laid out gives a 1x1 copy.
        int width = Math.max(targetView.getWidth(), 1);
        int height = Math.max(targetView.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The snapshot is taken before the target is hidden, so the copy shows the target as it
        // looked.
        targetView.draw(new Canvas(bitmap));
        // the copy flies in the target's place: the target itself no longer shows
        targetView.setVisibility(View.INVISIBLE);

        final ImageView copy = new ImageView(activity);
        copy.setImageBitmap(bitmap);
        int[] from = new int[2];
        int[] to = new int[2];
        // Both ends are measured in window coordinates, the same ones the copy is placed by inside
        // the decor view.
        targetView.getLocationInWindow(from);
        destView.getLocationInWindow(to);
        root.addView(copy, new ViewGroup.LayoutParams(width, height));
        copy.setX(from[0]);
        copy.setY(from[1]);
        copy.setClipToOutline(true);

        // Centres the copy on dest. With dest at x 100 and 60 wide, and a copy 200 wide: 100 + 30
        // - 100 = 30. Scaling uses the default pivot at the view's centre, so a centred copy stays
        // centred.
        float toX = to[0] + destView.getWidth() / 2f - width / 2f;
        float toY = to[1] + destView.getHeight() / 2f - height / 2f;
        // The smaller ratio makes the copy fit inside dest. A 200x100 copy flying onto a 40x40
        // dest gives min(0.2, 0.4) = 0.2 and ends at 40x20.
        float scale = Math.min(destView.getWidth() / (float) width, destView.getHeight() / (float) height);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(copy, View.X, toX),
                ObjectAnimator.ofFloat(copy, View.Y, toY),
                ObjectAnimator.ofFloat(copy, View.SCALE_X, scale),
                ObjectAnimator.ofFloat(copy, View.SCALE_Y, scale),
                ObjectAnimator.ofFloat(copy, View.ALPHA, 1f, 0.3f));
        set.setDuration(DURATION);
        // onAnimationEnd also follows a cancel, so the copy is removed either way. The target is
        // not made visible again here.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(copy);
            }
        });
        // The caller's listener is added after the removal listener, so at the end both run in
        // that order.
        if (animationListener != null) {
            set.addListener(animationListener);
        }
        set.start();
    }
}
