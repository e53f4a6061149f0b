/*
 * Builds the combined download-progress notification and the single finished or failed notices,
 * resolving each download to a bookmarked ContentItem. The scheduler requirement value depends on
 * the mobile-network download preference. Cover images load asynchronously into bitmapCache
 * through BitmapTarget: the first request leaves a null placeholder and returns no image, and a
 * later rebuild picks the bitmap up. recentDownloads records ids that already got a notice, so a
 * repeat for the same id within 60 seconds is skipped.
 */
package com.dorvovex.tv.feature.download.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ba;

import b.b.a.g.e_2;
import b.b.a.k;
import b.d.b.a.h.n;
import b.d.b.a.h.p;
import b.d.b.a.m.I;
import b.d.b.a.m.s;

import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.download.DownloadManager;
import com.dorvovex.tv.image.ImageUrls;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.filter.model.ContentItem;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.StorageUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetDownloadService extends p {

    /**
     * Keyed by content identifier and created lazily. A key mapped to null means the image was
     * requested but has not arrived; BitmapTarget fills in the value.
     */
    Map<String, Bitmap> bitmapCache;
    /**
     * Each entry is an id plus the time its notice was built; entries older than 60 seconds are
     * pruned before each check.
     */
    private List<RecentDownload> recentDownloads = new ArrayList<>();

    public AssetDownloadService() {
        super(1, 1000, "download_channel", R.string.exo_download_notification_channel_name);
    }

    @Override
    protected n a() {
        return DownloadManager.getInstance(getApplicationContext()).getDownloadService();
    }

    @Override
    protected com.google.android.exoplayer2.scheduler.a_2 b() {
        // A null AppPreferences instance falls through to the value 2, the same as when
        // mobile-network downloading is off.
        if (AppPreferences.getInstance() != null && AppPreferences.getInstance().isDownloadWithMobileNetwork()) {
            return new com.google.android.exoplayer2.scheduler.a_2(1, false, false);
        } else {
            return new com.google.android.exoplayer2.scheduler.a_2(2, false, false);
        }
    }

    @Override
    protected PlatformScheduler c() {
        return new PlatformScheduler(this, 1);
    }

    /**
     * Only downloads whose b.e is false and whose c is 1 are counted. percent averages d over all
     * counted downloads, so one without a percentage still adds to the count but not to the sum:
     * 40 and -1 give sum 40, count 2, percent 20. content is the last counted download that has a
     * percentage.
     */
    @Override
    protected Notification a(n.c_2[] downloads) {
        ContentItem content = null;
        float sum = 0.0f;
        boolean allWithoutPercentage = true;
        boolean someoneHavingOffset = false;
        boolean hasDownload = false;
        int percent;
        int count = 0;

        for (n.c_2 download : downloads) {
            if (!download.b.e && download.c == 1) {
                if (download.d != -1f) {
                    content = toAsset(download);
                    sum += download.d;
                    allWithoutPercentage = false;
                }
                someoneHavingOffset |= download.e > 0;
                count++;
            }
        }

        hasDownload = count > 0;

        if (hasDownload) {
            percent = (int) (sum / count);
        } else {
            percent = 0;
        }

        // Indeterminate when nothing is counted, or when no counted download has a percentage but
        // at least one has a positive e.
        boolean isIndeterminate = !hasDownload || (allWithoutPercentage && someoneHavingOffset);
        String title = "";
        String statusText = "";

        // With nothing counted, the title stays empty and the status text is the removing string
        // only if the array is non-empty; an empty array leaves both blank.
        if(hasDownload) {
            title = content != null ? content.getSubtitle() : "";
            statusText = getString(R.string.downloading_progress).replace("{PROGRESS}", "" + percent);
        } else if (downloads.length > 0) {
            statusText = getString(R.string.exo_download_removing);

        }

        ba.c_2 notificationBuilder = new ba.c_2(this, "download_channel");
        notificationBuilder.c(R.drawable.icon_download_notification);
        notificationBuilder.a(a.b.h.a.a_2.a(this, R.color.gray_51));

        notificationBuilder.c(title);
        notificationBuilder.b(statusText);
        notificationBuilder.c(true);
        notificationBuilder.a(true);
        notificationBuilder.d(false);

        Bitmap bitmap = loadBitmap(content);
        if (bitmap != null) {
            notificationBuilder.a(bitmap);
        }
        // Progress bar, tap target and cancel action are only added when content was resolved with
        // an identifier. The cancel intent carries asset_id to DownloadIntentService.
        if(content != null && content.getIdentifier() != null) {
            Intent intent = new Intent(this, DownloadIntentService.class);
            intent.setAction("CANCEL_DOWNLOAD").putExtra("asset_id", content.getIdentifier());
            PendingIntent pending = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            String uri = "";
            // Kind 1 links to the teleclub view by V=; every other kind links to recordings by
            // I=.
            if(content.getTotalCount() == 1) {
                uri = "tvguide://T=teleclub&V=" + content.getIdentifier();
            } else {
                uri = "tvguide://T=recordings&I=" + content.getIdentifier();
            }

            PendingIntent deepLinkPending = PendingIntent.getActivity(this, 0,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 0);

            notificationBuilder.a(100, percent, isIndeterminate);
            notificationBuilder.a(deepLinkPending);
            notificationBuilder.a(R.drawable.icon_delete_red, getString(R.string.cancel), pending);

            // Each rebuild with resolved content stores the item again with the current time as
            // its start time, unless storage is very low.
            if(!StorageUtils.isVeryLowStorage(getBaseContext())){
                content.setStartTime(DateUtils.currentTimeMillis());
                ServiceLocator.bookmarkService.addItem(content);
            }

        }


        return notificationBuilder.a();
    }

    /**
     * Notices only for state 2 (finished text) and 4 (failed text); other states, items without a
     * subtitle and ids already handled within the last minute return without a notice. The
     * notification id is download.a plus 2.
     */
    @Override
    protected void a(n.c_2 download) {
        if (download.b.e) {
            return;
        }

        ContentItem content = toAsset(download);
        int NOTIFICATION_ID = 2 + download.a;
        if (content == null || content.getSubtitle() == null) {
            return;
        }

        // Pruning first keeps expired entries from blocking a new notice and keeps the list short.
        pruneRecentDownloads();
        if(wasRecentlyHandled(content.getIdentifier())){
            return;
        }

        int statusTextId;
        int state = download.c;
        if (state == 2) {
            statusTextId = R.string.download_finished_notification;
        } else if (state == 4) {
            statusTextId = R.string.download_failed_notification;
        } else {
            return;
        }

        // The id is recorded once a notice is due. It blocks another notice for the same id,
        // matched case-insensitively, within a minute.
        recentDownloads.add(new RecentDownload(content.getIdentifier(), DateUtils.currentTimeMillis()));

        String text = getString(statusTextId).replace("{TITLE}", content.getSubtitle());

        PendingIntent deepLinkPending = PendingIntent.getActivity(this, 0,
                new Intent(Intent.ACTION_VIEW, Uri.parse("tvguide://T=downloads")), 0);

        ba.c_2 builder = new ba.c_2(this, "download_channel");
        builder.c(R.drawable.icon_download_notification);
        builder.a(a.b.h.a.a_2.a(this, R.color.gray_51));
        builder.a(0, 0, false);
        builder.a(true);

        builder.a(deepLinkPending);

        builder.b(text);

        Bitmap bitmap = loadBitmap(content);
        if (bitmap != null) {
            builder.a(bitmap);
        }
        // The cached bitmap is dropped once the notice is built, so the cache does not keep images
        // of items whose notice is done.
        removeBitmap(content);
        s.a(this, NOTIFICATION_ID, builder.a());
    }

    /**
     * Returns the cached value for a known identifier, which may be the null placeholder.
     * Otherwise, when identifier and label are both present, it stores a placeholder, starts a
     * cover request for the label and returns null; items lacking either get no image at all.
     */
    private Bitmap loadBitmap(ContentItem content) {
        if (content != null && content.getIdentifier() != null && content.getLabel() != null && bitmapCache != null && bitmapCache.containsKey(content.getIdentifier())) {
            return bitmapCache.get(content.getIdentifier());
        } else {
            if (content != null && content.getIdentifier() != null && content.getLabel() != null) {
                if (bitmapCache == null) {
                    bitmapCache = new HashMap<>();
                }
                // placeholder entry so the image is requested only once
                bitmapCache.put(content.getIdentifier(), null);
                k<Bitmap> request = b.b.a.c_2.b(this).a();
                request.a(ImageUrls.imageUrl(content.getLabel(), getString(R.string.detail_cover)));
                request.a(e_2.d().a(SessionExpiry.isActive()));
                request.a(new BitmapTarget(this, content));
            }
            return null;
        }
    }

    /**
     * Resolves the download to its bookmarked item; the id comes from download.b.f through I.a.
     */
    private ContentItem toAsset(n.c_2 download) {
        String id = I.a(download.b.f);
        return ServiceLocator.bookmarkService.getItemById(id);
    }

    private void removeBitmap(ContentItem content) {
        if(content != null && content.getIdentifier()!=null && bitmapCache != null && bitmapCache.containsKey(content.getIdentifier())) {
            bitmapCache.remove(content.getIdentifier());
        }
    }

    /**
     * Ids match case-insensitively, and the 60,000 ms window is inclusive: recorded at 10,000 and
     * checked at 70,000 is a hit, at 70,001 it is not.
     */
    private boolean wasRecentlyHandled(String contentId) {
        if(contentId == null || recentDownloads.isEmpty()){
            return false;
        }

        for(RecentDownload download : recentDownloads){
            if(contentId.equalsIgnoreCase(download.getId()) && (DateUtils.currentTimeMillis() - download.getTime()) <= 1000* 60) {
                return true;
            }

        }
        return false;
    }

    /**
     * Walks backwards so remove(i) cannot shift an entry that has not been visited yet. Only
     * entries older than 60,000 ms go, which matches the inclusive window in wasRecentlyHandled.
     */
    private void pruneRecentDownloads() {
        if(recentDownloads.isEmpty()){
            return;
        }

        for(int i = recentDownloads.size() -1; i >= 0; i--) {
            RecentDownload d = recentDownloads.get(i);
            if (DateUtils.currentTimeMillis() - d.getTime() > 1000* 60) {
                recentDownloads.remove(i);
            }
        }
    }
}
