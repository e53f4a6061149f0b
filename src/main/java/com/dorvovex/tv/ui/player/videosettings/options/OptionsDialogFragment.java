/*
 * Dialog fragment that shows one OptionGroup as a list, with a title picked by the group type and,
 * when the group has more than one track type, audio and subtitle tabs that swap the list
 * contents. A static instance field holds the dialog opened by show; close, the close button and
 * option clicks dismiss that dialog and clear the field. The adapter, view holder and tabs are
 * built in onCreateView, after which onViewCreated sets the title. On tablets the dialog is given
 * a fixed size from dimension resources, otherwise a full-screen style.
 */
package com.dorvovex.tv.ui.player.videosettings.options;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorvovex.tv.BaseSessionFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.player.ads.AdsVideoPlayer;
import com.dorvovex.tv.videosettings.OptionGroup;
import com.dorvovex.tv.videosettings.VideoSettingsDialog;
import com.dorvovex.tv.widget.customTab.TabItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionsDialogFragment extends BaseSessionFragment {

    private static final String TAG = "com.dorvovex.tv.c.f.g.a.d";

    /**
     * Set by show and cleared by close and the close button; because it is static, only the most
     * recently shown dialog is reachable through it.
     */
    static OptionsDialogFragment instance;

    OptionGroup options;

    private OptionsHolder holder;

    OptionsAdapter adapter;

    private Activity activity;

    /**
     * The player handed to the adapter, whose track selector and ads state decide which row is
     * checked.
     */
    private AdsVideoPlayer selection;

    /**
     * Data arrives through this constructor and not through fragment arguments, so the fields are
     * only set when the fragment is built this way, as show does.
     */
    @SuppressLint("ValidFragment")
    public OptionsDialogFragment(Activity activity, OptionGroup optionGroup, AdsVideoPlayer player) {
        this.options = optionGroup;
        this.activity = activity;
        this.selection = player;
    }

    public static void show(MainActivity activity, OptionGroup optionGroup, AdsVideoPlayer player) {
        instance = new OptionsDialogFragment(activity, optionGroup, player);
        try {
            // Any exception while showing is printed, and instance stays set even then.
            instance.a(activity.k(), TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getOptionsTitle() {
        Resources r;
        // Only types 1, 2 and 5 have titles; any other type gives an empty title.
        switch (options.getType()) {
            case 1:
                r = P().getResources();
                return r.getString(com.dorvovex.tv2.R.string.stream_quality);
            case 2:
                r = P().getResources();
                return r.getString(com.dorvovex.tv2.R.string.playback_speed);
            case 5:
                r = P().getResources();
                return r.getString(com.dorvovex.tv2.R.string.audio_subtitles);
        }
        return "";

    }

    private void setupTabs() {
        // Raw map from track type to that type's option list, later shared with TabSelectListener
        // so tab switches reuse these lists.
        Map options = new HashMap();
        Integer[] types = this.options.getTrackIndices();
        // Types other than 3 and 4 still get a list in the map but no tab.
        for (int type : types) {
            options.put(type, this.options.getOptionsOfTrack(type));
            TabItem tabItem;
            switch (type) {
                // Type 3 always goes to tab position 0 and type 4 to position 1, whatever order
                // getTrackIndices returns.
                case 3:
                    tabItem = new TabItem();
                    tabItem.setTitle(this.activity.getResources().getString(com.dorvovex.tv2.R.string.player_settings_audio_label));
                    tabItem.setId(String.valueOf(3));
                    this.holder.getTabView().addTab(0, tabItem);
                    break;
                case 4:
                    tabItem = new TabItem();
                    tabItem.setTitle(this.activity.getResources().getString(com.dorvovex.tv2.R.string.player_settings_subtitles_label));
                    tabItem.setId(String.valueOf(4));
                    // The subtitle tab is enabled only when its list holds more than one option,
                    // e.g. a single entry leaves it disabled and two enable it.
                    tabItem.setEnabled(false);
                    if (options.containsKey(type)
                            && options.get(type) != null
                            && ((List) options.get(type)).size() > 1) {
                        tabItem.setEnabled(true);
                    }
                    this.holder.getTabView().addTab(1, tabItem);
                    break;
            }
        }
        this.holder.getTabView().setListener(new TabSelectListener(this, options));
        // Shows the list for getTrackIndices()[0] before tab 0 is selected. Tab 0 holds type 3 when that
        // type is present.
        OptionGroup optionGroup = new OptionGroup((List) options.get(this.options.getTrackIndices()[0]), this.options.getTrackIndices()[0], this.options.getListener());
        this.adapter.setOptions(optionGroup);
        this.holder.getTabView().getTabAt(0).select();
        this.holder.getTabView().setVisibility(View.VISIBLE);
    }

    public static void close() {
        // Dismisses only when an instance exists and za returns true; otherwise the field is left
        // as it is.
        if (instance != null && instance.za()) {
            instance.Ua();
            OptionsDialogFragment.instance = null;
        }
    }

    @Override
    public void Da() {
        super.Da();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dorvovex.tv2.R.layout.fragment_options, container, false);
        // The adapter and holder must exist before setupTabs runs, since it uses both.
        this.adapter = new OptionsAdapter(this.options, this.selection);
        this.holder = new OptionsHolder(view);
        this.holder.getOptionsList().setAdapter(this.adapter);
        this.holder.getOptionsList().setLayoutManager(new LinearLayoutManager(this.P()));
        // Tabs are built only for groups with more than one track type; a single-type group shows
        // its list as given.
        if (this.options.getTrackIndices().length > 1) {
            setupTabs();
        }
        this.holder.getBackButton().setOnClickListener(new BackClickListener(this));
        this.holder.getCloseButton().setOnClickListener(new CloseClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.holder.getTitleView().setText(getOptionsTitle());
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }

    @Override
    public void l(boolean state) {
        super.l(state);
        // Calls close and then closes the settings dialog; an exception from either is printed and
        // ignored.
        try {
            close();
            VideoSettingsDialog.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On tablets the dialog is shown before its window attributes are set to the width and
        // height dimensions; on other devices a full-screen styled dialog is returned without
        // being shown here.
        if (DeviceInfo.isTablet()) {
            Dialog mDialog = new Dialog(activity);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(mDialog.getWindow().getAttributes());
            layoutParams.width = (int) this.ga().getDimension(com.dorvovex.tv2.R.dimen.video_setting_width);
            layoutParams.height = (int) this.ga().getDimension(com.dorvovex.tv2.R.dimen.video_setting_height);
            mDialog.show();
            mDialog.getWindow().setAttributes(layoutParams);
            return mDialog;
        }
        return new Dialog(activity, com.dorvovex.tv2.R.style.dialog_full_screen);
    }
}
