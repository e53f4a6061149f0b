/*
 * Whenever the action fires, fills the info bar with the item's title in a gray span and mirrors
 * that text as the container's content description.
 */
package com.dorvovex.tv.player.welcome;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.dorvovex.tv.download.list.DownloadItem;
import com.dorvovex.tv.playback.controls.ActionCallback;
import com.dorvovex.tv2.R;

public class InfoBarTitleBinder implements ActionCallback {

    private final InfoBarView infoBar;
    private final DownloadItem asset;
    private final ForegroundColorSpan titleSpan;

    InfoBarTitleBinder(InfoBarView infoBar, DownloadItem asset) {
        this.infoBar = infoBar;
        this.asset = asset;
        // The color is resolved once from the info text's context, so the same span object is
        // reused on every call.
        this.titleSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(infoBar.getInfoText().getContext(), R.color.gray_33));
    }

    @Override
    public void onAction() {
        SpannableStringBuilder infoString = new SpannableStringBuilder();
        if (asset.getTitle() != null) {
            infoString.append(asset.getTitle());
            // The builder starts empty, so the span covers the whole title: a five-character title
            // gets the range 0 to 5. A null title leaves the text empty.
            infoString.setSpan(titleSpan, infoString.length() - asset.getTitle().length(), infoString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        infoBar.getInfoText().setText(infoString);
        infoBar.getInfoContainer().setContentDescription(infoBar.getInfoText().getText());
    }
}
