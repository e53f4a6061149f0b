/*
 * Builds option groups from the player's current track info and reports them to an
 * OptionsCallback. present first runs findTrackIndices to record which track positions hold video,
 * audio and text. It then builds, in order, a quality group, a combined audio and subtitles group
 * and, when isLoaded is false, a speed group. The recorded positions stay in videoIndex,
 * audioIndex and subtitleIndex, and the selection listeners read them later to apply a choice
 * through applyTrackSelection.
 */
package com.dorvovex.tv.videosettings;

import android.content.Context;

import b.d.b.a.i.A;
import b.d.b.a.i.y;

import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.player.ads.AdsVideoPlayer;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv2.R;

import java.util.ArrayList;

public class VideoSettingsPresenter implements OptionsPresenter {
    /**
     * Only findTrackIndices sets these, and nothing resets them to false, so once set they stay
     * true for this presenter's life.
     */
    private boolean hasVideoTracks;
    private boolean hasAudioTracks;
    private boolean hasSubtitleTracks;
    /**
     * Groups accumulate here across present calls, and this same list is what the callback
     * receives.
     */
    private ArrayList<OptionGroup> options = new ArrayList<>();
    private OptionsCallback callback;
    private MainActivity activity;
    /**
     * Each stays 0 until findTrackIndices finds a matching track position.
     */
    int videoIndex;
    int audioIndex;
    int subtitleIndex;

    VideoSettingsPresenter(OptionsCallback optionsCallback, MainActivity activity) {

        callback=optionsCallback;
        this.activity = activity;
    }


    /**
     * Builds the quality group from the first group at the video position: an Auto entry with
     * index -1, then one entry per item labelled with the format's m value plus "p", so 720 gives
     * "720p". Returns null when that first group is null.
     */
    private OptionGroup buildQualityOptions(b.d.b.a.k.i.a_2 trackInfo, AdsVideoPlayer playerController) {
        ArrayList<SettingsOption> videoOptions = new ArrayList<>();
        A videoTracks = trackInfo.b(videoIndex);
        y videoTrackGroup = videoTracks.a(0);
        if (videoTrackGroup != null) {
            videoOptions.add(new SettingsOption(activity.getResources().getString(R.string.player_settings_quality_auto),
                                                null, 0, 1, -1, videoIndex));

            // The item index j becomes the option index, so applyTrackSelection can pick that
            // exact item in group 0.
            for (int j = 0; j < videoTrackGroup.a; ++j) {
                videoOptions.add(new SettingsOption(String.valueOf(videoTrackGroup.a(j).m) + "p", videoTrackGroup.a(j), 0, 1, j, videoIndex));//j=index
            }
        }
        if (!videoOptions.isEmpty()) {
            return new OptionGroup(videoOptions, 1, new QualitySelectionListener(this, trackInfo, playerController));
        }

        return null;
    }

    /**
     * Builds the type-5 group in this order: audio entries from every group at the audio position,
     * then a subtitles Off entry, then subtitle entries from the first group at the subtitle
     * position.
     */
    private OptionGroup buildTrackOptions(b.d.b.a.k.i.a_2 trackInfo, AdsVideoPlayer playerController, Context ctx) {
        ArrayList<SettingsOption> audioAndSubsOptions = new ArrayList<>();
        if (hasAudioTracks) {

            for (int i = 0; i < trackInfo.b(audioIndex).b; ++i) {
                y trackGroup = trackInfo.b(audioIndex).a(i);

                if (trackGroup != null) {
                    for (int j = 0; j < trackGroup.a; ++j) {
                        // Every item in audio group i gets the label for i; for example, all items
                        // in group 1 read as the second-language label. The group index i is kept
                        // so a selection targets the right group.
                        audioAndSubsOptions.add(new SettingsOption(formatTrackLabel(trackGroup.a(j), i, ctx), trackGroup.a(j), i, 3, j, audioIndex));
                    }
                }
            }

        }


        // This entry is added unconditionally, so the list is never empty here. With no audio or
        // subtitle tracks the group holds only this entry, and SettingsAdapter drops it.
        audioAndSubsOptions.add(new SettingsOption(activity.getResources().getString(R.string.player_settings_subtitles_off),
                                                   null, 0, 4, -1, subtitleIndex));
        if (hasSubtitleTracks) {

            y subtitleTrackGroup = trackInfo.b(subtitleIndex).a(0);
            if (subtitleTrackGroup != null) {

                for (int i = 0; i < subtitleTrackGroup.a; ++i) {

                    // Numbering starts at 1, so the first subtitle gets the first_label text.
                    audioAndSubsOptions.add(new SettingsOption(formatAudioLabel(subtitleTrackGroup.a(i), i + 1, ctx), subtitleTrackGroup.a(i), 0, 4, i, subtitleIndex));
                }
            }
        }
        if (!audioAndSubsOptions.isEmpty()) {
            return new OptionGroup(audioAndSubsOptions, 5, new TrackSelectionListener(this, trackInfo, playerController));
        }

        return null;
    }


