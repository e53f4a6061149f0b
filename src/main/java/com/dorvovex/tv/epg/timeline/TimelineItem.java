/*
 * Renders one broadcast cell of the timeline. bind clips the broadcast to a time window, turns the
 * clipped span into a width and a horizontal offset, picks a background from the broadcast state,
 * and fills either a loading placeholder or a styled title and time line. Spans, fonts and the
 * time format are built once in the constructor and reused on every bind. The value written under
 * tag_broadcast, 1 for a dummy and 0 otherwise, is what BroadcastRow reads to tell placeholders
 * from real cells. A click handler is attached only when a listener was set before bind.
 */
package com.dorvovex.tv.epg.timeline;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.tv.tablet.TimeWindow;
import com.dorvovex.tv.session.ChannelEntry;
import com.dorvovex.tv.widget.CachedImageSpan;
import com.dorvovex.tv.widget.CustomTextView;
import com.dorvovex.tv.widget.font.FontCache;
import com.dorvovex.tv.widget.font.FontTypefaceSpan;
import com.dorvovex.tv2.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimelineItem extends ObservableBase.ViewHolder
{
    /**
     * Twice timeline_item_width, so one item width covers half an hour.
     */
    private final float pixelsPerHour;
    private final int marginPx;
    /**
     * SimpleDateFormat is not thread-safe, so each item keeps its own and uses it from bind.
     */
    private final SimpleDateFormat timeFormat;

    // Cached spans
    private final ForegroundColorSpan grayTextSpan;
    private final FontTypefaceSpan lightFontSpan;
    private final ForegroundColorSpan darkTextSpan;
    private final ScaleXSpan scaleSpan;
    private final AbsoluteSizeSpan sizeSpan;
    private final FontTypefaceSpan boldFontSpan;

    private final CustomTextView titleText;
    private final CustomTextView hourText;
    private final CustomTextView dummyText;

    /**
     * Package-private so BroadcastClickListener can read it at click time; null means bind
     * attaches no click handler.
     */
    ChannelUpdateListener listener;

    public TimelineItem(Context context, View view) {
        super(context, view);

        AssetManager assetManager = context.getAssets();

        titleText = (CustomTextView) view.findViewById(R.id.text_broadcast);
        hourText = (CustomTextView) view.findViewById(R.id.text_broadcast_hour);
        dummyText = (CustomTextView) view.findViewById(R.id.text_broadcast_dummy);
        pixelsPerHour = 2 * context.getResources().getDimension(R.dimen.timeline_item_width);
        marginPx = Math.round(context.getResources().getDimension(R.dimen.tv_table_broadcast_margin));

        grayTextSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_66));
        lightFontSpan = new FontTypefaceSpan(FontCache.loadTypeface(assetManager, "TheSansB-W5Plain.ttf"));
        darkTextSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.gray_33));
        scaleSpan = new ScaleXSpan(0.98f);
        sizeSpan = new AbsoluteSizeSpan((int)context.getResources().getDimension(R.dimen.text_epg_title));
        boldFontSpan = new FontTypefaceSpan(FontCache.loadTypeface(assetManager, "TheSansB-W6SemiBold.ttf"));
        // HH gives a 24-hour clock, e.g. 21:05.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    }

    private int toPixels(long millis) {
        // Millis become hours, then pixels: with pixelsPerHour 300, 45 minutes is 2,700,000 ms,
        // 0.75 h, 225 px.
        return (int)Math.round((millis / 1000.0 / 60 / 60) * pixelsPerHour);
    }

    private Drawable createBarDrawable(int width, int foregroundWidth)
    {
        // One pixel high; BitmapDrawable stretches it over the view, giving gray for the first
        // foregroundWidth pixels and white after. createBitmap throws when width is zero or less.
        Bitmap image = Bitmap.createBitmap(width, 1, Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas(image);
        Paint paint = new Paint();

        paint.setColor(this.view.getResources().getColor(R.color.white));
        canvas.drawPaint(paint);

        paint.setColor(this.view.getResources().getColor(R.color.gray_d6));
        canvas.drawRect(0, 0, foregroundWidth, image.getHeight(), paint);

        return new BitmapDrawable(this.view.getResources(), image);
    }

    private SpannableStringBuilder buildTimeText(ChannelEntry broadcast)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Formatted in the device's default time zone, which SimpleDateFormat uses unless told
        // otherwise.
        Date startTime = new Date(broadcast.getStartMillis()), endTime = new Date(broadcast.getEndMillis());

        builder.append(timeFormat.format(startTime));
        builder.append(" - ");
        builder.append(timeFormat.format(endTime));
        // Set before any icon is appended; as exclusive spans they do not grow over text added
        // later, so the icon stays unstyled.
        builder.setSpan(grayTextSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(lightFontSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Recording recording = broadcast.getRecording();

        // Icons go only to recording types other than 4 and 0; state 2 picks the recorded icon
        // whatever the type, otherwise type 3 gets the single icon and every other type the series
        // icon.
        if (recording.getType() != 4 && recording.getType() != 0)
        {
            int iconId;

            if (recording.getState() == 2)
                iconId = R.drawable.icon_recorded_list;
            else
            {
                if (recording.getType() == 3)
                    iconId = R.drawable.icon_rec_single_list;
                else
                    iconId = R.drawable.icon_rec_series_list;
            }

            appendIcon(builder, iconId, context);
        }

        return builder;
    }

    private void appendIcon(SpannableStringBuilder builder, int drawableResId, Context context)
    {
        // The image span covers only the last of the three spaces, so the first two leave a gap
        // after the time.
        builder.append("   ");
        builder.setSpan(new CachedImageSpan(context, drawableResId), builder.length() - 1, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private SpannableStringBuilder buildTitleText(ChannelEntry broadcast)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Always 0, since the builder is new.
        int titleIndex = builder.length();

        builder.append(broadcast.getTitle());
        builder.setSpan(darkTextSpan, titleIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(scaleSpan, titleIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(sizeSpan, titleIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(boldFontSpan, titleIndex, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    public void bind(ChannelEntry broadcast, TimeWindow timeWindow, long now)
    {
        // Clipped to the window: window 20:00 to 22:00 and broadcast 19:30 to 20:45 give start
        // 20:00, end 20:45, a 45-minute width less the margin, and left 0.
        long startTime = Math.max(timeWindow.getStartTime(), broadcast.getStartMillis());
        // Window end extended by 15 minutes
        long endTime = Math.min(timeWindow.getEndTime() + 900000L, broadcast.getEndMillis());
        // Only the width loses the margin, leaving a gap before the next cell; left is measured
        // from the window start.
        int width = toPixels(endTime - startTime) - marginPx, left = toPixels(startTime - timeWindow.getStartTime());

        ViewGroup.LayoutParams layout = this.view.getLayoutParams();
        layout.width = width;
        // Position comes from translationX, while setLayoutParams requests a new layout so the
        // changed width takes effect.
        this.view.setTranslationX(left);
        this.view.setLayoutParams(layout);

        // States with no case here leave the background as it was.
        switch (broadcast.getState())
        {
            case 0:
            case 1:
                this.view.setBackgroundColor(this.view.getResources().getColor(R.color.white));
                break;

            case 6:
                // Positive replay duration gives white; otherwise a live window with now strictly
                // inside the clipped span gives a progress bar, and anything else gray.
                if (broadcast.getReplayDuration() > 0)
                    this.view.setBackgroundColor(this.view.getResources().getColor(R.color.white));
                else if (timeWindow.isLive() && startTime < now && now < endTime)
                {
                    // Elapsed pixels capped at the broadcast's full length from the clipped start;
                    // at 300 px/h, start 20:00 and now 20:30 give 150 px of gray.
                    Drawable background = createBarDrawable(width, Math.min(toPixels(now - startTime), toPixels(broadcast.getEndMillis() - startTime)));

                    this.view.setBackground(background);
                }
                else
                    this.view.setBackgroundColor(this.view.getResources().getColor(R.color.gray_d6));
                break;

            case 2:
                this.view.setBackgroundColor(this.view.getResources().getColor(R.color.gray_d6));
                break;

            case 3:
            case 5:
                this.view.setBackgroundColor(this.view.getResources().getColor(R.color.white_alpha_50));
                break;

            case 7:
                this.view.setBackgroundColor(this.view.getResources().getColor(R.color.white_alpha_50));
                break;
        }

        if (broadcast.isDummy())
        {
            // Tag 1 lets BroadcastRow.addBroadcastView replace this cell and removeLoadingViews
            // drop it.
            this.view.setTag(R.id.tag_broadcast, 1);

            dummyText.setVisibility(View.VISIBLE);
            // Texts and backgrounds are reset in both branches because a reused holder may still
            // show the previous broadcast.
            dummyText.setText(null);
            dummyText.setBackground(this.context.getDrawable(R.drawable.background_tv_guide_loading));

            titleText.setText(null);
            titleText.setBackground(null);
            hourText.setText(null);
            hourText.setBackground(null);

            // A placeholder takes no clicks.
            this.view.setOnClickListener(null);
        }
        else
        {
            this.view.setTag(R.id.tag_broadcast, 0);

            dummyText.setVisibility(View.GONE);
            dummyText.setText(null);
            dummyText.setBackground(null);

            titleText.setText(buildTitleText(broadcast));
            titleText.setBackground(null);
            hourText.setText(buildTimeText(broadcast));
            hourText.setBackground(null);

            // Captures the broadcast just bound, so a click reports this cell's broadcast.
            if (listener != null)
                this.view.setOnClickListener(new BroadcastClickListener(this, broadcast));
        }
    }

    public void setListener(ChannelUpdateListener listener) {
        // Handlers are attached in bind, but BroadcastClickListener reads this field when clicked,
        // so a new listener also reaches handlers already attached.
        this.listener = listener;
    }
}
