/*
 * Dialog fragment where the user picks channels for replay and saves the choice. Inflating the
 * view creates the presenter and ChannelAdapter, and the view setup then wires the list, save and
 * close buttons. Channels and duration load from Ga() and again when the connection warning hides.
 * The presenter reports back through the ReplayActivationView methods. Package-private fields let
 * the listener classes reach the presenter, adapter, progress dialog and save button.
 */
package com.dorvovex.tv.replay.activation;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.t;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.BaseSessionFragment;
import com.dorvovex.tv.model.Cookie;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.dialog.SaveDialogs;
import com.dorvovex.tv.widget.progress.ProgressDialogs;
import com.dorvovex.tv2.R;

import java.util.List;

@TrackedPage("replay-activation")
public class ReplayActivationFragment extends BaseSessionFragment implements ReplayActivationView {

    /**
     * Tag passed with the fragment manager when the dialog is shown.
     */
    private static final String FRAGMENT_TAG =
            "com.dorvovex.tv.c.a.a.e.e";
    ChannelAdapter channelAdapter;
    ProgressDialog progressDialog;
    ReplayActivationPresenter presenter;
    ImageButton saveButton;
    private boolean fullScreen = false;
    private TextView messageView;

    @SuppressLint("ValidFragment")
    public ReplayActivationFragment(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /**
     * With the special entitlement, this returns before any fragment is created.
     */
    public static void showReplayActivation(t fragmentManager, boolean fullScreen) {
        if (EntitlementUtils.hasSpecialEntitlement()) {
            return;
        }
        ReplayActivationFragment fragment = new ReplayActivationFragment(fullScreen);
        fragment.a(fragmentManager, FRAGMENT_TAG);
    }

    /**
     * Channels arrive later through showChannels and the duration through showDuration.
     */
    private void refreshData() {
        presenter.loadChannels();
        presenter.refreshDuration();
    }

    /**
     * Created on first use and reused after that. The dismiss calls elsewhere read progressDialog
     * directly, so this has to have run first.
     */
    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialogs.create(P());
        }

        progressDialog.show();
    }

    @Override
    public void Da() {
        super.Da();
        // Disposing here stops later request results from being delivered to this fragment.
        presenter.dispose();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void Ga() {
        super.Ga();
        refreshData();
    }

    @Override
    public boolean shouldTrackSession() {
        return true;
    }

    @Override
    protected void onConnectionWarningHidden() {
        super.onConnectionWarningHidden();
        refreshData();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter and adapter are created here, before a(View, Bundle) wires them to the
        // views.
        presenter = new ReplayActivationPresenterImpl(this);
        channelAdapter = new ChannelAdapter(P());
        return inflater
                .inflate(R.layout.fragment_replay_activation, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        saveButton = (ImageButton) view.findViewById(R.id.save_button);
        ImageButton closeButton = (ImageButton) view.findViewById(R.id.close_button);
        messageView = (TextView) view.findViewById(R.id.replay_section_message);

        // Hidden until a toggle leaves at least one id selected.
        saveButton.setVisibility(View.GONE);
        RecyclerView channelList =

                (RecyclerView) view.findViewById(R.id.view_channel_activation_list);
        channelList.setHasFixedSize(true);
        channelList.setAdapter(channelAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(P(), LinearLayoutManager.VERTICAL, false);
        channelList.setLayoutManager(layoutManager);

        channelAdapter.setVisibilityListener(new SaveButtonVisibility(this));
        closeButton.setOnClickListener(new CloseButtonClickListener(this));

        saveButton.setOnClickListener(new SaveButtonClickListener(this));

    }

    @Override
    public void showChannels(List<Channel> channels, int activeCount) {
        // The first load's progress dialog is closed here once the partitioned list arrives.
        channelAdapter.setChannels(channels);
        channelAdapter.setActiveCount(activeCount);
        progressDialog.dismiss();
    }

    @Override
    public void showDuration(long duration) {
        String text;
        String durationText;
        // one week in milliseconds
        boolean premium = duration >= 604800000L;

        // Example: 604800000 selects both premium texts and 604799999 both non-premium ones. The
        // duration text then replaces the {REPLAYDURATION} placeholder.
        if (premium) {
            text = c(R.string.text_replay_message_premium);
        } else {
            text = c(R.string.text_replay_message_non_premium);
        }

        if (premium) {
            durationText = c(R.string.text_replay_duration_premium);
        } else {
            durationText = c(R.string.text_replay_duration_non_premium);
        }

        text = text.replace("{REPLAYDURATION}", durationText);
        messageView.setText(text);
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // The progress shown here closes when showChannels or hideProgress runs.
        showProgress();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain dialog unless fullScreen asks for the full-screen style.
        Dialog dialog = new Dialog(mainActivity);
        if (fullScreen) {
            dialog = new Dialog(mainActivity, R.style.dialog_full_screen);
        }
        return dialog;
    }

    /**
     * After a successful save, posts a new Cookie on the application's event bus, closes progress
     * and hides the save button.
     */
    @Override
    public void onActivated() {

        ((Application) P().getApplication())
                .getEventBus()
                .post(new Cookie());
        progressDialog.dismiss();
        saveButton.setVisibility(View.GONE);
        Ua();
    }

    /**
     * Closing the error dialog reloads the channel list. The adapter's selected ids are left as
     * they were.
     */
    @Override
    public void onActivationFailed() {
        progressDialog.dismiss();
        SaveDialogs.saveError(P())
                .setOnDismissListener(new DialogDismissListener(this));
    }
}
