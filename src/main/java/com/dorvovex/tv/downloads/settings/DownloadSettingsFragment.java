/*
 * Download settings screen built as a passive view: it inflates the layout, wires each control to
 * a small listener class in this package, and lets DownloadSettingsPresenterImpl read preferences
 * and push state back through showQuality and showMobileDownload. The listeners reach the
 * presenter and views through the package-visible presenter and settingsViews fields, so both must
 * be set before any click arrives.
 */
package com.dorvovex.tv.downloads.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovex.tv.ConnectionAwareFragment;
import com.dorvovex.tv.tracking2.TrackedPage;
import com.dorvovex.tv2.R;

@TrackedPage("downloads")
public class DownloadSettingsFragment extends ConnectionAwareFragment implements DownloadSettingsView {
    private View fragmentView;

    SettingsViewHolder settingsViews;

    DownloadSettingsPresenter presenter;

    public static DownloadSettingsFragment newInstance() {
        return new DownloadSettingsFragment();
    }

    /**
     * The layout is inflated only on the first call and reused afterwards, but a fresh holder and
     * presenter are built every time. The presenter's constructor already pushes saved state into
     * the switch, and this call's NetworkSwitchListener is attached only afterwards, so that
     * initial setChecked does not reach it.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.fragmentView == null) {
            this.fragmentView = inflater.inflate(R.layout.fragment_download_setting, container, false);
        }
        this.settingsViews = new SettingsViewHolder(this.fragmentView);
        this.presenter = new DownloadSettingsPresenterImpl(this);

        this.settingsViews.getNetworkSwitch().setOnCheckedChangeListener(new NetworkSwitchListener(this));

        this.settingsViews.getBackText().setOnClickListener(new BackClickListener(this, "back", "back"));

        this.settingsViews.getQualityContainer().setOnClickListener(new QualityClickListener(this));
        return this.fragmentView;
    }

    /**
     * 3 shows the high text and 2 the standard text; any other value, e.g. 1, leaves the label as
     * it was.
     */
    @Override
    public void showQuality(int downloadVideoQuality) {
        switch (downloadVideoQuality) {
            case 3:
                this.settingsViews.getSelectedQualityText().setText(c(R.string.high_video_quality));
                return;
            case 2:
                this.settingsViews.getSelectedQualityText().setText(c(R.string.standard_video_quality));
                return;
            default:
                return;
        }
    }

    @Override
    public void showMobileDownload(boolean downloadWithMobilieNetwork) {
        this.settingsViews.getNetworkSwitch().setChecked(downloadWithMobilieNetwork);
    }
}
