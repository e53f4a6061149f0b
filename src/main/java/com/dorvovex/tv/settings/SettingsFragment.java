/*
 * Settings screen that routes the channel list, TV box, pairing, replay, downloads, rating and
 * languages entries through one click handler and drives a personal recommendation switch. The
 * presenter is created when the layout is inflated. On each tracking resume it is asked to reload
 * the switch, replay visibility, channel list name and downloads visibility, and it answers
 * through the SettingsView setters. Pairing fetches a login URL that WebLoginConsumer shows in a
 * WebLoginFragment.
 */
package com.dorvovex.tv.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.a.a.b.b_2;
import c.a.i.a_2;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.app.UrlBuilder;
import com.dorvovex.tv.tracking.playback.LearningActionsReporter;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.startup.ReviewPrompter;
import com.dorvovex.tv.replay.activation.ReplayActivationFragment;
import com.dorvovex.tv.widget.CustomSwitch;
import com.dorvovex.tv.widget.ItemListNavigation;
import com.dorvovex.tv2.R;

@TrackedPage("settings")
public class SettingsFragment extends ConnectionAwareFragment implements SettingsView, View.OnClickListener {

    private View rootView;
    /**
     * Package-visible so PersonalRecommendationListener can call it; it stays null until
     * a(LayoutInflater, ...) runs.
     */
    SettingsPresenter presenter;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Requests a login URL for the "pair" flow, which WebLoginConsumer then shows.
     */
    private void connectTvBox() {
        UrlBuilder.loginUrlObservable(getContext(), "pair")
                .b(a_2.b())
                .a(b_2.a())
                .c(new WebLoginConsumer(this));
    }

    @Override
    public void onResumeTracking() {
        super.onResumeTracking();
        // Uses the presenter and rootView built in a(LayoutInflater, ...), so this must run after
        // the layout is inflated.
        presenter.loadVodCosts();
        presenter.loadSettings();
        presenter.loadChannelListName();
        presenter.updateDownloadsState();
        rootView.findViewById(R.id.text_languages).setOnClickListener(this);
    }

    @Override
    public boolean shouldTrackOnCreate() {
        return false;
    }

    @Override
    public int getWarningLayoutState() {
        return 12;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        // A fresh presenter and layout are built on every call, unlike the account screen, which
        // reuses them.
        presenter = new SettingsPresenterImpl(this);
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Accounts with the special entitlement never see the TV box and replay entries;
        // setReplayVisible applies the same rule later.
        if(EntitlementUtils.hasSpecialEntitlement()) {
            view.findViewById(R.id.text_tvbox).setVisibility(View.GONE);
            view.findViewById(R.id.text_replay).setVisibility(View.GONE);
        }  else {
            view.findViewById(R.id.text_tvbox).setVisibility(View.VISIBLE);
            view.findViewById(R.id.text_replay).setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.view_channel_list).setOnClickListener(this);
        view.findViewById(R.id.text_tvbox).setOnClickListener(this);
        view.findViewById(R.id.text_connect).setOnClickListener(this);
        view.findViewById(R.id.text_replay).setOnClickListener(this);
        view.findViewById(R.id.text_downloads).setOnClickListener(this);
        view.findViewById(R.id.text_rating).setOnClickListener(this);

        // The listener is attached to the switch once, here; setPersonalChecked and
        // setPersonalSwitch only change its state.
        CustomSwitch personalRecommendation = (CustomSwitch) view.findViewById(R.id.switch_personal);
        personalRecommendation.setOnCheckedChangeListener(new PersonalRecommendationListener(this));
    }

    @Override
    public void setPersonalChecked(boolean isOn) {
        // Uses setChecked; ActionObserver calls this to undo a failed change.
        CustomSwitch personalRecommendation = (CustomSwitch) rootView.findViewById(R.id.switch_personal);
        personalRecommendation.setChecked(isOn);
    }

    @Override
    public void setReplayVisible(boolean replayActiveNotOff) {
        // Replay shows only when the flag is on and the special entitlement is absent; every other
        // combination hides it.
        if (replayActiveNotOff && !EntitlementUtils.hasSpecialEntitlement()) {
            rootView.findViewById(R.id.text_replay).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.text_replay).setVisibility(View.GONE);
        }
    }

    @Override
    public void setChannelListSubtitle(String subTitle) {
        // A null language from the channel manager falls back to the lineup_master string.
        if (subTitle == null) subTitle = getString(R.string.lineup_master);
        ItemListNavigation channelListMask = (ItemListNavigation) rootView.findViewById(R.id.view_channel_list);
        channelListMask.setSubTitle(subTitle);
    }

    @Override
    public void setPersonalSwitch(boolean isOn) {
        CustomSwitch personalRecommendation = (CustomSwitch) rootView.findViewById(R.id.switch_personal);
        // Uses setCheckedSilently for values read from preferences or the server, unlike
        // setPersonalChecked.
        personalRecommendation.setCheckedSilently(isOn);
    }

    @Override
    public void setDownloadsVisible(boolean isVisible) {
        View downloads = rootView.findViewById(R.id.text_downloads);
        if (isVisible) {
            downloads.setVisibility(View.VISIBLE);
        } else {
            downloads.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPinActive(boolean isOn) {
        // Reports the recommendation opt-in only while the inherited mainActivity field is set;
        // otherwise it does nothing.
        MainActivity activity = mainActivity;
        if (activity != null) {
            LearningActionsReporter.reportRecommendationsOptIn(isOn, activity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_channel_list:
                ((MainActivity) P()).getContentRouter().showChannelList();
                break;
            case R.id.text_tvbox:
                ((MainActivity) P()).getContentRouter().showTvBoxSettings();
                break;
            case R.id.text_connect:
                connectTvBox();
                break;
            case R.id.text_replay:
                ReplayActivationFragment.showReplayActivation(P().getSupportFragmentManager(), true);
                break;
            case R.id.text_downloads:
                ((MainActivity) P()).getContentRouter().showDownloadSettings();
                break;
            case R.id.text_rating:
                // Feedback goes through a ReviewPrompter built from the inherited mainActivity
                // field, not from P().
                ReviewPrompter.getInstance(mainActivity).showFeedback();
                break;
            // text_languages gets this handler in onResumeTracking rather than during view setup.
            case R.id.text_languages:
                ((MainActivity) P()).getContentRouter().showLanguages();
                break;
            default:
                break;
        }
    }
}
