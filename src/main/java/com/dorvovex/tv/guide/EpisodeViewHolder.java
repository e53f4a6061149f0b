/*
 * Binds one episode row of the series detail list. bind first derives the item's availability from
 * the optional ProgramInfo, then sets the title, subtitle, cover, channel logo, play controls and
 * warning text, and finally fills the icon text with status icons. Items of domain type 1 take one
 * path that picks a provider logo and an action type; all others take a path driven by
 * availability codes. Holders are recycled, so bind resets visibility and click listeners on each
 * call before setting them for the new item. The chosen action type goes to the factory's listener
 * for the whole row.
 */
package com.dorvovex.tv.guide;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.image.ImageUrls;
import com.dorvovex.tv.detail.ProgramInfo;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class EpisodeViewHolder extends RecyclerView.ViewHolder {

  private ImageView coverImage;
  private TextView titleView, subtitleView;
  private ImageView channelLogoView, playButton;
  private TextView iconText, warningText;
  private ImageView playOnTvButton;

  /**
   * Looks up each child view once; bind tolerates a null play-on-TV button.
   */
  EpisodeViewHolder(View itemView) {
    super(itemView);
    titleView = (TextView) itemView.findViewById(R.id.text_title);
    subtitleView = (TextView) itemView.findViewById(R.id.text_subtitle);
    playButton = (ImageView) itemView.findViewById(R.id.button_play);
    coverImage = (ImageView) itemView.findViewById(R.id.image_cover);
    channelLogoView = (ImageView) itemView.findViewById(R.id.image_channel_logo);
    warningText = (TextView) itemView.findViewById(R.id.warning_message);
    playOnTvButton = (ImageView) itemView.findViewById(R.id.button_play_on_tv);
    iconText = (TextView) itemView.findViewById(R.id.text_icon);
  }

  /**
   * Collects drawable ids in a fixed order: watched, at most one recording-state icon, award,
   * downloaded, corrupted, archived or soon deleted, play on TV. Each id becomes an image span 17
   * dp wide and 15 dp tall, pushed down 4 dp. The watched, award and downloaded icons can come
   * from either the ProgramInfo or the episode item; the other icons need a non-null ProgramInfo.
   */
  private SpannableStringBuilder buildStatusIcons(Context context, EpisodeItem episodeItem, ProgramInfo recording) {
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    int resSize = Math.round(DeviceInfo.dpToPixels(15, context));
    int width = Math.round(DeviceInfo.dpToPixels(17, context));
    int top = Math.round(DeviceInfo.dpToPixels(4, context));

    List<Integer> ids = new ArrayList<>();
    // Because && binds tighter than ||, this reads (recording watched) or (item watched), so the
    // item flag alone is enough even when recording is null.
    if (recording != null && recording.isWatched() || episodeItem.isWatched()) {
      ids.add(R.drawable.icon_watched_list);
    }
    // Recording status 4 suppresses every recording-state icon, and at most one branch of the
    // chain below adds one; type, status and state are compared as raw codes.
    if (recording != null && recording.getRecordingEvent().getRecordingStatus() != 4) {

      if (recording.getRecordingEvent().getType() == 2) {
        ids.add(R.drawable.icon_recorded_list);
      } else if (recording.getRecordingEvent().getType() == 3
          && recording.getRecordingEvent().getRecordingStatus() == 3) {
        ids.add(R.drawable.icon_rec_single_list);
      } else if (recording.getRecordingEvent().getType() == 3
          && (recording.getRecordingEvent().getRecordingStatus() == 2
          || recording.getRecordingEvent().getRecordingStatus() == 1)) {
        ids.add(R.drawable.icon_rec_series_list);
      } else if ((recording.getState() == 6 || recording.getState() == 3)
          && PlaybackUtils.checkWindowState(recording.getStartMillis(),
          recording.getEndMillis(), -60 * 15 * 1000, 0) == 0) {
        // The replay icon needs state 3 or 6 and a result of 0 from the window check, which gets
        // an offset of -60 * 15 * 1000 = -900000 ms (minus fifteen minutes) and 0.
        ids.add(R.drawable.icon_replay_list);
      }
    }

    if (recording != null && recording.getAwards() != null && recording.getAwards().size() > 0
        || episodeItem.getAwardsCount() > 0) {
      ids.add(R.drawable.icon_award_list);
    }
    if (recording != null && recording.isDownloaded() || episodeItem.isDownloaded()) {
      ids.add(R.drawable.icon_downloads_nav);
    }
    if (recording != null && recording.getRecordingEvent().isCorrupted()) {
      ids.add(R.drawable.icon_error_list);
    }
    // Archived takes precedence, so at most one of the archived and soon-to-be-deleted icons is
    // added.
    if (recording != null && recording.getRecordingEvent().isArchived()) {
      ids.add(R.drawable.icon_archived_list);
    } else if (recording != null && recording.getRecordingEvent().isDeletedSoon()) {
      ids.add(R.drawable.icon_soon_to_be_deleted_list);
    }

    if (recording != null && PlaybackChecker.getInstance().matches(recording.getId())) {
      ids.add(R.drawable.play_on_tv);
    }

    // each icon takes a two-space slot, the image span covers the first space
    int index = 0;
    // Example with three ids: the text becomes six spaces with spans on ranges 0-1, 2-3 and 4-5.
    // With no ids the builder stays empty and the icon text is cleared.
    for (int i = 0; i < ids.size(); i++) {
      ssb.append("  ");
      ImageSpan span = new ImageSpan(context,
          BitmapFactory.decodeResource(context.getResources(), ids.get(i)),
          ImageSpan.ALIGN_BASELINE);
      // Every icon gets the same box, offset downward by the 4 dp top value.
      span.getDrawable().setBounds(0, top, width, resSize + top);
      ssb.setSpan(span, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      index += 2;
    }
    return ssb;
  }

  /**
   * Domain type 1 items get a blue subtitle holding the purchased text only when availability is 1
   * and a purchase exists, otherwise an empty one. Other items get a gray line of the form "<date>
   * 20:15  |  <channel>", with the date from DateUtils using the pattern EEE d.M. The text is set
   * on every call, so a recycled row never keeps the old subtitle.
   */
  private void bindSubtitle(EpisodeItem episodeItem, int selectedSeason) {
    String text = "";
    if (episodeItem.getDomainType() == 1) {
      subtitleView.setTextColor(a.b.h.a.a_2.a(subtitleView.getContext(), R.color.blue_0e));
      if (episodeItem.getAvailability() == 1
          && episodeItem.getPurchase() != null) {
        text += subtitleView.getResources().getString(R.string.text_purchased);
      }
    } else {
      subtitleView.setTextColor(a.b.h.a.a_2.a(subtitleView.getContext(), R.color.gray_33));
      text += DateUtils.formatDate(itemView.getContext(), episodeItem.getStartMillis(), "EEE d.M.");
      text += " ";
      // Locale.ENGLISH keeps the 24-hour HH:mm digits independent of the device locale; the
      // default time zone applies.
      text += new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(episodeItem.getStartMillis());
      text += "  |  ";
      text += episodeItem.getChannelName();
    }
    subtitleView.setText(text);
  }

  /**
   * selectedTabID must be a valid index into the series seasons. Its season's episode count feeds
   * buildTitle for both the title and the cover's content description.
   */
  public void bind(Series series, EpisodeItem episodeItem, ProgramInfo programInfo,
      ClickListenerFactory factory, int selectedSeason, int selectedTabID) {
    // Must run first: it may rewrite the item's availability, which every availability check below
    // reads.
    bindPlaybackAction(episodeItem, programInfo);

    // Reset for a recycled row; only the availability-1 branch hands this button to
    // RecordingController again.
    if(playOnTvButton != null){
      playOnTvButton.setVisibility(View.GONE);
    }

    titleView.setText(episodeItem.buildTitle(series.getSeasons().get(selectedTabID).getEpisodeCount()));
    // Clears a logo left by a previous item before either path sets its own.
    channelLogoView.setImageResource(R.color.transparent);
    bindSubtitle(episodeItem, selectedSeason);
    coverImage.setContentDescription(episodeItem.buildTitle(series.getSeasons().get(selectedTabID).getEpisodeCount()));

    playButton.setFocusable(false);
    // action type handed to the click listener of the whole item
    int actionType = 2;
    if (1 == episodeItem.getDomainType()) {
      iconText.setVisibility(View.VISIBLE);
      warningText.setVisibility(View.GONE);
      playButton.setVisibility(View.GONE);
      // Dropping the cover listener keeps a recycled row from firing a previous item's click.
      coverImage.setOnClickListener(null);
      // Uses the episode's image path when it is non-null and non-empty, else the series image.
      ImageLoader.loadHomescreenVod(coverImage,
          episodeItem.getImageContentPath() != null && !episodeItem.getImageContentPath()
              .isEmpty() ? episodeItem.getImageContentPath() : series.getImageContentPath());

      // Trace: onDemandType 0, isNow true and selectedSeason -3 give the now logo and keep
      // actionType 2. If instead selectedSeason is -4 and isSvod is also true, the svod branch
      // sets its logo and actionType 1.
      if (episodeItem.getOnDemandType() == 0
          || (selectedSeason == -3 && episodeItem.isNow())
          || (selectedSeason == -4 && episodeItem.isSvod())) {
        if (episodeItem.isNow() && (selectedSeason != -4 || !episodeItem.isSvod())) {
          channelLogoView.setImageResource(R.drawable.icon_teleclub_now);
        } else if (episodeItem.isSvod()) {
          // The default language code "fr" selects the alternate play logo.
          channelLogoView.setImageResource(LanguageUtils.getDefaultLanguage().equals("fr")
              ? R.drawable.icon_teleclub_canal_play : R.drawable.icon_teleclub_play);
          actionType = 1;
        } else {
          channelLogoView.setImageResource(R.drawable.icon_teleclub_on_demand);
          actionType = 0;
        }
      } else {
        // On-demand types outside the filter cases always get the on-demand logo and action type
        // 0.
        channelLogoView.setImageResource(R.drawable.icon_teleclub_on_demand);
        actionType = 0;
      }
    } else {
      AppPreferences prefs = AppPreferences.getInstance();
      // True when the user service count is above zero; passed to both play-on-TV bindings.
      boolean multipleSTB = prefs.getUserServiceCount() > 0;

      playButton.setVisibility(View.GONE);
      coverImage.setOnClickListener(null);
      // Availability 3 binds play-on-TV to the main play button and cover. Availability 1 binds it
      // to its separate button, shows the play icon and makes the cover open the item via the
      // factory with flag true and action 0.
      if (episodeItem.getAvailability() == 3) {
        RecordingController.getInstance().bindPlayOnTvButton(playButton, coverImage,
            R.drawable.icon_play_on_tv_list, multipleSTB, episodeItem);
      } else if (episodeItem.getAvailability() == 1) {
        RecordingController.getInstance().bindPlayOnTvButton(playOnTvButton, playOnTvButton,
            0, multipleSTB, episodeItem);
        playButton.setVisibility(View.VISIBLE);
        playButton.setImageResource(R.drawable.icon_play_list);
        coverImage.setOnClickListener(factory.createClickListener(episodeItem, true, null, 0));
      }
      // Warning and icon text are exclusive. Code 4 shows the no-longer-available message, 2 shows
      // the not-in-subscription message, and any other code shows the icon row.
      if (episodeItem.getAvailability() == 4) {
        warningText.setVisibility(View.VISIBLE);
        iconText.setVisibility(View.GONE);
        warningText.setText(R.string.no_longer_avaiable);
      } else if (episodeItem.getAvailability() != 2) {
        iconText.setVisibility(View.VISIBLE);
        warningText.setVisibility(View.GONE);
      } else {
        iconText.setVisibility(View.GONE);
        warningText.setVisibility(View.VISIBLE);
        warningText.setText(R.string.not_included_in_your_subscription);
      }
      // With a positive channel id, that id is removed as a path segment from the image path
      // before loading; otherwise the path is used unchanged.
      ImageLoader.loadCover(coverImage, episodeItem.getChannelId() > 0 ? ImageUrls.removePathSegment(
          episodeItem.getImageContentPath(), String.valueOf(episodeItem.getChannelId()))
          : episodeItem.getImageContentPath());
      ImageLoader.loadChannelLogo(channelLogoView, episodeItem.getChannelId());
      // Every item on this path uses action type 0 for the row click.
      actionType = 0;
    }

    // Without a factory the row's click listener is left as it was.
    if (factory != null) {
      itemView.setOnClickListener(factory.createClickListener(episodeItem, false, null, actionType));
    }

    // Built last, from the same ProgramInfo passed to bind.
    iconText.setText(buildStatusIcons(itemView.getContext(), episodeItem, programInfo));
  }

  /**
   * Rewrites the item's availability from the ProgramInfo state: 2 becomes 4, 3 becomes 3, 5
   * becomes 2 and 6 becomes 1; other states, or a null ProgramInfo, leave it unchanged.
   */
  private void bindPlaybackAction(EpisodeItem episodeItem, ProgramInfo programInfo) {
    if (programInfo != null) {
      // An archived or scheduled recording forces availability 1 while SessionExpiry is not
      // active, skipping the state mapping.
      if ((programInfo.getRecordingEvent().isArchived() || programInfo.isRecordingScheduled()) && !SessionExpiry.isActive()) {
        episodeItem.setAvailability(1);
        return;
      }
      switch (programInfo.getState()) {
        case 2:
          episodeItem.setAvailability(4);
          break;
        case 3:
          episodeItem.setAvailability(3);
          break;
        case 5:
          episodeItem.setAvailability(2);
          break;
        case 6:
          episodeItem.setAvailability(1);
          break;
        default:
          break;
      }
    }
  }

}
