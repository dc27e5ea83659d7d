/*
 * ViewPager transformer that turns each page about the vertical edge nearest the centre page,
 * giving a cube-like effect.
 */
package ru.bravilor.presentation.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CubeTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position <= 0f ? page.getWidth() : 0f);
        page.setPivotY(page.getHeight() * 0.5f);
        // Rotation grows with the offset: position -1 gives -15 degrees and 0.5 gives 7.5.
        page.setRotationY(15f * position);
    }

}
