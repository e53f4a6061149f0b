/*
 * View holder that looks up every widget of the detail layout once, in its constructor, from the
 * given root, and exposes them through getters. There are no setters, so each reference stays
 * fixed for the life of the holder. DetailFragment builds one, as ButtonsViewHolder, per inflated
 * root and hands it to createModel, and ScrollListener reads widgets through it. A lookup whose id
 * the inflated layout lacks leaves its field null, which is why DetailFragment checks
 * getHeaderContainer before use. Package-private getters are reachable only in this package,
 * protected ones also from subclasses, and public ones anywhere.
 */
package com.dorvovex.tv.feature.base.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvovex.tv.feature.base.OptionalFlagLayout;
import com.dorvovex.tv.widget.ExpandableTextView;
import com.dorvovex.tv2.R;

public class DetailViews {

    /**
     * On phones DetailFragment.a sets its height, after checking it for null.
     */
    private View headerContainer;
    private OptionalFlagLayout optionalFlagLayout;
    /**
     * ScrollListener shifts it upward as the page scrolls and fades it out over the cover's
     * height.
     */
    private ImageView coverImage;
    /**
     * loadContent hides it during a reload, and ScrollListener moves it together with the cover.
     */
    private ImageView playButton;
    private TextView titleText;
    private TextView subtitleText;
    private RatingBar ratingBar;

    /**
     * DetailFragment.onRefresh puts placeholder text here when it is empty after a failed load.
     */
    private ExpandableTextView descriptionText;
    private View moreDescriptionButton;
    private TextView infoText;

    private LinearLayout awardsContainer;
    private View firstAward;
    private View moreAwardsButton;

    private View castLabel;
    private RecyclerView castList;

    private ImageView pushToTvButton;
    private TextView watchOnNowText;
    private ImageView teleclubNowLogo;
    private ImageView channelLogo;
    private View liveText;

    /**
     * DetailFragment gives it a BackClickListener when the layout is first inflated.
     */
    private ImageView backButton;

    /**
     * toolbar, toolbarPlayButton and toolbarTitle are faded in and moved by ScrollListener as the
     * header scrolls away.
     */
    private View toolbar;
    private ImageView toolbarPlayButton;
    private TextView toolbarTitle;

    /**
     * DetailFragment attaches and removes its scroll listeners on this view's ViewTreeObserver,
     * and ScrollListener reads its offset, height and last child.
     */
    private ScrollView scrollView;
    private ProgressBar progressBar;
    private TextView warningMessage;

    private View similarLabel;
    private RecyclerView similarList;

    private View separatorLine;

    private View moreEpisodesContainer;
    private View manageSeriesContainer;

    /**
     * Each lookup is independent of the others, so their order has no effect; root should be the
     * inflated detail layout.
     */
    public DetailViews(View root) {
        headerContainer = root.findViewById(R.id.container_header);
        coverImage = root.findViewById(R.id.image_cover);
        backButton = root.findViewById(R.id.button_back);
        titleText = root.findViewById(R.id.text_title);
        subtitleText = root.findViewById(R.id.text_subtitle);
        progressBar = root.findViewById(R.id.progress_bar);
        ratingBar = root.findViewById(R.id.rating_bar);

        liveText = root.findViewById(R.id.text_live);

        infoText = root.findViewById(R.id.text_info);

        descriptionText = root.findViewById(R.id.text_description);
        moreDescriptionButton = root.findViewById(R.id.button_more_description);
        awardsContainer = root.findViewById(R.id.container_awards);
        firstAward = root.findViewById(R.id.item_first_award);
        moreAwardsButton = root.findViewById(R.id.button_more_awards);

        optionalFlagLayout = root.findViewById(R.id.container_optional_flag);

        moreEpisodesContainer = root.findViewById(R.id.container_more_episodes);

        separatorLine = root.findViewById(R.id.separator_line);

        castLabel = root.findViewById(R.id.text_cast_and_crew);
        castList = root.findViewById(R.id.list_cast_and_crew);

        similarLabel = root.findViewById(R.id.text_similar);
        similarList = root.findViewById(R.id.list_similar);

        playButton = root.findViewById(R.id.button_play);
        toolbar = root.findViewById(R.id.toolbar);
        scrollView = root.findViewById(R.id.scrollview);
        toolbarPlayButton = root.findViewById(R.id.button_toolbar_play);
        warningMessage = root.findViewById(R.id.warning_message);
        toolbarTitle = root.findViewById(R.id.text_title_toolbar);
        teleclubNowLogo = root.findViewById(R.id.teleclub_now_logo);
        watchOnNowText = root.findViewById(R.id.text_watch_on_now);
        channelLogo = root.findViewById(R.id.image_channel_logo);
        manageSeriesContainer = root.findViewById(R.id.container_manage_series);
        pushToTvButton = root.findViewById(R.id.button_push_to_tv);
    }

    LinearLayout getAwardsContainer() {
        return awardsContainer;
    }

    View getCastLabel() {
        return castLabel;
    }

    View getFirstAward() {
        return firstAward;
    }

    RecyclerView getCastList() {
        return castList;
    }

    /**
     * No detail layout wraps the cast row in a container of its own, so there is none to hide.
     */
    View getCastAndCrewContainer() {
        return null;
    }

    TextView getSubtitleText() {
        return subtitleText;
    }

    ExpandableTextView getDescriptionText() {
        return descriptionText;
    }

    TextView getInfoText() {
        return infoText;
    }

    View getLiveText() {
        return liveText;
    }

    View getMoreDescriptionButton() {
        return moreDescriptionButton;
    }

    /**
     * May be null, depending on the layout; DetailFragment tests it before resizing.
     */
    protected View getHeaderContainer() {
        return headerContainer;
    }

    View getMoreAwardsButton() {
        return moreAwardsButton;
    }

    View getSeparatorLine() {
        return separatorLine;
    }

    TextView getTitle() {
        return titleText;
    }

    protected ImageView getBackButton() {
        return backButton;
    }

    /**
     * loadContent calls setVisibility on the result without a null test.
     */
    ImageView getPlayButton() {
        return playButton;
    }

    ImageView getCoverImage() {
        return coverImage;
    }

    OptionalFlagLayout getOptionalFlagLayout() {
        return optionalFlagLayout;
    }

    protected TextView getWarningMessage() {
        return warningMessage;
    }

    protected ProgressBar getProgressBar() {
        return progressBar;
    }

    View getMoreEpisodesContainer() {
        return moreEpisodesContainer;
    }

    public View getManageSeriesContainer() {
        return manageSeriesContainer;
    }

    public TextView getWatchOnNowText() { return watchOnNowText; }

    RatingBar getRatingBar() {
        return ratingBar;
    }

    protected View getSimilarLabel() {
        return similarLabel;
    }

    protected RecyclerView getSimilarList() {
        return similarList;
    }

    /**
     * ScrollListener sets its translation only while the page is scrolled below the top.
     */
    ImageView getToolbarPlayButton() {
        return toolbarPlayButton;
    }

    TextView getToolbarTitle() {
        return toolbarTitle;
    }

    View getToolbar() {
        return toolbar;
    }

    /**
     * Read on every scroll change by ScrollListener, and on resume and teardown by DetailFragment.
     */
    protected ScrollView getScrollView() {
        return scrollView;
    }

    public ImageView getTeleclubNowLogo() {
        return teleclubNowLogo;
    }

    public ImageView getPushToTvButton() { return pushToTvButton; }

    public ImageView getChannelLogo() { return channelLogo; }
}
