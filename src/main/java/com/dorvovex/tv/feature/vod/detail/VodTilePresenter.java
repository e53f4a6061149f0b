/*
 * Presents one on-demand title on a detail screen by filling the ItemPresenter hooks from an asset
 * (item.first) and the user's purchase and rental records for it (item.second). Text hooks build
 * the title, award lines, the genre, country, year and runtime line, and the purchase or rental
 * status. Icon, visibility and status hooks combine the user's package list, entitlement checks
 * and the asset's offers and stores. bindHeader may store a series title in contentId, which
 * getClickListener writes onto the asset when set. bindItem adds the cover, price label, extra
 * buttons and season link, and mode picks the branding icon and whether getRank reads offers.
 */
package com.dorvovex.tv.feature.vod.detail;

import a.b.h.i.l;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.dorvovex.tv.Application;
import com.dorvovex.tv.app.CatalogItemMapper;
import com.dorvovex.tv.app.DateUtils;
import com.dorvovex.tv.app.ItemMapper;
import com.dorvovex.tv.image.ImageLoader;
import com.dorvovex.tv.model.Rating;
import com.dorvovex.tv.playback.drm.RecordingPlaybackHelper;
import com.dorvovex.tv.tracking2.TrackingParams;
import com.dorvovex.tv.guide.EpisodeItem;
import com.dorvovex.tv.guide.Series;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.playon.RecordingController;
import com.dorvovex.tv.content.model.AgeRating;
import com.dorvovex.tv.content.model.Award;
import com.dorvovex.tv.content.model.ContentDetail;
import com.dorvovex.tv.content.model.Person;
import com.dorvovex.tv.content.model.TechnicalInfo;
import com.dorvovex.tv.model.content.Asset;
import com.dorvovex.tv.model.content.Offer;
import com.dorvovex.tv.model.content.StoreInfo;
import com.dorvovex.tv.model.content.Track;
import com.dorvovex.tv.asset.model.AssetDetails;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.Language;
import com.dorvovex.tv.util.LanguageUtils;
import com.dorvovex.tv.util.PlaybackUtils;
import com.dorvovex.tv.util.StringUtils;
import com.dorvovex.tv.reconnect.PlaybackChecker;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.base.BannerAdapter;
import com.dorvovex.tv.feature.base.CastAndCrewAdapter;
import com.dorvovex.tv.feature.base.detail.ItemPresenter;
import com.dorvovex.tv.feature.base.detail.PlaybackCallback;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.feature.vod.helper.OfferHelper;
import com.dorvovex.tv.widget.card.ClickListenerFactory;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Item-level hooks receive the asset together with its purchase records, while hooks such as
 * getTitleText, getProgress and getHeaderText receive the Broadcast that getAiringInfo derives
 * from the asset.
 */
public class VodTilePresenter extends ItemPresenter<Broadcast, l<Asset, List<AssetDetails>>, Broadcast> {

  /**
   * Chooses the branding drawable in updateIcon, turns on the offer lookup in getRank only at
   * value 2, and is passed to each RecordingPlaybackHelper.
   */
  int mode;
  /**
   * The same holder that is passed to super; used here for the logo, progress bar, warning text,
   * price label, buttons and season link.
   */
  VodDetailViewHolder views;
  ActionListener listener2;
  /**
   * Null until bindHeader receives an EpisodeItem; a non-episode header leaves the previous value
   * in place.
   */
  private String contentId;
  /**
   * Handed to the cast and crew adapter; banner adapters get a freshly built factory instead.
   */
  private ClickListenerFactory dialogs;

  interface ActionListener {
    void onAction(VodDetailViewHolder holder, boolean isRefresh);
  }

  /**
   * Stores mode, dialogs and the listener for later binds; the holder goes both to super and to
   * views.
   */
  VodTilePresenter(
      Context context,
      VodDetailViewHolder views,
      int mode,
      ClickListenerFactory dialogs,
      ActionListener listener) {
    super(context, views);
    this.views = views;
    this.mode = mode;
    this.listener2 = listener;
    this.dialogs = dialogs;
  }

  @Override
  public String getItemId(l<Asset, List<AssetDetails>> item) {
    // Identity depends only on the asset's id; the purchase records play no part.
    return item.first.getId();
  }

