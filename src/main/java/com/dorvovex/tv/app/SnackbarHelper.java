/*
 * Shows long-duration Snackbar messages on the current activity's content view with shared
 * styling. Each public method passes only a different background color resource: red_dd for
 * errors, green_25 for success.
 */
package com.dorvovex.tv.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv2.R;

public class SnackbarHelper {

    private static Snackbar makeSnackbar(Context context, String message, int color, int duration) {
        // The context must be an Activity, or the cast fails.
        Activity activity = (Activity) context;
        View contentLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        Snackbar snackbar = Snackbar.a(contentLayout, message, duration);
        View view = snackbar.g();
        view.setBackgroundColor(color);
        // The view fills the parent width. Its text is white, centered, 18sp in an asset font,
        // with 6sp of extra line spacing converted to pixels for the current density. The font is
        // loaded from assets on every call.
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

        TextView text = view.findViewById(R.id.snackbar_text);
        text.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/TheSansB-W5Plain.ttf"));
        text.setTextColor(a.b.h.a.a_2.a(context, R.color.white));
        text.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        float spacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6, context.getResources().getDisplayMetrics());
        text.setLineSpacing(spacing, 1);

        return snackbar;
    }

    public static void showError(Context context, String message) {
        final Snackbar snackbar = makeSnackbar(context, message, a.b.h.a.a_2.a(context, R.color.red_dd), Snackbar.LENGTH_LONG);
        snackbar.l();
    }

    public static void showSuccess(Context context, String message) {
        final Snackbar snackbar = makeSnackbar(context, message, a.b.h.a.a_2.a(context, R.color.green_25), Snackbar.LENGTH_LONG);
        snackbar.l();
    }
}
