/*
 * Shows the detail page of one VOD Broadcast, built on DetailFragment with VodTilePresenter as
 * item presenter and VodDetailPresenter as data presenter. The item, mini-player flag and position
 * travel in the Bundle that newInstance passes to m, and a(View, Bundle) reads them back through
 * U() before calling super. The fragment subscribes to the app event bus with
 * PlaybackEventConsumer and keeps a trailerDisabled flag across saved state. On phones, Ga adds
 * TitleFadeScrollListener and Fa removes it.
 */
package com.dorvovex.tv.feature.vod.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.feature.base.detail.DetailFragment;
import com.dorvovex.tv.feature.base.detail.DetailPresenter;
import com.dorvovex.tv.feature.base.detail.DetailViews;
import com.dorvovex.tv.feature.base.detail.ItemPresenter;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.List;

/**
 * Detail fragment for VOD items
 */
@TrackedPage("detail")
public class VodDetailFragment extends DetailFragment<Broadcast, a.b.h.i.l<Asset, List<AssetDetails>>, Broadcast>
{

    /**
     * The item currently shown; onItemSelected and ProfileHolder events replace it, and getItemId
     * reads its id.
     */
    Broadcast vod;
    VodTilePresenter presenter4;
    private View rootView2;
    private final c.a.b.a_2 disposables = new c.a.b.a_2();
    private ViewTreeObserver.OnScrollChangedListener scrollListener2 = new TitleFadeScrollListener(this);
    /**
     * Set by updateTrailerButton; saved under "trailer_disabled" in e and restored in
     * a(LayoutInflater, ...) so a rebuilt view starts with the title hidden.
     */
    private boolean trailerDisabled;

    /**
     * Keys: store_type feeds createModel, input and input_play feed a(View, Bundle), and
     * input_offset becomes miniPlayerPosition, which falls back to -1 when absent.
     */
    public static VodDetailFragment newInstance(Broadcast vod, boolean miniPlayerStarted, long playerPosition, int storeType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("store_type", storeType);
        bundle.putSerializable("input", vod);
        bundle.putSerializable("input_play", miniPlayerStarted);
        bundle.putSerializable("input_offset", playerPosition);

        VodDetailFragment detailFragment2 = new VodDetailFragment();
        detailFragment2.m(bundle);
        return detailFragment2;
    }

    void updateTrailerButton(VodDetailViewHolder holder2, boolean enabled) {
        trailerDisabled = !enabled;
        // The trailer button may be missing from the layout; the flag is recorded either way.
        if (holder2.getVodButtons().getButtonTrailer() != null) {
            holder2.getVodButtons().getButtonTrailer().setEnabled(enabled);
        }
    }

    private void loadData() {
        // The subscription goes into disposables, whose a() is called in Ba.
        disposables.b(((Application) P().getApplication()).getEventBus().getEvents()
                .b(c.a.i.a_2.b())
                .a(c.a.a.b.b_2.a())
                .c(new PlaybackEventConsumer(this)));
    }

    @Override
    public void Ba() {
        super.Ba();
        disposables.a();
    }

    @Override
    public void Fa() {
        super.Fa();
        // Only phones register the fade listener, so only phones remove it.
        if (!DeviceInfo.isTablet()) {
            ((VodDetailViewHolder) viewHolder).getScrollView().getViewTreeObserver()
                    .removeOnScrollChangedListener(scrollListener2);
        }
    }

    @Override
    public void Ga() {
        super.Ga();
        if (!DeviceInfo.isTablet()) {
            ((VodDetailViewHolder) viewHolder).getScrollView().getViewTreeObserver()
                    .addOnScrollChangedListener(scrollListener2);
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("trailer_disabled")) {
            trailerDisabled = savedInstanceState.getBoolean("trailer_disabled", false);
        }
        // The view is inflated once and reused unless tracked is set, in which case a fresh layout
        // and VodDetailViewHolder are built.
        if (rootView2 == null || tracked) {
            rootView2 = inflater.inflate(R.layout.fragment_vod_detail_page, container, false);
            VodDetailViewHolder holder2 = new VodDetailViewHolder(rootView2);
            holder2.getBackButton().setOnClickListener(new BackClickListener(this, "back", "back"));
            if (!DeviceInfo.isTablet()) {
                // On phones the header is as tall as the scaled screen width.
                holder2.getHeaderContainer().getLayoutParams().height = DeviceInfo.getScaledScreenWidth(P());
            }
            if (trailerDisabled) {
                holder2.setTrailerHidden(true);
                holder2.getTitleImage().setVisibility(View.GONE);
            }
            viewHolder = holder2;
        }
        return rootView2;
    }


    @Override
    protected String getItemId() {
        return vod.getId();
    }


    @Override
    public void e(Bundle outState) {
        super.e(outState);
        outState.putBoolean("trailer_disabled", trailerDisabled);
    }

    @Override
    public ItemPresenter<Broadcast, a.b.h.i.l<Asset, List<AssetDetails>>, Broadcast> createModel(DetailViews view) {
        // The store type comes from the stored bundle; TrailerStateCallback lets the presenter
        // report trailer button state back to updateTrailerButton.
        presenter4 = new VodTilePresenter(mainActivity, (VodDetailViewHolder) view, U()
                .getInt("store_type"), new ClickListenerFactory(mainActivity), new TrailerStateCallback(this));
        return presenter4;
    }

    @Override
    protected Broadcast getModelParams() {
        return vod;
    }




    @Override
    public DetailPresenter<a.b.h.i.l<Asset, List<AssetDetails>>, Broadcast> createPresenter(DetailFragment<Broadcast, a.b.h.i.l<Asset, List<AssetDetails>>, Broadcast> itemFragment) {
        return new VodDetailPresenter(itemFragment);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        // These fields are set before super.a(view, savedInstanceState), so anything it calls sees
        // the new item and player values.
        vod = (Broadcast) U().getSerializable("input");
        miniPlayerStarted = U().getBoolean("input_play");
        miniPlayerPosition = U().getLong("input_offset", -1);
        // When the mini player has already started, the fade listener is removed so scrolling does
        // not fade the title.
        if (miniPlayerStarted && !DeviceInfo.isTablet()) {
            ((VodDetailViewHolder) viewHolder).getScrollView().getViewTreeObserver()
                    .removeOnScrollChangedListener(scrollListener2);
        }

        super.a(view, savedInstanceState);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        loadData();
    }

    @Override
    public void onItemSelected(a.b.h.i.l<Asset, List<AssetDetails>> content2) {
        // When present, the previous item's series title is copied onto both the new asset and the
        // new vod.
        String seriesTitle = vod.getSeriesTitle();
        vod = ItemMapper.fromMovieItem(content2.a_5);
        if (seriesTitle != null) {
            content2.a_5.setSeriesTitle(seriesTitle);
            vod.setSeriesTitle(seriesTitle);
        }
        Activity activity = mainActivity;
        if (activity != null) {
            // Header binding goes through runOnUiThread; without an activity it is skipped, while
            // super.onItemSelected still runs.
            activity.runOnUiThread(new ApplyVodRunnable(this));
        }

        super.onItemSelected(content2);
    }
}
