/*
 * Player settings dialog fragment kept as one static instance: show creates it once, and close or
 * dismissal clears it. When its view is created it builds a VideoSettingsPresenter, which sends
 * option groups back through setOptions into a SettingsAdapter. While the dialog is open, the
 * player fragment's overlay is shown on non-tablets and hidden again by each close path. Tablets
 * get a fixed-size window and other devices a full-screen dialog style.
 */
package com.dorvovex.tv.videosettings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.t;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dorvovex.tv.BaseSessionFragment;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.playback.controls.BasePlayerFragment;
import com.dorvovex.tv.player.ads.AdsVideoPlayer;
import com.dorvovex.tv2.R;

import java.util.ArrayList;

public class VideoSettingsDialog extends BaseSessionFragment implements OptionsCallback {


    private static final String TAG = "com.dorvovex.tv.c.f.g.b";
    private OptionsPresenter presenter;
    private SettingsAdapter adapter;
    private SettingsViews views;
    private AdsVideoPlayer playerController;
    private MainActivity activity;
	/**
	 * Shared by show, close, CloseClickListener and onDismiss; null means the next show builds a
	 * new dialog.
	 */
	static VideoSettingsDialog instance;
	/**
	 * The player fragment whose overlay is toggled; it may be null, so each use checks it first.
	 */
	BasePlayerFragment dismissListener;


	//empty constructor for instantiating a must have it
	public VideoSettingsDialog(){
	}

	/**
	 * Only this constructor sets playerController, activity and dismissListener, so a dialog made
	 * with the empty constructor has none of them.
	 */
	@SuppressLint("ValidFragment")
	public VideoSettingsDialog(AdsVideoPlayer playerController, MainActivity activity,BasePlayerFragment fragment){
		this.playerController = playerController;
		this.activity = activity;
		this.dismissListener=fragment;
	}




	/**
	 * An existing instance is reused, so a later call's arguments are ignored until the instance
	 * is cleared. Exceptions from a are printed rather than passed to the caller.
	 */
	public static void show(t manager, AdsVideoPlayer player, MainActivity activity,BasePlayerFragment fragment) {
		if(instance == null) instance = new VideoSettingsDialog(player, activity,fragment);
		try{
			instance.a(manager, TAG);
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	public static void close() {
		// Does nothing unless an instance exists and its za returns true.
		if(instance!=null && instance.za()){

			if (instance.dismissListener!=null){
				instance.dismissListener.setOverlayVisible(false);
			}

			instance.Ua();
			instance = null;
		}
	}

	@Override
	public void Da() {
		super.Da();
	}

	@Override
	public void Ga() {
		super.Ga();
		// Groups are requested only while the adapter is empty, because addGroups appends and a
		// repeat would duplicate rows. adapter and presenter come from onCreateView, which must
		// have run before this.
		if(adapter.isEmpty()) {
			presenter.present(playerController, activity);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_video_settings, container, false);
		// Presenter, views and adapter are rebuilt with each new view, so they always belong to
		// the current layout.
		presenter = new VideoSettingsPresenter(this, activity);
		views = new SettingsViews(rootView);
        views.getCloseButton().setOnClickListener(new CloseClickListener(this));
        views.getTitleView().setText(activity.getResources().getString(R.string.player_settings_label));
        adapter = new SettingsAdapter(activity, playerController);
        return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The overlay is shown only on non-tablet devices, while the close paths hide it on every
		// device.
		if (dismissListener!=null && !DeviceInfo.isTablet()) dismissListener.setOverlayVisible(true);
	}


	@Override
	public void setOptions(ArrayList<OptionGroup> options) {
		// The adapter and a LinearLayoutManager (vertical by default) are attached before the
		// groups are added, so notifyDataSetChanged reaches a list that is already wired.
		views.getOptionsList().setAdapter(adapter);
        views.getOptionsList().setLayoutManager(new LinearLayoutManager(P()));
		adapter.addGroups(options);

	}



	@Override
	public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);

	}

	@Override
	public void l(boolean flag) {
		super.l(flag);
		try {
			// l runs close after its super call; errors are printed and swallowed.
			close();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// On tablets it copies the window's current attributes, replaces width and height with the
		// video_setting dimens and applies them after show.
		if (DeviceInfo.isTablet()) {
			Dialog dialog = new Dialog(activity);
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			layoutParams.copyFrom(dialog.getWindow().getAttributes());
			layoutParams.width = (int) ga().getDimension(R.dimen.video_setting_width);
			layoutParams.height = (int) ga().getDimension(R.dimen.video_setting_height);

			dialog.show();

			dialog.getWindow().setAttributes(layoutParams);
			return dialog;
		} else {
			return new Dialog(activity, R.style.dialog_full_screen);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Hides the overlay before super.onDismiss, and clearing instance lets a later show start
		// fresh.
		if (dismissListener!=null) dismissListener.setOverlayVisible(false);
		super.onDismiss(dialog);
		instance = null;
	}
}
