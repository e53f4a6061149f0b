/*
 * A dialog fragment, built with the dialog_full_screen style, that lists daysInPast + daysInFuture
 * + 1 consecutive days starting one hour after DateUtils.getDefaultStartTime and scrolls to the
 * row of the passed date. newInstance puts the range and the selection into a Bundle, and c reads
 * those keys back, creating the adapter over a shared dates list that onCreateView refills. Row
 * clicks go through DaySelectorAdapter to DaySelectedHandler, which forwards the chosen time to
 * OnDaySelectedListener. Clicks on the root view go to CloseClickListener. Margins given to
 * showWithMargins position the list.
 */
package com.dorvovex.tv.guide.dayselector;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayPickerDialog extends DialogFragment {
    /**
     * Tag for log output; DaySelectedHandler reads it when logging a selection.
     */
    String logTag = DayPickerDialog.class.getName();

    OnDaySelectedListener daySelectedListener;
    private DialogInterface.OnDismissListener dismissListener;
    DaySelectorAdapter adapter;
    DaySelectorLayout layoutHolder;
    LinearLayoutManager layoutManager;
    /**
     * The adapter keeps a reference to this same list, so the refill in onCreateView is what the
     * rows show.
     */
    List<Long> dates;
    private int daysInPast;
    private int daysInFuture;
    /**
     * Set by showWithMargins before show and applied in onCreateView; on phones in multi-window
     * mode, marginTop can be overwritten with the action bar height.
     */
    private int marginLeft = 0;
    private int marginTop = 0;

    public interface OnDaySelectedListener {
        void onDaySelected(long selectedDate);
    }

    public DayPickerDialog() {
    }

    /**
     * The day counts and the selected time go into the Bundle under days_in_past, days_in_future
     * and selected_date; c reads the same keys.
     */
    public static DayPickerDialog newInstance(int daysInPast, int daysInFuture, long selectedDate) {
        DayPickerDialog dialog = new DayPickerDialog();
        Bundle args = new Bundle();
        args.putInt("days_in_past", daysInPast);
        args.putInt("days_in_future", daysInFuture);
        args.putLong("selected_date", selectedDate);
        dialog.m(args);
        return dialog;
    }

    @Override
    public void Ga() {
        super.Ga();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.day_selector_layout, container, false);
        layoutHolder = new DaySelectorLayout(v);
        // The adapter is the one created in c, so c must have run before the view is built.
        layoutHolder.getRecyclerView().setAdapter(adapter);
        layoutManager = new LinearLayoutManager(P());
        layoutHolder.getRecyclerView().setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(layoutHolder.getRecyclerView().getContext(), layoutManager.K());
        dividerItemDecoration.setDrawable(a.b.h.a.a_2.c(P(), R.drawable.divider_day_selector));
        layoutHolder.getRecyclerView().a(dividerItemDecoration);

        Calendar c = Calendar.getInstance();
        // Rows start one hour after the default start time; adding Calendar.DATE keeps the
        // wall-clock hour the same across daylight-saving changes.
        c.setTimeInMillis(DateUtils.getDefaultStartTime());
        c.add(Calendar.HOUR, 1);

        // Clearing first keeps the row count fixed when the view is recreated, since dates lives
        // as long as the fragment instance.
        dates.clear();

        // create list of one day entries
        for (int i = 0; i < daysInPast + daysInFuture + 1; i++) { // past + future + today
            c.getTime();
            // One timestamp is stored per row; with daysInPast 2 and daysInFuture 3, the loop adds
            // 6 entries, each one calendar day after the previous.
            dates.add(c.getTimeInMillis());
            c.add(Calendar.DATE, 1);
        }

        RelativeLayout.LayoutParams rl;
        RelativeLayout relativeLayout;
        // Tablets size the shadow view to its content and offset it by both margins; other devices
        // stretch the list container to the parent.
        if (DeviceInfo.isTablet()) {
            rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.leftMargin = marginLeft;
            rl.topMargin = marginTop;
            relativeLayout = layoutHolder.getShadowView();
        } else {
            rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rl.leftMargin = marginLeft;
            // In multi-window mode, when an action bar container exists, its layout height
            // replaces marginTop, and the field keeps that value for later view creations.
            if (DeviceInfo.isMultiWindow(P()) && P().findViewById(R.id.container_action_bar) != null) {
                marginTop = P().findViewById(R.id.container_action_bar).getLayoutParams().height;
            }
            rl.topMargin = marginTop;
            relativeLayout = layoutHolder.getListContainer();
        }

        relativeLayout.setLayoutParams(rl);

        // Posting delays the scroll until after layout, because the runnable reads the list's
        // height and its first child.
        layoutHolder.getRecyclerView().post(new ScrollToSelectedRunnable(this));

        return v;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void showWithMargins(FragmentManager manager, String tag, int marginLeft, int marginTop) {
        // The margins are stored before show, so they are in place when the view is created.
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        show(manager, tag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Row clicks have their own listeners set by the adapter, so this one only receives clicks
        // on the root view outside the rows.
        view.setOnClickListener(new CloseClickListener(this));
        // Row selections go to DaySelectedHandler, which passes the adapter's selected date on to
        // daySelectedListener.
        adapter.setOnDaySelectedListener(new DaySelectedHandler(this));
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        daySelectedListener = listener;
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // Dates and the adapter are created only while dates is null, so the adapter and its
        // current selection last as long as this fragment instance; the day counts are read again
        // on every call.
        if (dates == null) {
            dates = new ArrayList<>();
            adapter = new DaySelectorAdapter(dates, U().getLong("selected_date"));
        }
        daysInPast = U().getInt("days_in_past");
        daysInFuture = U().getInt("days_in_future");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(P(), R.style.dialog_full_screen);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After the base dismissal, the call is forwarded to the listener from
        // setOnDismissListener when one is set.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
