/*
 * Shows the home rows in a RecyclerView backed by a BannerAdapter, and implements HomeView for a
 * HomePresenter that it creates lazily. The list view, adapter and presenter are each built once
 * and then reused if the layout is requested again. Application bus events go through
 * HomeEventHandler, which calls presenter.refresh for Exit and Cookie events and onDone for Note
 * events. That bus subscription is kept apart from the presenter's own disposables.
 */
package com.dorvovex.tv.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.feature.home.banner.BannerModel;
import com.dorvovex.tv.feature.home.banner.BannerPresenter;
import com.dorvovex.tv.feature.home.banner.loader.SectionFactory;
import com.dorvovex.tv.widget.AutoHideScrollListener;
import com.dorvovex.tv.widget.WrapContentLinearLayoutManager;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

@TrackedPage("home")
public class HomeFragment extends ConnectionAwareFragment implements HomeView {

    HomeController presenter;
    /**
     * Holds only the event bus subscription. It is separate from the presenter's DisposableList,
     * so presenter.dispose leaves it untouched.
     */
    private final c.a.b.a_2 disposables = new c.a.b.a_2();

    private BannerAdapter adapter;
    private RecyclerView bannerList;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * HomeEventHandler reads the presenter field without a null check, so a presenter must already
     * exist when an Exit or Cookie event arrives.
     */
    private void subscribeBanners() {
        disposables.b(
                ((Application) P().getApplication())
                        .getEventBus()
                        .getEvents()
                        .b(c.a.i.a_2.b())
                        .a(c.a.a.b.b_2.a())
                        .c(new HomeEventHandler(this))
        );
    }

    @Override
    public void Ba() {
        super.Ba();
        disposables.a();
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public void showPlaceholders() {
        // Placeholders appear only when nothing is shown yet, so a reload with rows already
        // present keeps them. Otherwise seven empty BannerModel rows are built through
        // SectionFactory.
        if (adapter.isEmpty()) {
            List<BannerPresenter> placeHolders = new ArrayList<>();
            for(int i = 0; i < 7;i++){
                placeHolders.add(SectionFactory.create(new BannerModel()));
            }
            adapter.setBanners(placeHolders);
        }
    }

    @Override
    public int getWarningLayoutState() {
        return 1;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated list is cached, so later calls return the same view. The adapter and
        // presenter are kept the same way.
        if (bannerList == null) {
            bannerList = (RecyclerView) inflater.inflate(R.layout.fragment_home, container, false);
        }
        if (adapter == null) adapter = new BannerAdapter();
        bannerList.setAdapter(adapter);
        // A new layout manager and click listener factory are set on every call. Holders created
        // earlier keep the listener they were built with.
        bannerList.setLayoutManager(new WrapContentLinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false));
        adapter.setItemClickListener2(new ClickListenerFactory(mainActivity));
        // The presenter is created only here, which is why Ea checks it for null.
        if (presenter == null) presenter = new HomePresenter(this);

        bannerList.a(AutoHideScrollListener.getInstance());

        return bannerList;
    }

    @Override
    public void showError() {
        Context context = getContext();
        // The toast appears only while a network connection exists, so errors raised while offline
        // show nothing here.
        if (NetworkUtils.isConnected(context)) {
            Toast.makeText(getContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void Ga() {
        super.Ga();
        // Every call restarts loading. HomePresenter.refresh cancels any earlier run first.
        presenter.refresh();
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        onDone();
        subscribeBanners();
    }

    @Override
    public void e(Bundle savedInstanceState) {
        super.e(savedInstanceState);
    }

    @Override
    public void showBanners(List<BannerPresenter> banners) {
        adapter.setBanners(banners);
    }

    @Override
    public void Fa() {
        super.Fa();
        // In multi-window mode, as reported by DeviceInfo.isMultiWindow, the presenter keeps
        // running here. Ea disposes it in either case.
        if (!DeviceInfo.isMultiWindow(mainActivity)) {
            presenter.dispose();
        }
    }

    @Override
    public void Ea() {
        super.Ea();
        if (presenter != null) presenter.dispose();
    }

    @Override
    public void Da() {
        super.Da();
    }

}