  @Override
  public boolean isAvailable(l<Asset, List<AssetDetails>> item) {
    return false;
  }

  @Override
  public boolean isPlayable(l<Asset, List<AssetDetails>> item) {
    return false;
  }

  @Override
  protected Broadcast getAiringInfo(l<Asset, List<AssetDetails>> contentItem) {
    // Maps the asset to the Broadcast that the Broadcast-typed hooks of this presenter receive.
    return ItemMapper.fromMovieItem(contentItem.first);
  }

  @Override
  public void bindSpecific(l<Asset, List<AssetDetails>> contentItem) {
    setExtras(TrackingParams.forFilm(contentItem.first));
  }

  @Override
  public String getTitleText(Broadcast contentItem) {
    // A non-blank series title wins, so an episode shows its series name, while a film with a
    // blank or null series title shows its own title.
    if (!StringUtils.isNullOrBlank(contentItem.getSeriesTitle())) {
      return contentItem.getSeriesTitle();
    }
    return contentItem.getTitle();
  }

  @Override
  public List<String> getAwards(l<Asset, List<AssetDetails>> item) {
    List<Award> awards = item.first.getAwards();
    // Returns null rather than an empty list when the asset has no awards.
    if (awards == null || awards.isEmpty()) {
      return null;
    }
    // Sorts in place by Award's natural ordering before the lines are built.
    Collections.sort(awards);
    List<String> result = new ArrayList<>();
    for (Award award : awards) {
      // Each award gives one line with parts joined by " - ": category and festival only gives
      // "Category - Festival", a title with no festival leaves a trailing " - ", and an award with
      // all three null still adds an empty string.
      StringBuilder sb = new StringBuilder();

      if (award.getCategory() != null) {
        sb.append(award.getCategory()).append(" - ");
      }
      if (award.getTitle() != null) {
        sb.append(award.getTitle()).append(" - ");
      }
      if (award.getFestival() != null) {
        sb.append(award.getFestival());
      }
      result.add(sb.toString());
    }

    return result;
  }

  @Override
  public AgeRating getAgeRating(l<Asset, List<AssetDetails>> item) {
    return item.first.getAgeRestriction();
  }

  @Override
  public Series getActionItem(l<Asset, List<AssetDetails>> item) {
    return CatalogItemMapper.fromAsset(item.first);
  }

  @Override
  public String getRatingLink(l<Asset, List<AssetDetails>> item) {
    return item.first.getImdbIdentifier();
  }

  @Override
  public String getTitle(l<Asset, List<AssetDetails>> item) {
    // Falls back to a localized placeholder when the description is null or empty.
    ContentDetail content = item.first;
    return content.getDescription() != null && !content.getDescription().isEmpty()
        ? content.getDescription()
        : getContext().getString(R.string.no_information_available);
  }

  @Override
  public String getBadgeText(l<Asset, List<AssetDetails>> item) {
    // Same image path that idOf uses to load the cover.
    return item.first.getImageContentPath();
  }

  @Override
  protected View.OnClickListener getClickListener(l<Asset, List<AssetDetails>> item) {

    // contentId holds the series title captured in bindHeader. It is written onto the asset
    // before the playback listener is built, so that the listener sees it.
    if (contentId != null) {
      item.first.setSeriesTitle(contentId);
    }
    // A new listener is built on each call; the context must be a MainActivity, otherwise the cast
    // throws ClassCastException.
    return new RecordingPlaybackHelper(
        (MainActivity) getContext(), item.first, false, true, mode);
  }

  @Override
  public String getActionText(l<Asset, List<AssetDetails>> item) {
    return item.first.getGlobalSeriesId();
  }

  @Override
  public Set<Language> getLanguages(l<Asset, List<AssetDetails>> item) {
    Set<Language> set = new HashSet<>();
    // A null asset or null track list yields an empty set, never null.
    if (item.first == null || item.first.getFeature() == null) return set;
    for (Track track : item.first.getFeature()) {
      // Tracks with shape 0 are skipped. A language field such as "de,fr" is split and adds two
      // languages, empty parts are dropped, and duplicates collapse in the set.
      if (track.getShape() == 0) continue;
      String code = track.getLanguage();
      if (code != null) {
        for (String l : code.split(",")) {
          if (l != null && !l.isEmpty()) set.add(Language.findByName(l));
        }
      }
    }
    return set;
  }

