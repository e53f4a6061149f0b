/*
 * Shows the account screen with the subscription type, recorded-hours and download-storage donut
 * charts, and about, welcome video and logout entries. Setup requests the subscription.
 * SubscriptionObserver then fills the colour lists and, when the DVR flag is set, has the
 * presenter load both charts, which come back through updateRecordedHours and updateDownloads.
 */
package com.dorvovex.tv.myaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.a.a.b.b_2;
import c.a.i.a_2;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.startup.StartActivity;
import com.dorvovex.tv.widget.DonutChartView;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.List;

@TrackedPage("my-account")
public class MyAccountFragment extends ConnectionAwareFragment implements MyAccountView {

    static final String TAG = "com.dorvovex.tv.c.a.e";
    LinearLayout chartsLayout;
    View rootView;
    MyAccountPresenter presenter;

    /**
     * Colours for the recorded-hours chart, matched by index to its values. SubscriptionObserver
     * adds three entries when the DVR flag is set and one otherwise, appending on each emission
     * rather than clearing.
     */
    List<Integer> recordedHoursColors = new ArrayList<>();
    List<Integer> downloadColors = new ArrayList<>();

    DisposableList disposables = new DisposableList();

    public static MyAccountFragment newInstance() {
        return new MyAccountFragment();
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    /**
     * Marks the page so the next a(LayoutInflater, ...) call inflates a fresh layout instead of
     * reusing the cached rootView.
     */
    @Override
    public void onTrackingStop() {
        super.onTrackingStop();
        tracked = true;
    }

    @Override
    public int getWarningLayoutState() {
        return 11;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        // The layout is inflated once and then reused, unless tracking stopped since the last
        // call; in that case the flag is reset and a new view is built.
        if (rootView == null || tracked) {
            tracked = false;
            rootView = inflater.inflate(R.layout.fragment_my_account, container, false);
        }
        chartsLayout = (LinearLayout) rootView.findViewById(R.id.layout_charts);
        TextView text = (TextView) rootView.findViewById(R.id.text_hours);
        text.setText(getString(R.string.used).toLowerCase());
        if (presenter == null) {
            presenter = new MyAccountPresenterImpl(this);
        }
        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // The subscription is requested before the listeners are wired; its result reaches
        // SubscriptionObserver, which reads the rootView and chartsLayout set during inflation.
        loadSubscription();
        view.findViewById(R.id.text_about).setOnClickListener(new AboutClickListener(this));
        view.findViewById(R.id.text_welcome_video).setOnClickListener(new WelcomeVideoClickListener(this));
        // The welcome video entry gets a listener but is then set GONE, so it takes no clicks
        // while hidden.
        view.findViewById(R.id.text_welcome_video).setVisibility(View.GONE);
        view.findViewById(R.id.text_logout).setOnClickListener(new LogoutClickListener(this));
    }

    private void loadSubscription() {
        ServiceLocator.contentManager.getSubscription().a(b_2.a())
                .b(a_2.b())
                .a(new SubscriptionObserver(this));
    }

    @Override
    public void openProduct(String id, Asset asset) {
        ((MainActivity) P()).getOrientationHelper().playWelcome(asset, id);
    }

    @Override
    public void updateRecordedHours(List<Float> chartValues) {
        List<DonutChartView.ChartItem> itemList = new ArrayList<>();
        // Each value takes the colour at the same index, so recordedHoursColors must hold at least
        // as many entries as chartValues or get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < chartValues.size(); i++) {
            itemList.add(new DonutChartView.ChartItem(chartValues.get(i), recordedHoursColors.get(i)));
        }
        DonutChartView chartView = (DonutChartView) rootView.findViewById(R.id.view_recorded_hours);
        chartView.setItemList(itemList);
        // UsageObserver sends an empty list when all three percentages are zero; that still clears
        // the chart but leaves the loading spinner showing.
        if (chartValues.size() != 0) {
            View spinner = rootView.findViewById(R.id.spinner_loading_recorded_hours);
            spinner.setVisibility(View.GONE);
        }
        if (chartValues.size() > 2) {
            // Sums the first two values, which are the archived and available percentages in
            // UsageObserver's order; for example, 30 and 45.4 give 75.4, shown as "75%".
            float availablePercent = chartValues.get(0) + chartValues.get(1);
            TextView usedHours = (TextView) rootView.findViewById(R.id.text_available_hour);
            String percent = String.format("%.0f", availablePercent) + "%";
            usedHours.setText(percent);
        }
    }

    @Override
    public void updateDownloads(List<Float> chartValues, String freeSpace) {
        List<DonutChartView.ChartItem> itemList = new ArrayList<>();
        // Values arrive from calculateDownloads in the order other, downloads, available, and take
        // downloadColors by index.
        for (int i = 0; i < chartValues.size(); i++) {
            itemList.add(new DonutChartView.ChartItem(chartValues.get(i), downloadColors.get(i)));
        }
        DonutChartView chartView = (DonutChartView) rootView.findViewById(R.id.view_downloads_available);
        chartView.setItemList(itemList);
        TextView text = (TextView) rootView.findViewById(R.id.text_free_space);
        text.setText(freeSpace);
    }

    /**
     * Calls super first, then calls disposeAll on the list that SubscriptionObserver adds to.
     */
    @Override
    public void Da() {
        super.Da();
        disposables.disposeAll();
    }

    @Override
    public void restartApp() {
        Activity activity = P();
        Intent intent = new Intent(activity, StartActivity.class);
        // The fade transition is set right after StartActivity is started and before finish, so it
        // applies to that switch.
        startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        activity.finish();
    }
}
