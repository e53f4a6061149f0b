/*
 * Defers a visibility change on a view until the animator it listens to ends, so the view keeps
 * its current visibility while the animation runs.
 */
package com.dorvovex.tv.epg.timeline;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Applies a visibility to a view once its animation has ended.
 */
class VisibilityListener extends AnimatorListenerAdapter {


	final BaseTvTableLayout host;
	final View view;
	final int visibility;


	VisibilityListener(BaseTvTableLayout host, View view, int visibility) {
		this.host = host;
		this.view = view;
		this.visibility = visibility;
	}


	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// This also runs when the animation is cancelled, since Animator calls onAnimationEnd
		// after onAnimationCancel.
		view.setVisibility(visibility);
	}
}