  @Override
  public String getDetailText(l<Asset, List<AssetDetails>> item) {
    return item.first.getLanguage();
  }

  @Override
  public int getRank(l<Asset, List<AssetDetails>> item) {
    Asset playItem = item.first;
    // Hides the channel logo on every call, even when the rank turns out to be 0.
    views.getChannelLogo().setVisibility(View.GONE);
    // only mode 2 reads the value from an offer of type 4
    if (mode != 2) {
      return 0;
    }
    if (playItem.getAvailabilities() == null) {
      return 0;
    }
    String durationStr = null;
    // The first type-4 offer with a numeric channel identifier wins: identifiers "abc" then "12"
    // return 12 after the failed parse of "abc" only prints a stack trace.
    for (Offer offer : playItem.getAvailabilities()) {
      if (offer.getType() != 4 || offer.getChannelIdentifier() == null) {
        continue;
      }
      try {
        durationStr = offer.getChannelIdentifier();
        int duration = Integer.parseInt(durationStr);
        return duration;
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
    return 0;
  }

  @Override
  protected void showProgress(Broadcast contentItem) {
    // The bar keeps its layout space but is never shown, whatever the broadcast.
    views.getProgressBar().setVisibility(View.INVISIBLE);
  }

  @Override
  public int getProgress(Broadcast contentItem) {
    if (contentItem == null) {
      return -1;
    }
    final int windowState =
        PlaybackUtils.checkWindowState(
            contentItem.getStartMillis(), contentItem.getEndMillis(), 0L, 0L);
    // 1: the broadcast is currently running
    if (windowState != 1) {
      return -1;
    }
    long startMillis = contentItem.getStartMillis();
    long endMillis = contentItem.getEndMillis();
    long length = endMillis - startMillis;
    // Equals now minus start. Example: start 1000, end 5000, now 3000 gives length 4000, played
    // 4000 - 2000 = 2000, and a result of 50.
    long playedMillis = length - (endMillis - DateUtils.currentTimeMillis());
    // A zero-length window returns -1 before the division below can divide by zero.
    if (length == 0) {
      return -1;
    }
    // The multiplication is done in long, so large durations cannot overflow int before dividing.
    return (int) (100 * playedMillis / length);
  }

  @Override
  public String getSecondaryText(l<Asset, List<AssetDetails>> item) {
    Asset asset = item.first;
    StringBuilder sb = new StringBuilder();
    // Season 2, episode 5 and title "Pilot" give "Season 2 | Episode 5: Pilot", with the words
    // taken from resources. The title is appended only after a season or episode part, so with
    // neither the result is empty.
    if (asset.getSeasonNumber() > 0) {
      sb.append(getContext().getString(R.string.season)).append(" ").append(asset.getSeasonNumber());
    }
    if (asset.getEpisodeNumber() > 0) {
      if (sb.length() > 0) {
        sb.append(" | ");
      }
      sb.append(getContext().getString(R.string.episode))
          .append(" ")
          .append(asset.getEpisodeNumber());
    }
    if (asset.getTitle() != null && !asset.getTitle().isEmpty() && sb.length() > 0) {
      sb.append(": ").append(asset.getTitle());
    }
    return sb.toString();
  }

  @Override
  public List<TechnicalInfo> getFlagItems(l<Asset, List<AssetDetails>> item) {
    return item.first.getTechnicalInfos();
  }

  @Override
  public int getPrimaryIcon(l<Asset, List<AssetDetails>> item) {
    // The play-on-TV icon needs no free code in the user's packages and every purchase record
    // available; an empty record list gives the regular icon because allAvailable returns false.
    return !EntitlementUtils.containsFreeCode(AppPreferences.getInstance().getUserService().getPackageList())
            && allAvailable(item.second)
        ? R.drawable.icon_play_on_tv_blue
        : R.drawable.icon_play_blue;
  }

  @Override
  public int getSecondaryIcon(l<Asset, List<AssetDetails>> item) {
    // Same condition as getPrimaryIcon, with the list icon as the fallback.
    return !EntitlementUtils.containsFreeCode(AppPreferences.getInstance().getUserService().getPackageList())
            && allAvailable(item.second)
        ? R.drawable.icon_play_on_tv_blue
        : R.drawable.icon_play_list;
  }

  @Override
  public int getVisibility(l<Asset, List<AssetDetails>> item) {
    // An expired session always hides the button, before any entitlement checks.
    if (SessionExpiry.isExpired()) {
      return View.GONE;
    }
    // Hidden when there are no purchase records, no valid included store and the user service is
    // not accessible.
    if (item.second.isEmpty() && !hasIncludedStore(item.first) && !EntitlementUtils.isAccessible(AppPreferences.getInstance().getUserService())) {
      return View.GONE;
    }
    // An asset that has offers but none playable is hidden; an unplayable asset with no offers at
    // all stays visible.
    if (!OfferHelper.isPlayable(item.first)
        && item.first.getAvailabilities() != null
        && !item.first.getAvailabilities().isEmpty()) {
      return View.GONE;
    }
    return View.VISIBLE;
  }

  /**
   * The checks follow getVisibility, so state 0 matches the hidden cases apart from
   * session expiry.
   */
  @Override
  public int getStatusCode(l<Asset, List<AssetDetails>> item) {
    boolean freeCode =
        EntitlementUtils.containsFreeCode(AppPreferences.getInstance().getUserService().getPackageList());
    // Returns 0 for the hidden cases, 3 for an unplayable asset without offers or a playable one
    // with no free code and all records available, and 6 otherwise. For example, a playable asset
    // when the packages hold a free code gives 6.
    if (item.second.isEmpty() && !hasIncludedStore(item.first) && !EntitlementUtils.isAccessible(AppPreferences.getInstance().getUserService())) {
      return 0;
    }
    if (!OfferHelper.isPlayable(item.first)) {
      if (item.first.getAvailabilities() != null && !item.first.getAvailabilities().isEmpty()) {
        return 0;
      }
      return 3;
    }
    if (!freeCode && allAvailable(item.second)) {
      return 3;
    }
    return 6;
  }

  @Override
  public float getRating(l<Asset, List<AssetDetails>> item) {
    // Dividing by 10f gives a fractional score: a stored 75 becomes 7.5.
    return item.first.getRating() / 10f;
  }

  @Override
  public SpannableStringBuilder getDateText(l<Asset, List<AssetDetails>> item) {
    final Asset asset = item.first;
    SpannableStringBuilder sb = new SpannableStringBuilder();
    long runningTimeMillis = asset.getRunningTime();
    // The play-on-TV line comes first, on its own line, when the checker matches this asset's id.
    if (PlaybackChecker.getInstance().matches(asset.getId())) {
      appendFlagIcon(sb, R.drawable.play_on_tv);
      sb.append(getContext().getString(R.string.playing_on_tv_box));
      sb.append("\n");
    }
    if (asset.getAwards() != null && !asset.getAwards().isEmpty()) {
      appendFlagIcon(sb, R.drawable.icon_award_list);
    }
    // Genres "Drama" and "Comedy" give "Drama, Comedy " and the separator below is added only when
    // at least one genre exists.
    for (int i = 0; asset.getGenres() != null && i < asset.getGenres().size(); i++) {
      sb.append(asset.getGenres().get(i).getTitle());
      if (i < asset.getGenres().size() - 1) {
        sb.append(",");
      }
      sb.append(" ");
    }
    if (asset.getGenres() != null && !asset.getGenres().isEmpty()) {
      sb.append("  |  ");
    }
    if (asset.getCountry() != null) {
      sb.append(asset.getCountry());
    }

    if (asset.getReleaseDate() != null && asset.getReleaseDate().length() >= 4) {
      // Keeps only the first four characters of the release date, which are expected to be the
      // year. A shorter string is skipped.
      sb.append(" ").append(asset.getReleaseDate().substring(0, 4));
    }

    // Running time is read as milliseconds and shown in whole minutes: 5,400,000 becomes 90.
    sb.append("  |  ").append(String.valueOf(runningTimeMillis / 1000 / 60)).append(" ").append(getContext().getString(R.string.minutes_short));

    appendDownloadStatus(sb);

    sb.append("\n");

    // The gray span starts only after the status text, so the appended status keeps its own blue
    // span and only the watched line turns gray.
    ForegroundColorSpan colorSpan =
        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray_33));

    // Appending a SpannableStringBuilder carries its spans along with the text.
    sb.append(buildStatusText(item));
    int start = sb.length();
    if (asset.isWatched()) {
      sb.append("\n");
      appendFlagIcon(sb, R.drawable.icon_watched_list);
      sb.append(getContext().getString(R.string.watched));
    }

    sb.setSpan(colorSpan, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sb;
  }

  @Override
  public SpannableStringBuilder getHeaderText(Broadcast broadcast) {
    return new SpannableStringBuilder();
  }

  @Override
  public CastAndCrewAdapter createAdapter(l<Asset, List<AssetDetails>> item) {
    ContentDetail contentDetail = item.first;
    // Null only when both lists are null; otherwise directors come before actors in the adapter.
    if (contentDetail.getDirectors() == null && contentDetail.getActors() == null) {
      return null;
    }
    List<Person> people = new ArrayList<>();
    if (contentDetail.getDirectors() != null) {
      people.addAll(contentDetail.getDirectors());
    }
    if (contentDetail.getActors() != null) {
      people.addAll(contentDetail.getActors());
    }
    return new CastAndCrewAdapter(people, dialogs);
  }

  @Override
  public BannerAdapter createBannerAdapter(List banners) {
    // A null list gives no adapter; otherwise each call creates a new click-listener factory from
    // the activity.
    if (banners == null) {
      return null;
    }
    return new BannerAdapter(banners, new ClickListenerFactory(((MainActivity) getContext())));
  }

  @Override
  public void updateProgress(long pos, l<Asset, List<AssetDetails>> item, boolean restart) {
    ((Application) ((MainActivity) getContext()).getApplication())
        .getEventBus()
        .post(new Rating());
    ((MainActivity) getContext())
        .getOrientationHelper()
        .playVod(item.first, pos);
  }

  @Override
  protected void showAvailability(l<Asset, List<AssetDetails>> item) {
    // When hasSubscription is false the HTML notice is shown with clickable links through
    // LinkMovementMethod, and the info lines are not built.
    if (!hasSubscription()) {
      views.getWarningMessage().setVisibility(View.VISIBLE);
      views.getWarningMessage().setText(Html.fromHtml(getContext().getString(R.string.messages_for_no_billable)));
      views.getWarningMessage().setMovementMethod(LinkMovementMethod.getInstance());
      return;
    }
    String line = buildInfoLines(item);
    // With empty info text the warning view's visibility is left as it was.
    if (!line.isEmpty() && hasSubscription()) {
      views.getWarningMessage().setVisibility(View.VISIBLE);
      views.getWarningMessage().setText(line);
    }
  }

  @Override
  protected void setupFlagViews(
      l<Asset, List<AssetDetails>> data, ImageView imageView, View dashBadge) {
    // Any user service count above zero tells the play-on-TV button that free services exist.
    int freeServices = AppPreferences.getInstance().getUserServiceCount();
    RecordingController.getInstance()
        .bindPlayOnTvButton(imageView, dashBadge, 0, freeServices > 0, data.first);
  }

  private String buildInfoLines(l<Asset, List<AssetDetails>> item) {
    // Without a purchase, this adds the purchase text, the rental text unless already rented, and
    // the included text when either store type is subscribed. With a purchase, it adds only the
    // purchase availability text, and only when that offer is not active.
    StringBuilder line = new StringBuilder();
    // offer types: 1 purchase, 2 rental, 4 included
    if (!hasPurchase(item.second)) {
      String avail = OfferHelper.getAvailabilityText(1, item.first, getContext());
      if (avail != null) {
        appendLine(line, avail);
      }
      if (!hasRental(item.second)) {
        avail = OfferHelper.getAvailabilityText(2, item.first, getContext());
        if (avail != null) {
          appendLine(line, avail);
        }
      }
      // findPackageState returns 1 only for a subscribed store, so the included text needs a
      // subscription to store type 1 or 2.
      if (findPackageState(1, item.first.getAvailabilityStores()) == 1
          || findPackageState(2, item.first.getAvailabilityStores()) == 1) {
        avail = OfferHelper.getAvailabilityText(4, item.first, getContext());
        if (avail != null) {
          appendLine(line, avail);
        }
      }
    } else {
      if (!OfferHelper.isActiveOffer(item.first, 1)) {
        String availableText =
            OfferHelper.buildAvailabilityText(1, item.first, getContext(), true);
        if (availableText != null) {
          appendLine(line, availableText);
        }
      }
    }
    return line.toString();
  }

  private SpannableStringBuilder buildStatusText(l<Asset, List<AssetDetails>> item) {
    SpannableStringBuilder sb = new SpannableStringBuilder();
    ForegroundColorSpan blueSpan =
        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.blue_14));
    ForegroundColorSpan grayColorSpan =
        new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.gray_33));

    // store type 1: Teleclub Play, 2: Teleclub Now
    int teleclubPlay = findPackageState(1, item.first.getAvailabilityStores());
    int teleclubNow = findPackageState(2, item.first.getAvailabilityStores());
    // State 2 adds the included line only for a store that is present but not subscribed; a
    // subscribed store (state 1) adds nothing here.
    if (teleclubPlay == 2) {
      sb.append(getContext().getString(R.string.included_teleclub_play)).append("\n");
    }
    if (teleclubNow == 2) {
      sb.append(getContext().getString(R.string.included_teleclub_now)).append("\n");
    }
    // A purchase takes precedence over a rental, so at most one of the two status lines appears.
    if (hasPurchase(item.second)) {
      appendFlagIcon(sb, R.drawable.icon_shopping_cart);
      String text = getContext().getString(R.string.text_purchased);

      sb.append(text);
    } else if (hasRental(item.second)) {
      sb.append(getContext().getString(R.string.rented_time_left)).append(" ");
      // The rental expiry comes from the first rented record and is formatted as the time
      // remaining.
      String formattedTime = DateUtils.formatTimeUntil(getRentalExpiry(item.second));
      sb.append(formattedTime);
    }
    // The blue span covers the whole status text, including any included-store lines.
    sb.setSpan(blueSpan, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    return sb;
  }

  private void appendLine(StringBuilder lines, String text) {
    // The separator goes only between lines, never before the first one.
    if (!lines.toString().equals("")) {
      lines.append(System.lineSeparator());
    }
    lines.append(text);
  }

  // mode 0: on demand, 1: play, 2: now
  private void updateIcon() {
    // Mode values other than 0, 1 and 2 leave the icon unchanged.
    switch (mode) {
      case 0:
        views.getTeleclubIcon().setImageDrawable(getContext().getDrawable(R.drawable.icon_teleclub_on_demand));
        break;
      case 1:
        views
            .getTeleclubIcon()
            .setImageDrawable(
                getContext()
                    .getDrawable(
                        LanguageUtils.getDefaultLanguage().equals("fr")
                            ? R.drawable.icon_teleclub_canal_play
                            : R.drawable.icon_teleclub_play));
        break;
      case 2:
        views.getTeleclubIcon().setImageDrawable(getContext().getDrawable(R.drawable.icon_teleclub_now));
        break;
    }
  }

  // 0: no store of this type, 2: store present, 1: store present and subscribed
  private int findPackageState(int storeType, List<StoreInfo> availabilityStores) {
    int state = 0;
    // Stops at the first subscribed store of the type; otherwise any matching store leaves 2. For
    // example, types [1 unsubscribed, 1 subscribed] give 1.
    for (StoreInfo store : availabilityStores) {
      if (store.getStoreType() == storeType) {
        state = 2;
        if (store.isSubscribed()) {
          state = 1;
          break;
        }
      }
    }
    return state;
  }

  private boolean allAvailable(List<AssetDetails> details) {
    // Null or empty records give false, so having no records never counts as all available.
    if (details == null || details.isEmpty()) {
      return false;
    }
    for (AssetDetails detail : details) {
      if (!detail.isAvailable()) {
        return false;
      }
    }
    return true;
  }

  private boolean hasIncludedStore(Asset asset) {
    return OfferHelper.hasValidOffer(asset.getAvailabilityStores(), true);
  }

  private void bindShare(Asset item) {
    ImageLoader.loadCover(views.getTitleImage(), idOf(item));
  }

  private String idOf(Asset item) {
    return item.getImageContentPath();
  }

  // purchase type 1: bought, 2: rented
  private boolean hasPurchase(List<AssetDetails> details) {
    for (AssetDetails detail : details) {
      if (detail.getPurchaseType() == 1) {
        return true;
      }
    }
    return false;
  }

  private boolean hasRental(List<AssetDetails> details) {
    for (AssetDetails detail : details) {
      if (detail.getPurchaseType() == 2) {
        return true;
      }
    }
    return false;
  }

  private long getRentalExpiry(List<AssetDetails> details) {
    for (AssetDetails detail : details) {
      if (detail.getPurchaseType() == 2) {
        // Returns the first rental record's expiration, or 0 when there is none; buildStatusText
        // calls this only after hasRental is true.
        return detail.getExpiration();
      }
    }
    return 0L;
  }

  private boolean hasSubscription() {
    // Reads the stored device state from AppPreferences on every call.
    return AppPreferences.getInstance().allDevicesInactive();
  }

  private void updateIncludedBadge(l<Asset, List<AssetDetails>> item) {
    // Buttons are populated only while the container is empty, so later binds keep the earlier
    // buttons; populate's result decides whether the row is shown.
    if (views.getVodButtons().getChildCount() == 0) {
      if (!views.getVodButtons().populate(item, new VodButtonActions(this, item))) {
        views.getVodButtons().setVisibility(View.GONE);
      } else {
        views.getVodButtons().setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void bindItem(l<Asset, List<AssetDetails>> contentItem, PlaybackCallback callback) {
    // Base binding runs first, then the cover, price label, buttons and season link are bound.
    super.bindItem(contentItem, callback);
    bindShare(contentItem.first);
    bindInfoLabel(contentItem);
    updateIncludedBadge(contentItem);
    bindTrailerButton(contentItem);
  }

  private void bindTrailerButton(l<Asset, List<AssetDetails>> item) {
    String seriesId = item.first.getSeriesId();
    // Without a series id, the season view and its listener are left untouched.
    if (seriesId != null && !seriesId.isEmpty()) {
      // The click listener gets a Broadcast that carries only the series id and the season number.
      Broadcast newItem = new Broadcast();
      newItem.setId(seriesId);
      newItem.setSeasonNumber(item.first.getSeasonNumber());
      views.getSeasonInfo().setOnClickListener(new SeasonInfoClickListener(this, newItem));
      views.getSeasonInfo().setVisibility(View.VISIBLE);
    }
  }

  private void bindInfoLabel(l<Asset, List<AssetDetails>> item) {
    // When hasSubscription is false the price label is hidden, whatever the offers.
    if (!hasSubscription()) {
      views.getPriceText().setVisibility(View.GONE);
      return;
    }
    // The price shows only for an asset not yet bought that can be rented or bought. The purchase
    // flag passed to buildPriceText is always false on this branch, and empty price text hides the
    // label.
    if (item.second != null
        && item.first != null
        && !hasPurchase(item.second)
        && (item.first.isAvailableForRent() || item.first.isAvailableForBuy())) {
      String priceText =
          OfferHelper.buildPriceText(
              item.first, hasPurchase(item.second), hasRental(item.second), getContext());
      views.getPriceText().setText(priceText);
      views.getPriceText().setOnClickListener(new ShowInfoClickListener(this, item));
      views.getPriceText().setVisibility(!priceText.isEmpty() ? View.VISIBLE : View.GONE);
    } else {
      views.getPriceText().setVisibility(View.GONE);
    }
  }

  @Override
  protected void bindHeader(Broadcast contentItem) {
    // Base header binding runs first; contentId changes only for episodes, and then the branding
    // icon is refreshed for the current mode.
    super.bindHeader(contentItem);
    if (contentItem instanceof EpisodeItem) {
      contentId = ((EpisodeItem) contentItem).getSeriesTitle();
    }
    updateIcon();
  }

  @Override
  public void release() {
    ((MainActivity) getContext()).getOrientationHelper().onPause();
  }
}