    /**
     * Builds the label for an audio group index. 0 gives the capitalised original_language string,
     * 1 to 4 give second_label to fifth_label followed by a space and the language label, and any
     * other index falls back to the format's z field.
     */
    private String formatTrackLabel(b.d.b.a.q format, int trackIndex, Context ctx){
        String capOriginalLabel=null;
        String originalLabel;
        String output;
        // capOriginalLabel stays null for every index except 0, which sends all other indices into
        // the switch.
        if (trackIndex==0){
            originalLabel = ctx.getString(R.string.original_language);
            capOriginalLabel=StringUtils.capitalize(originalLabel);
        }
        if (capOriginalLabel==null){
            String langLabel= ctx.getString(R.string.language_label);
            String capLangLabel=StringUtils.capitalize(langLabel);
            switch (trackIndex){
                case 1:
                    String firstLabel= ctx.getString(R.string.second_label);
                    String capFirstLabel=StringUtils.capitalize(firstLabel);
                    output=new StringBuilder().append(capFirstLabel).append(" ").append(capLangLabel).toString();
                    break;
                case 2:
                    String secondLabel= ctx.getString(R.string.third_label);
                    String capSecondLabel=StringUtils.capitalize(secondLabel);
                    output=new StringBuilder().append(capSecondLabel).append(" ").append(capLangLabel).toString();
                    break;
                case 3:
                    String thirdLabel= ctx.getString(R.string.fourth_label);
                    String capThirdLabel=StringUtils.capitalize(thirdLabel);
                    output=new StringBuilder().append(capThirdLabel).append(" ").append(capLangLabel).toString();
                    break;
                case 4:
                    String fourthLabel= ctx.getString(R.string.fifth_label);
                    String capFourthLabel=StringUtils.capitalize(fourthLabel);
                    output=new StringBuilder().append(capFourthLabel).append(" ").append(capLangLabel).toString();
                    break;
                default:
                    output=format.z;
                    break;
            }

        }else{
            output=StringUtils.capitalize(capOriginalLabel);
        }
        return output;
    }

    /**
     * Works on the object returned by trackSelector.d. It calls a with index and
     * trackSelector.e().a(index). Then, when itemIndex is -1 (Auto or Off), it calls a(index)
     * alone; otherwise it passes the groups at index and a new e_3 built from the group and item
     * indices. The result goes back through trackSelector.a.
     */
    final void applyTrackSelection(b.d.b.a.k.i.a_2 trackInfo, b.d.b.a.k.e_2 trackSelector, int index, int itemIndex, int groupIndex) {
        b.d.b.a.k.e_2.d_2 override = trackSelector.d();
        override.a(index, trackSelector.e().a(index));
        if(itemIndex == -1) {
            override.a(index);
        } else {
            A groups = trackInfo.b(index);
            b.d.b.a.k.e_2.e_3 override1 = new b.d.b.a.k.e_2.e_3(groupIndex, itemIndex);
            override.a(index, groups, override1);
        }

        trackSelector.a(override);
    }

    /**
     * Scans every track position from the selector's c. A position is skipped when its b is 0, and
     * all positions are skipped when the player is null. For each kind the last matching position
     * wins, and a null result returns at once, leaving indices and flags unchanged.
     */
    private void findTrackIndices(AdsVideoPlayer playerController) {
        b.d.b.a.k.i.a_2 tracks = playerController.getTrackSelector().c();

        if(tracks == null) return;
        for(int index = 0; index < tracks.a(); ++index) {
            if(tracks.b(index).b != 0 && playerController.getPlayer() != null) {
                // renderer type: 1 audio, 2 video, 3 text
                switch(playerController.getPlayer().a(index)) {
                    case 2:
                        videoIndex = index;
                        hasVideoTracks = true;
                        continue;
                    case 1:
                        audioIndex = index;
                        hasAudioTracks = true;
                        continue;
                    case 3:
                        subtitleIndex = index;
                        hasSubtitleTracks = true;
                }

            }
        }
    }

