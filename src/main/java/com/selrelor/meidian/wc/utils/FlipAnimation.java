/*
 * A view animation that spins the view one full turn about its vertical centre axis, over 800 ms
 * at constant speed. A 3D Camera builds the matrix for each frame.
 */
package com.selrelor.meidian.wc.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation {
	Camera camera = new Camera();
	int pivotX;
	int pivotY;
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The pivot is the view's own centre, and it is set here because initialize runs before
		// any applyTransformation call.
		pivotX = width / 2;
		pivotY = height / 2;
		setDuration(800);
		setInterpolator(new LinearInterpolator());
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		Matrix matrix = transformation.getMatrix();
		camera.save();
		camera.rotateY(360 * interpolatedTime);
		camera.getMatrix(matrix);
		// preTranslate moves the centre to the origin before the rotation and postTranslate moves
		// it back, so the turn happens about the centre. For example, at interpolatedTime 0.5 the
		// view has turned 180 degrees.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
		camera.restore();
	}
}
