/*
 * Scales ViewPager pages about their centre, so the page in focus is full size and its neighbours
 * shrink toward 0.8.
 */
package com.obralix.wallpaper.ui.custom;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private Pivot pivotX;
    private Pivot pivotY;
    private float minScale;
    private float maxScale;
    private float scaleRange;

    public ScalePageTransformer() {
        pivotX = Pivot.HorizontalPivot.CENTER.createPivot();
        pivotY = Pivot.VerticalPivot.CENTER.createPivot();
        minScale = 0.8f;
        maxScale = 1.0f;
        scaleRange = maxScale - minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        pivotX.applyPivot(page);
        pivotY.applyPivot(page);
        // Position 0 gives 1.0, 0.5 gives 0.9 and 1 gives 0.8; pages further out keep shrinking,
        // so 2 gives 0.6.
        float scaleFactor = minScale + scaleRange * (1 - Math.abs(position));
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);
    }
}
