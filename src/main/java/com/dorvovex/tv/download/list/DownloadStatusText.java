/*
 * Builds the styled status line for a download row from the download state code. It uses small
 * image spans in place of icons, followed by coloured text. Single-icon states use appendIcon
 * followed by a text span, while the completed state packs several icons with appendIconAt and
 * adds no text.
 */
package com.dorvovex.tv.download.list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.widget.CachedImageSpan;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DownloadStatusText {
    /**
     * Returns an empty builder for any state outside 1 to 5. Progress is used only in state 2.
     */
    public static SpannableStringBuilder buildStatusText(Context context, DownloadItem item, int downloadState, float progress) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        ForegroundColorSpan iconTextColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_17));
        ForegroundColorSpan orangeIconTextColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.orange_ff));

        String text;
        // 1 pending, 2 downloading, 3 completed, 4 failed, 5 not enough storage
        switch (downloadState) {
            case 2:
                // A negative progress, such as the -1 the view holder passes, shows as 0.
                progress = progress < 0 ? 0 : progress;
                appendIcon(spannableStringBuilder, R.drawable.ic_downloaded, context);
                // "%2.0f" rounds to a whole number padded to two characters, so 7.6 gives " 8" and
                // 45.2 gives "45".
                text = context.getString(R.string.downloading_progress).replace("{PROGRESS}", String.format("%2.0f", progress));
                spannableStringBuilder.append(text);
                // The colour span covers only the text just appended, not the icon placeholder
                // before it.
                spannableStringBuilder.setSpan(iconTextColorSpan, spannableStringBuilder.length() - text.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;

            case 1:
                appendIcon(spannableStringBuilder, R.drawable.downloades_pending, context);
                text = context.getString(R.string.download_pending);
                spannableStringBuilder.append(text);
                spannableStringBuilder.setSpan(iconTextColorSpan, spannableStringBuilder.length() - text.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;

            case 3:
                // The order is watched (if set), then downloaded, then quality. Tablets reverse it
                // so the quality icon comes first.
                List<Integer> iconResList = new ArrayList<>();
                if (item.isWatched())
                    iconResList.add(R.drawable.icon_watched_list);
                iconResList.add(R.drawable.icon_downloaded_list);
                iconResList.add((item.getVideoQuality() == 2) ? R.drawable.sd : R.drawable.hd);

                if (DeviceInfo.isTablet())
                    Collections.reverse(iconResList);

                // Each call appends three spaces but places its icon at 0, 2, 4 and so on. With
                // three icons the builder holds nine spaces and the icons sit at 0, 2 and 4, one
                // space apart; the rest is trailing padding.
                int index = 0;
                for (int i = 0; i < iconResList.size(); i++) {
                    appendIconAt(spannableStringBuilder, iconResList.get(i), context, index);
                    index += 2;
                }
                break;

            case 5:
                appendIcon(spannableStringBuilder, R.drawable.ic_downloaded_error, context);
                text = context.getString(R.string.not_enough_storage_desc_text);
                spannableStringBuilder.append(text);
                spannableStringBuilder.setSpan(orangeIconTextColorSpan, spannableStringBuilder.length() - text.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;

            case 4:
                appendIcon(spannableStringBuilder, R.drawable.ic_downloaded_error, context);
                text = context.getString(R.string.download_failed);
                spannableStringBuilder.append(text);
                spannableStringBuilder.setSpan(orangeIconTextColorSpan, spannableStringBuilder.length() - text.length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }

        return spannableStringBuilder;
    }

    public static void appendIcon(SpannableStringBuilder spannableStringBuilder, int res, Context context) {
        // Three spaces are appended and the image covers the first, leaving two spaces as a gap
        // before any text that follows. Starting from an empty builder, the span covers index 0 to
        // 1.
        spannableStringBuilder.append("   ");
        CachedImageSpan imageSpan = new CachedImageSpan(context, res);
        spannableStringBuilder.setSpan(imageSpan, (spannableStringBuilder.length() - 3), spannableStringBuilder.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    }

    protected static void appendIconAt(SpannableStringBuilder spannableStringBuilder, int res, Context context, int index) {
        spannableStringBuilder.append("   ");
        CachedImageSpan imageSpan = new CachedImageSpan(context, res);
        spannableStringBuilder.setSpan(imageSpan, index, index + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

    }
}
