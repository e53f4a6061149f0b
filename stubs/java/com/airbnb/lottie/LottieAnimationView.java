// Stand-in for Lottie's animation view; a view that draws nothing.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing and has no animation calls, unlike Lottie's view, which renders animations.
 */
public class LottieAnimationView extends View {
    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
