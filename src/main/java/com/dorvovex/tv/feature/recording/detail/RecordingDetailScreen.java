/*
 * Detail screen for a Broadcast recording whose loaded data is an l of RecordingListItem and
 * ProgramInfo, produced by RecordingStore and shown through RecordingItemPresenter. Construction
 * arguments use the same keys as RecordingDetailFragment and are read back into fields in a(View,
 * Bundle). Bus objects go to DetailEventHandler, which calls back into this screen; subscribe adds
 * that subscription to disposables, and Ba calls a on disposables after super.Ba.
 */
package com.dorvovex.tv.feature.recording.detail;

import a.b.h.i.l;

import android.os.Bundle;
import android.view.View;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.feature.base.detail.DetailFragment;
import com.dorvovex.tv.feature.base.detail.DetailViews;
import com.dorvovex.tv.feature.base.detail.ItemPresenter;
import com.dorvovex.tv.feature.recording.RecordingListItem;
import com.dorvovex.tv.widget.card.ClickListenerFactory;

@TrackedPage("detail")
public class RecordingDetailScreen extends DetailFragment<Broadcast, l<RecordingListItem, ProgramInfo>, Broadcast> {
    private final c.a.b.a_2 disposables = new c.a.b.a_2();

    /**
     * Package-visible so DetailEventHandler can replace it when an AccountHolder arrives;
     * getItemId, getModelParams and onItemSelected all read it.
     */
    Broadcast recording;

    public static RecordingDetailScreen newInstance(Broadcast recording, boolean startPlayer, long startOffset) {
        Bundle args = new Bundle();
        args.putSerializable("input", recording);
        args.putSerializable("input_play", startPlayer);
        args.putSerializable("input_offset", startOffset);

        RecordingDetailScreen fragment = new RecordingDetailScreen();
        fragment.m(args);
        return fragment;
    }

    private void subscribe() {
        // Only the DetailEventHandler subscription goes into disposables, and each call to
        // subscribe adds another one.
        disposables.b(((Application) P().getApplication()).getEventBus()
                .getEvents()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .c(new DetailEventHandler(this))
        );
    }

    @Override
    public void Ba() {
        super.Ba();
        disposables.a();
    }

    @Override
    public ItemPresenter<Broadcast, l<RecordingListItem, ProgramInfo>, Broadcast> createModel(DetailViews views) {
        return new RecordingItemPresenter(mainActivity, views, new ClickListenerFactory(mainActivity));
    }

    @Override
    public void onItemSelected(l<RecordingListItem, ProgramInfo> data) {
        // Without the item, or without its broadcast, nothing is shown. super.onItemSelected is
        // skipped, and a missing mainActivity ends the call quietly.
        if (data == null || data.a_5 == null || data.a_5.getBroadcastId() == null) {
            if (mainActivity == null) {
                return;
            }
            mainActivity.k().e();
            return;
        }
        // The path from a_5 takes precedence; b's is used only when a_5 has none, and when neither
        // has one the recording keeps its current path.
        if (data.a_5.getImageContentPath() != null) {
            recording.setImageContentPath(data.a_5.getImageContentPath());
        } else if (data.b != null && data.b.getImageContentPath() != null) {
            recording.setImageContentPath(data.b.getImageContentPath());
        }

        super.onItemSelected(data);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        // Fields are set before super.a, so getItemId and getModelParams return the passed
        // Broadcast if the base setup calls them.
        recording = (Broadcast) U().getSerializable("input");
        miniPlayerStarted = U().getBoolean("input_play");
        miniPlayerPosition = U().getLong("input_offset", -1);
        super.a(view, savedInstanceState);
    }

    @Override
    public void c(Bundle outState) {
        super.c(outState);
        subscribe();
    }

    @Override
    protected String getItemId() {
        return recording.getId();
    }

    @Override
    protected Broadcast getModelParams() {
        return recording;
    }

    @Override
    public RecordingStore createPresenter(DetailFragment<Broadcast, l<RecordingListItem, ProgramInfo>, Broadcast> detail) {
        return new RecordingStore(detail);
    }
}
