package com.weltetia.global.bundles.productdetail;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

class PathAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    PathAnimatorUpdateListener(ProductDetailActivity productDetailActivity, PathMeasure pathMeasure, float[] position) {
        from = productDetailActivity;
        measure = pathMeasure;
        points = position;
    }

    final ProductDetailActivity from;
    final PathMeasure measure;
    final float[] points;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is a distance along the path. getPosTan writes x to points[0] and y
        // to points[1], so points needs at least two floats and is reused on every frame.
        float value = (float) animation.getAnimatedValue();
        measure.getPosTan(value, points, null);
        from.addCartTextView.setX(points[0]);
        from.addCartTextView.setY(points[1]);
    }
}
