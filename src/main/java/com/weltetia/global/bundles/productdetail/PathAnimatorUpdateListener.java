/*
 * Moves the add-to-cart text view along a path while an animation runs. Each frame's animated
 * value is read as a distance along the measured path and turned into x and y.
 */
package com.weltetia.global.bundles.productdetail;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

class PathAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    PathAnimatorUpdateListener(ProductDetailActivity productDetailActivity, PathMeasure pathMeasure, float[] position) {
        activity = productDetailActivity;
        measure = pathMeasure;
        points = position;
    }

    final ProductDetailActivity activity;
    final PathMeasure measure;
    final float[] points;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // getPosTan writes x to points[0] and y to points[1]. The tangent is not needed, so null
        // is passed. The animator must produce floats.
        measure.getPosTan(value, points, null);
        activity.addCartTextView.setX(points[0]);
        activity.addCartTextView.setY(points[1]);
    }
}
