/*
 * Action callback that writes the trailer title into the info holder's text view, coloured by a
 * foreground span built once in the constructor from the gray_33 colour resource and that view's
 * context.
 */
package com.dorvovex.tv.ui.player.trailer;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dorvovex.tv.playback.controls.ActionCallback;
import com.dorvovex.tv2.R;

public class TrailerTitleUpdater implements ActionCallback {

    private final TrailerInfoHolder infoView;
    private final TrailerAsset trailer;
    private final ForegroundColorSpan titleSpan;

    TrailerTitleUpdater(TrailerInfoHolder infoView, TrailerAsset trailer) {
        this.infoView = infoView;
        this.trailer = trailer;
        this.titleSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(infoView.getInfoText().getContext(), R.color.gray_33));
    }

    @Override
    public void onAction() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // With a null title the text view is set to an empty string.
        if (trailer.getTitle() != null) {
            spannableStringBuilder.append(trailer.getTitle());
            // The span covers the title's length counted back from the end; with a fresh builder
            // that is the whole text, e.g. the title "Dune" gives the range 0 to 4.
            spannableStringBuilder.setSpan(titleSpan, spannableStringBuilder.length() - trailer.getTitle().length(),
                    spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        infoView.getInfoText().setText(spannableStringBuilder);
    }
}
