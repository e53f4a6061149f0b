/*
 * Switches the screens of one FragmentActivity by two routes. addFragment puts a detail-style
 * fragment on the back stack under a tag made unique by tagCounter, and leaves currentEntry alone.
 * showFragment switches top-level screens: it calls k().e() once per count from k().b(), hands the
 * fragment named by currentEntry to b or c, then either reuses a fragment already tagged with the
 * new class name or passes the new one to b, and finally records the switch in currentEntry. The
 * public show methods mostly pick a fragment class by SessionExpiry, tablet and network state and
 * then call one of these two routes.
 */
package com.dorvovex.tv;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Device;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.NetworkUtils;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.main.pagenotfound.PageNotFoundDialogFragment;
import com.dorvovex.tv.feature.main.pagenotfound.PageNotFoundScreen;
import com.dorvovex.tv.feature.navigation.NavigationMoreFragment;
import com.dorvovex.tv.feature.recording.Recording;
import com.dorvovex.tv.feature.recording.RecordingFragment;
import com.dorvovex.tv.feature.recording.detail.RecordingDetailScreen;
import com.dorvovex.tv.feature.recording.list.RecordingSeriesFragment;
import com.dorvovex.tv.feature.startup.TermsFragment;
import com.dorvovex.tv.feature.tv.phone.channel24.ChannelDetailFragment;
import com.dorvovex.tv.feature.tv.tablet.TvGuideFragment;
import com.dorvovex.tv.feature.vod.VideosFragment;
import com.dorvovex.tv.feature.vod.detail.VodDetailFragment;
import com.dorvovex.tv.feature.vod.detail2.VodSeriesDetailFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.model.Note;
import com.dorvovex.tv.tracking2.NavigationTracker;
import com.dorvovex.tv.playback.drm.PlayerFragmentNavigator;
import com.dorvovex.tv.myaccount.MyAccountFragment;
import com.dorvovex.tv.settings.SettingsFragment;
import com.dorvovex.tv.settings.TvBoxSettingsFragment;
import com.dorvovex.tv.about.AboutFragment;
import com.dorvovex.tv.about.ImprintFragment;
import com.dorvovex.tv.about.ThirdPartyFragment;
import com.dorvovex.tv.channellist.ChannelListFragment;
import com.dorvovex.tv.downloads.settings.DownloadSettingsFragment;
import com.dorvovex.tv.languages.LanguagesFragment;
import com.dorvovex.tv.download.list.DownloadsFragment;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.home.HomeFragment;
import com.dorvovex.tv.participant.ParticipantFragment;
import com.dorvovex.tv.remote.DeviceCallback;
import com.dorvovex.tv.remote.RemoteFragment;
import com.dorvovex.tv.search.SearchFragment;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.guide.SeriesDetailFragment;
import com.dorvovex.tv.sport.SportFragment;
import com.dorvovex.tv.broadcast.list.SportDetailFragment;
import com.dorvovex.tv.teleclub.TeleclubFragment;
import com.dorvovex.tv.session.SessionState;
import com.dorvovex.tv.detail.DetailFragment;
import com.dorvovex.tv.worlds.WorldsFragment;
import com.dorvovex.tv2.R;

public class FragmentNavigator {
    private FragmentActivity activity;
    /**
     * Holds the tag and flag of the last screen shown through showFragment, and stays null until
     * the first one. restoreCurrent and the next showFragment look that fragment up by this tag.
     */
    private BackStackEntry currentEntry;
    /**
     * This is set only when currentEntry's fragment can no longer be found. It is cleared again in
     * the same showFragment call by the else branch, which then uses the new fragment instead of
     * reusing one.
     */
    private boolean pendingReplace;
    private int tagCounter;

    public FragmentNavigator(FragmentActivity activity) {
        this.activity = activity;
    }

