/*
 * Dialog for picking a TV box from the account's devices. The inflater method a builds the
 * presenter and adapter, and a(View, Bundle) wires the list and the cancel text. Ga calls
 * presenter.refresh, and results come back through the TvBoxSelectionView methods: the list is
 * filled, the box is reported to the DeviceCallback, or the dialog closes and hands off to the
 * remote screen. Da calls presenter.dispose.
 */
package com.dorvovex.tv.tvbox;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.t;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvovex.tv.BaseSessionFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.remote.DeviceCallback;
import com.dorvovex.tv2.R;

import java.util.List;

public class TvBoxSelectionDialog extends BaseSessionFragment implements TvBoxSelectionView {

    private static final String TAG = "com.dorvovex.tv.c.h.c.c";

    /**
     * Passed to the presenter and to the remote screen. 0 returns the chosen box; any other value
     * routes to configure.
     */
    int selectionType;
    TvBoxSelectionPresenter presenter;
    private TvBoxAdapter adapter;

    /**
     * Set only in newInstance and not stored in arguments, so it may be null; onTvBoxChosen checks
     * for that.
     */
    private DeviceCallback listener;

    public static TvBoxSelectionDialog newInstance(int selectionType, DeviceCallback listener) {

        TvBoxSelectionDialog dialogFragment = new TvBoxSelectionDialog();
        dialogFragment.listener = listener;
        dialogFragment.selectionType = selectionType;

        return dialogFragment;
    }

    public static void show(t manager, int selectionType, DeviceCallback listener) {
        final TvBoxSelectionDialog tvBoxSelectionDialog = newInstance(selectionType,listener);
        tvBoxSelectionDialog.a(manager, TAG);
    }


    private void loadTvBoxes() {
        presenter.refresh();
    }

    @Override
    public void Da() {
        super.Da();
        presenter.dispose();
    }


    @Override
    public void Ga() {
        super.Ga();
        if (DeviceInfo.isTablet()) {
            // Tablets get a fixed 300dp width, for example 900 px at density 3.0, and the window
            // keeps its current height.
            int dialogWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getContext().getResources().getDisplayMetrics());
            Va().getWindow().setLayout(dialogWidth, Va().getWindow().getAttributes().height);
        }
        // The devices are fetched every time Ga runs.
        loadTvBoxes();

    }

    @Override
    public boolean shouldTrackSession() {
        return true;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter and adapter are created here, so the other lifecycle methods depend on
        // this one having run first.
        presenter = new TvBoxSelectionPresenterImpl(this, selectionType);
        adapter = new TvBoxAdapter();
        return inflater.inflate(R.layout.fragment_overlay_selection_tv_box, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        TextView cancel = view.findViewById(R.id.text_cancel);
        RecyclerView tvBoxesList = view.findViewById(R.id.view_tv_box_list);
        tvBoxesList.setHasFixedSize(true);


        // Taps pass through TvBoxChosenForwarder to presenter.selectTvBox with this dialog's
        // selectionType.
        adapter.setCallback(new TvBoxChosenForwarder(this));
        tvBoxesList.setAdapter(adapter);
        tvBoxesList.setLayoutManager(new LinearLayoutManager(P(), LinearLayoutManager.VERTICAL, false));
        cancel.setOnClickListener(new CancelClickListener(this));


    }
    @Override
    public void onTvBoxChosen(Device tvBox) {
        // tvBox is null when the observer ends the dialog for an existing session.
        if (listener != null)
            listener.onDeviceSelected(tvBox);
        close();
    }

    @Override
    public void onTvBoxConfigure(Device tvBoxName) {
        // Closes first, then routes to the remote screen; the cast requires the host to be
        // MainActivity.
        close();
        ((MainActivity) P()).getContentRouter().showRemote(tvBoxName, selectionType, listener);

    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    public void close() {
        Ua();
    }

    @Override
    public void showTvBoxes(List<TvBoxItem> tvBoxItems) {
        adapter.setItems(tvBoxItems);
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(P());
        return dialog;
    }

    @Override
    public void onAddNewTvBox() {
        // Routes with no device and mode 3, which is fixed here rather than taken from
        // selectionType.
        close();
        ((MainActivity) P()).getContentRouter().showRemote(null, 3, listener);
    }
}
