package com.solvavo.api.ui;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A gallery that turns each child about its vertical axis by how far its centre lies from the
 * gallery's centre, up to MAX_ANGLE degrees, the centred child flat.
 */
public class CoverFlow2 extends Gallery {
    private static final float MAX_ANGLE = 60.0f;
    private final Camera camera = new Camera();

    public CoverFlow2(Context context) {
        super(context);
        setStaticTransformationsEnabled(true);
    }

    public void setChildSpacing(int pixels) {
        super.setSpacing(pixels);
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        float width = Math.max(child.getWidth(), 1);
        float offset = (getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f)
                - (child.getLeft() + child.getWidth() / 2.0f);
        float angle = Math.max(-MAX_ANGLE, Math.min(MAX_ANGLE, offset / width * MAX_ANGLE));
        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(angle);
        camera.getMatrix(matrix);
        camera.restore();
        // turn about the child's own centre
        matrix.preTranslate(-width / 2.0f, -child.getHeight() / 2.0f);
        matrix.postTranslate(width / 2.0f, child.getHeight() / 2.0f);
        return true;
    }
}