    /**
     * Adds one entry per SPEEDS value, with index equal to its position. 1.0 uses the normal
     * label; the others get two decimals plus "x", so 0.5 gives "0.50x". String.format uses the
     * default locale, so the decimal separator can differ.
     */
    private OptionGroup buildSpeedOptions(AdsVideoPlayer playerController, Context ctx) {
        ArrayList<SettingsOption> speedOptions = new ArrayList<>();
        int index = 0;
        for(float speed : PlaybackSpeeds.SPEEDS) {
            if (speed==1.0F){
                speedOptions.add(new SettingsOption(activity.getResources().getString(R.string.player_settings_speed_normal) , null, 0, 2, index, -1));
            }else{
                speedOptions.add(new SettingsOption(String.format("%.2f", speed) + "x", null, 0, 2, index, -1));
            }

            ++index;
        }

        if(!speedOptions.isEmpty()) return new OptionGroup(speedOptions, 2, new SpeedSelectionListener(this, playerController));
        return null;
    }

    /**
     * Builds a subtitle label from a 1-based number: 1 to 5 give first_label to fifth_label
     * followed by a space and the capitalised language label, and any higher number falls back to
     * the format's z field.
     */
    private String formatAudioLabel(b.d.b.a.q format, int language, Context ctx){
        String langLabel= ctx.getString(R.string.language_label);
        String capLabel=StringUtils.capitalize(langLabel);

        String output;
        switch (language){
            case 1:
                String firstLabel= ctx.getString(R.string.first_label);
                String capFirstLabel=StringUtils.capitalize(firstLabel);
                output=new StringBuilder().append(capFirstLabel).append(" ").append(capLabel).toString();
                break;
            case 2:
                String secondLabel= ctx.getString(R.string.second_label);
                String caplabelSecond=StringUtils.capitalize(secondLabel);
                output=new StringBuilder().append(caplabelSecond).append(" ").append(capLabel).toString();
                break;
            case 3:
                String thirdLabel= ctx.getString(R.string.third_label);
                String capThirdLabel=StringUtils.capitalize(thirdLabel);
                output=new StringBuilder().append(capThirdLabel).append(" ").append(capLabel).toString();
                break;
            case 4:
                String fourthLabel= ctx.getString(R.string.fourth_label);
                String capFourthLabel=StringUtils.capitalize(fourthLabel);
                output=new StringBuilder().append(capFourthLabel).append(" ").append(capLabel).toString();
                break;
            case 5:
                String fifthLabel= ctx.getString(R.string.fifth_label);
                String capFifthLabel=StringUtils.capitalize(fifthLabel);
                output=new StringBuilder().append(capFifthLabel).append(" ").append(capLabel).toString();
                break;
            default:
                output=format.z;
                break;
        }
        return output;
    }


    @Override
    public void present(AdsVideoPlayer playerController, Context ctx) {
        // tracks may be null, which skips the quality group. buildTrackOptions still receives it,
        // and its track accesses sit behind hasAudioTracks and hasSubtitleTracks.
        b.d.b.a.k.i.a_2 tracks = playerController.getTrackSelector().c();
        findTrackIndices(playerController);
        if(tracks != null) {
            if(hasVideoTracks) {
                OptionGroup videoOptions = buildQualityOptions(tracks,playerController);
                if (videoOptions!=null) options.add(videoOptions);
            }
        }

        OptionGroup trackOptions = buildTrackOptions(tracks,playerController,ctx);
        if (trackOptions!=null) options.add(trackOptions);

        // The speed group is added only when isLoaded returns false.
        if (!playerController.isLoaded()){
            OptionGroup playbackOptions = buildSpeedOptions(playerController,ctx);
            if (playbackOptions!=null) options.add(playbackOptions);
        }

        // The accumulated list is sent, so groups added by an earlier present call are included
        // again.
        callback.setOptions(options);
    }
}
