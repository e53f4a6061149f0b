/*
 * Fills the player info bar for one channel. When its action fires, it writes the channel title
 * into the info text, coloured with a span built once, and loads the channel logo.
 */
package com.dorvovex.tv.player.live;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.playback.controls.ActionCallback;
import com.dorvovex.tv.endofstream.PlayerInfoBarHolder;
import com.dorvovex.tv2.R;

public class ChannelTitleBinder implements ActionCallback {
    private final PlayerInfoBarHolder view;
    private final Channel asset;
    private final ForegroundColorSpan titleColorSpan;

    ChannelTitleBinder(PlayerInfoBarHolder view, Channel asset) {
        this.view = view;
        this.asset = asset;
        // This needs the info text view to exist at construction, and every onAction call reuses
        // this one span.
        this.titleColorSpan = new ForegroundColorSpan(a.b.h.a.a_2.a(
                view.getInfoText().getContext(), R.color.gray_33));
    }

    @Override
    public void onAction() {
        if (asset == null) return;

        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (asset.getTitle() != null) {
            builder.append(asset.getTitle());
            // The builder starts empty, so the span covers the whole title. For "News" it runs
            // from 4 - 4 = 0 to 4. A null title still sets empty text and loads the logo.
            builder.setSpan(titleColorSpan, builder.length() - asset.getTitle().length(), builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.getInfoText().setText(builder);
        ImageLoader.loadChannelLogo(view.getChannelImage(), asset.getId());
    }
}