    private void addFragment(Fragment fragment) {
        // Tags end in the counter, so two RemoteFragments get ...RemoteFragment0 and
        // ...RemoteFragment1. Such tags never equal a bare class name, so showFragment and
        // dismissScreen never find these fragments. The counter advances even if the commit below
        // fails.
        String fragmentTag = fragment.getClass().getName() + tagCounter;
        tagCounter++;
        try {
            FragmentTransaction fragmentTransaction = this.activity.k()
                    .a();
            fragmentTransaction.addToBackStack(fragmentTag);
            fragmentTransaction.b(R.id.container, fragment, fragmentTag);
            fragmentTransaction.b();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        try {
            String fragmentTag = fragment.getClass().getName();
            FragmentTransaction fragmentTransaction = this.activity.k()
                    .a();
            //Clean-up
            for (int index = 0, count = this.activity.k().b(); index < count; index++) {
                this.activity.k().e();
            }
            if (this.currentEntry != null) {
                Fragment currentFragment = this.activity.k()
                        .findFragmentByTag(this.currentEntry.getName());
                if (currentFragment != null) {
                    // A screen shown with addToBackStack true goes to b, and one shown with false,
                    // which only showSearch passes, goes to c.
                    if (this.currentEntry.isAddToBackStack()) {
                        fragmentTransaction.b(currentFragment);
                    } else {
                        fragmentTransaction.c(currentFragment);
                    }
                } else {
                    this.pendingReplace = true;
                }
            }
            Fragment existingFragment = this.activity.k()
                    .findFragmentByTag(fragmentTag);
            // Reuse needs all three conditions: no pending replace, a fragment already tagged with
            // this class name, and addToBackStack true. Search therefore always gets a fresh
            // instance.
            if (!this.pendingReplace && existingFragment != null && addToBackStack) {
                // The freshly built fragment only lends its U() bundle to the existing one, and
                // the new instance itself is dropped.
                Bundle fragmentBundle = fragment.U();
                if (fragmentBundle != null) {
                    existingFragment.m(fragmentBundle);
                }
                if (existingFragment instanceof BaseTrackedFragment) {
                    ((BaseTrackedFragment) existingFragment).setTrackingLock(false);
                }
                fragmentTransaction.a(existingFragment);
            } else {
                this.pendingReplace = false;
                fragmentTransaction.b(R.id.container, fragment, fragmentTag);
            }
            // A screen opened from the More screen goes on the back stack, so that back returns to More.
            if (addToBackStack && this.activity.k().a(R.id.container) instanceof NavigationMoreFragment
                    && !(fragment instanceof NavigationMoreFragment)) {
                fragmentTransaction.addToBackStack(fragmentTag);
            }
            // currentEntry is updated before the commit, so if a() throws, it already names the
            // screen that was not shown.
            this.currentEntry = new BackStackEntry(fragmentTag, addToBackStack);
            fragmentTransaction.a();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens when no fragment carries the tag. Otherwise the first match is passed to c
     * in its own transaction.
     */
    private void removeFragmentByTag(String tag) {
        Fragment fragment = this.activity.k()
                .findFragmentByTag(tag);
        if (fragment != null) {
            try {
                FragmentTransaction fragmentTransaction = this.activity.k()
                        .a();
                fragmentTransaction.c(fragment);
                fragmentTransaction.a();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only true has an effect: it turns the player controls on when the activity is a MainActivity
     * with a non-null helper. false never hides them.
     */
    private void setNavigationVisible(boolean showNavigation) {
        if (!showNavigation) {
            return;
        }
        if (this.activity instanceof MainActivity) {
            PlayerFragmentNavigator playerFragmentNavigator =
                    ((MainActivity) this.activity).getOrientationHelper();
            if (playerFragmentNavigator != null) {
                playerFragmentNavigator.setControlsVisible(true);
            }
        }
    }

    /**
     * Passes the fragment under currentEntry's tag back to b, with its class name as the tag. With
     * no entry or no such fragment, it commits an empty transaction.
     */
    public void restoreCurrent() {
        try {
            FragmentTransaction fragmentTransaction = this.activity.k()
                    .a();
            if (this.currentEntry != null) {
                Fragment currentFragment =
                        this.activity.k().findFragmentByTag(this.currentEntry.getName());
                if (currentFragment != null) {
                    fragmentTransaction.b(R.id.container, currentFragment,
                            currentFragment.getClass().getName());
                }
            }
            fragmentTransaction.a();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void showSeries(Series series) {
        // When offline, this method and the other network-gated show methods return without
        // showing anything or telling the user.
        if (!NetworkUtils.isConnected(this.activity)) {
            return;
        }
            addFragment(SeriesDetailFragment.newInstance(series));
    }

    public void showWorld(String worldId, String bannerId) {
        addFragment(WorldsFragment.newInstance(worldId, bannerId));
    }

    /**
     * The channel id is used only when session expiry is active or on a tablet. A phone falls
     * through to showTvGuide(), which ignores the channel and clears SessionState a second time.
     */
    public void showTvGuide(Channel channel) {
        SessionState.clearInstance();
        if (SessionExpiry.isActive()) {
            showFragment(com.dorvovex.tv.channelsearch.TvGuideFragment.newInstanceWithId(channel.getId()), true);
        } else if (DeviceInfo.isTablet()) {
            showFragment(TvGuideFragment.newInstanceWithId(channel.getId()), true);
        } else {
            showTvGuide();
        }
    }

    public void showChannel(Channel channel, long selectedDay) {
        addFragment(ChannelDetailFragment.newInstance(channel.getTitle(), channel.getId(), selectedDay));
    }

    public void showRemote(Device device, int action, DeviceCallback callback) {
            // The cast requires the activity to be a MainActivity. With the player showing, a
            // tablet calls k().e() and a phone pops the NavigationTracker entry before the remote
            // is added.
            if (((MainActivity) this.activity).isPlayerShowing()) {
                if (DeviceInfo.isTablet()) {
                    this.activity.k().e();
                } else {
                    NavigationTracker.getInstance().popEntry();
                }
            }
        addFragment(RemoteFragment.newInstance(device, action, callback));
    }

    public void showRecordingSeries(Recording recording) {
        addFragment(RecordingSeriesFragment.newInstance(recording));
    }

    public void showTerms(boolean about) {
        addFragment(TermsFragment.newInstance(about));
    }

    public BackStackEntry getCurrentEntry() {
        return this.currentEntry;
    }

    public void showDetail(Broadcast broadcast) {
        showDetail(broadcast, false, -1);
    }

    public void showDetail(Broadcast broadcast, boolean showNavigation, long watchPosition) {
        if (!NetworkUtils.isConnected(this.activity)) {
            return;
        }
        setNavigationVisible(showNavigation);
        addFragment(DetailFragment.newInstance(broadcast, showNavigation, watchPosition));
    }

    public void showVodSeries(Broadcast broadcast, int contentId) {
        if (!NetworkUtils.isConnected(this.activity)) {
            return;
        }
        addFragment(VodSeriesDetailFragment.newInstance(broadcast, contentId));
    }

    public void showVodDetail(Broadcast broadcast, boolean showNavigation, long watchPosition, int contentId) {
        if (!NetworkUtils.isConnected(this.activity)) {
            return;
        }
        setNavigationVisible(showNavigation);
        addFragment(VodDetailFragment.newInstance(broadcast, showNavigation, watchPosition, contentId));


    }

    public void showTvGuide(boolean delayed) {
        SessionState.clearInstance();
        // The delayed flag reaches only the tablet guide when session expiry is inactive. Every
        // other case goes to showTvGuide(), which ignores the flag.
        if (!SessionExpiry.isActive() && DeviceInfo.isTablet()) {
            showFragment(TvGuideFragment.newInstanceDelayed(delayed), true);
        } else {
            showTvGuide();
        }
    }

    public void showParticipant(Broadcast participant) {
        if (!NetworkUtils.isConnected(this.activity)) {
            return;
        }
        addFragment(ParticipantFragment.newInstance(participant));
    }

    public void showRecordingDetail(Broadcast broadcast, boolean showNavigation, long watchPosition) {
        if (!NetworkUtils.isConnected(this.activity)) {
            return;
        }
        setNavigationVisible(showNavigation);
        addFragment(RecordingDetailScreen.newInstance(broadcast, showNavigation, watchPosition));
    }

    public void showPageNotFoundDialog() {
        PageNotFoundDialogFragment.show(this.activity.k());
    }

    public void showRecordingDetail(Broadcast broadcast) {
        showRecordingDetail(broadcast, false, -1);
    }

    public void showAbout() {
        addFragment(AboutFragment.newInstance());
    }

    public void showSportDetail(Broadcast broadcast) {
        if (!NetworkUtils.isConnected(this.activity)) {
            return;
        }
        // Passing false does nothing here, so sport detail never turns the player controls on.
        setNavigationVisible(false);
        addFragment(SportDetailFragment.newInstance(broadcast, false, -1L));
    }

    public void showChannelList() {
        addFragment(ChannelListFragment.newInstance());
    }

    public void showDownloadSettings() {
        addFragment(DownloadSettingsFragment.newInstance());
    }

    public void showDownloads() {
        showFragment(DownloadsFragment.newInstance(), true);
    }

    public void showHome() {
        // With the special entitlement, the teleclub screen replaces home and the return skips the
        // Note post below. The event is therefore posted only when home is shown.
        if (EntitlementUtils.hasSpecialEntitlement()) {
            showTeleclub();
            return;
        } else {
            showFragment(HomeFragment.newInstance(), true);
        }
        ((Application) this.activity.getApplication()).getEventBus().post(new Note());
    }

    public void showImprint() {
        addFragment(ImprintFragment.newInstance());
    }

    public void showLanguages() {
        addFragment(LanguagesFragment.newInstance());
    }

    public void showMore() {
        showFragment(NavigationMoreFragment.newInstance(), true);
    }

    public void showMyAccount() {
        showFragment(MyAccountFragment.newInstance(), true);
    }

    public void showPageNotFound() {
        addFragment(PageNotFoundScreen.newInstance());
    }

    public void showRecordings() {
        showFragment(RecordingFragment.newInstance(), true);
    }

    public void showSearch() {
        showFragment(SearchFragment.newInstance(), false);
    }

    public void showSettings() {
        showFragment(SettingsFragment.newInstance(), true);
    }

    public void showSport() {
        showFragment(SportFragment.newInstance(), true);
    }

    public void showTeleclub() {
        showFragment(TeleclubFragment.newInstance(), true);
    }

    public void showThirdParty() {
        addFragment(ThirdPartyFragment.newInstance());
    }

    public void showTvBoxSettings() {
        addFragment(TvBoxSettingsFragment.newInstance());
    }

    public void showTvGuide() {
        Fragment fragment;
        SessionState.clearInstance();

        if (SessionExpiry.isActive()) {

            BackStackEntry backStackEntry = this.currentEntry;
            // Only this branch skips a repeat, and it works because showFragment tags by class
            // name, so the entry name equals it after an earlier show. The tablet and phone guides
            // always go through showFragment, which may reuse the existing instance.
            if (backStackEntry != null && backStackEntry.getName() != null) {

                // Already showing the guide
                if (this.currentEntry.getName().equalsIgnoreCase(
                        com.dorvovex.tv.channelsearch.TvGuideFragment.class.getName())) {
                    return;
                }
            }
            fragment = com.dorvovex.tv.channelsearch.TvGuideFragment.newInstance();
        } else if (DeviceInfo.isTablet()) {
            fragment = TvGuideFragment.newInstance();
        } else {
            fragment = com.dorvovex.tv.guide2.TvGuideFragment.newInstance();
        }
        showFragment(fragment, true);
    }

    public void showVideos() {
        showFragment(VideosFragment.newInstance(), true);
    }

    /**
     * Picks the same screen as showTvGuide but skips clearing SessionState and the
     * already-showing check.
     */
    public void showStartScreen() {
        showFragment(SessionExpiry.isActive()
                ? com.dorvovex.tv.channelsearch.TvGuideFragment.newInstance()
                : DeviceInfo.isTablet()
                ? TvGuideFragment.newInstance()
                : com.dorvovex.tv.guide2.TvGuideFragment.newInstance(), true);
    }

    public void removeNonPersistent() {
        // Each fragment from k().c() whose za() is false is removed by its ma() tag, with one
        // commit per fragment.
        for (Fragment fragment : this.activity.k().c()) {
            if (!fragment.za()) {
                removeFragmentByTag(fragment.ma());
            }
        }
    }

    public void dismissScreen() {
        // This matches only a HomeFragment shown through showFragment, whose tag is the bare class
        // name. Nothing happens if none is found.
        removeFragmentByTag(HomeFragment.class.getName());
    }

    /**
     * Inner, unchanging record of one showFragment switch. On the next switch, the flag decides
     * whether this fragment goes to b or to c.
     */
    public class BackStackEntry {
        private boolean addToBackStack;
        private String name;

        public BackStackEntry(String name, boolean addToBackStack) {
            this.name = name;
            this.addToBackStack = addToBackStack;
        }

        public String getName() {
            return this.name;
        }

        public boolean isAddToBackStack() {
            return this.addToBackStack;
        }
    }

}
