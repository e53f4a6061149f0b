/*
 * Base presenter for a banner row, owning the BannerModel, the subscription list, the bound
 * BannerView and the selection state. load() evaluates the model's rules through RuleEngine and
 * RefreshObserver, which either reports failure or calls the subclass's fetch(). Items then come
 * back through updateItems, checkAvailability and fetchBannerItems, and onLoadResult finally
 * rebinds or hides the view. Every observer in the shown code adds its handle to subscriptions, so
 * dispose() can release them all.
 */
package com.dorvovex.tv.feature.home.banner.loader;

import com.dorvovex.tv.filter2.RuleEngine;
import com.dorvovex.tv.home.Broadcast;
import com.dorvovex.tv.util.DisposableList;
import com.dorvovex.tv.feature.home.banner.BannerModel;
import com.dorvovex.tv.feature.home.banner.BannerPresenter;
import com.dorvovex.tv.feature.home.banner.BannerView;
import com.dorvovex.tv.widget.card.RecordingLoaders;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerSection implements BannerPresenter {

    static final String TAG = "com.dorvovex.tv.feature.home.banner.a.d";
    DisposableList subscriptions;
    /**
     * Shared with the observers in this package, which read and replace its items directly.
     */
    BannerModel model;
    private String selectedId;
    private BannerView view;
    /**
     * Set to true when a result fails, not while a request runs; while it is true, bind and
     * onLoadResult hide the view instead of binding it.
     */
    private boolean loading;
    /**
     * Index used when binding the view; setSelectedPosition, bind and updateItems all write it.
     */
    private int position;
    // kinds that are left out of the availability check
    private static final int[] excludedTypes = new int[]{
            23
    };


    BaseBannerSection(BannerModel model) {
        this.model = model;
        this.subscriptions = new DisposableList();
    }


    private void setLoading(boolean loading) {
        this.loading = loading;
    }

    private boolean isLoading() {
        return loading;
    }

    protected String itemKey(Broadcast item) {
        return item.getId();
    }

    /**
     * Returns a new list and leaves the input unchanged. Domain 100 items are always kept, domain
     * 1 and 10 items are kept when availability is 1, and any other item needs availability 1 plus
     * both time clauses below.
     */
    List<Broadcast> filterAvailable(List<Broadcast> items) {

        ArrayList<Broadcast> filtered = new ArrayList<>();

        filtered.addAll(items);

        for (Broadcast item : items) {
            if (item.getDomainType() == 100) {
                continue;
            }

            if (item.getDomainType() == 1
                    && item.getAvailability() == 1) {
                continue;
            }

            if (item.getDomainType() == 10
                    && item.getAvailability() == 1) {
                continue;
            }

            // check if item is available
            if (item.getAvailability() == 1
                    && (item.getReplayServiceStartTime() != 0
                    || com.dorvovex.tv.app.DateUtils.currentTimeMillis() <= item.getEndMillis()
                    || item.getRecordingEvent().isFinished())
                    && (item.getReplayServiceStartTime() <= item.getStartMillis()
                    || com.dorvovex.tv.app.DateUtils.currentTimeMillis() <= item.getEndMillis()
                    || item.getRecordingEvent().isFinished())) {
                // Example: availability 1, replay start 0, the current time past the end, and an
                // unfinished recording fail the first clause, so the item is removed; a non-zero
                // replay start no later than the start time satisfies both clauses and keeps it.
                continue;
            }

            filtered.remove(item);

        }
        return filtered;
    }


    @Override
    public void load() {

        // The rule outcome alone decides whether fetch() runs; RefreshObserver sends a false
        // result or an error straight to onLoadResult(false).
        RuleEngine.getInstance().evaluateAll(model.getRules())
                .a(c.a.a.b.b_2.a())
                .b(c.a.i.a_2.b())
                .a(new RefreshObserver(this));
    }

    @Override
    public void setSelectedPosition(int position) {
        // position is stored even when it is out of range, but selectedId changes only for a valid
        // index; e.g. with 3 items, 5 is kept as the position while the previous selectedId stays.
        this.position = position;
        if (position >= 0 && model != null && model.getItems() != null && model.getItems().size() > position) {
            selectedId = itemKey(model.getItems().get(position));
        }
    }


    void addSubscription(c.a.b.b_2 subscription) {
        this.subscriptions.add(subscription);
    }

    @Override
    public void bind(BannerView view, int adapterPosition) {
        this.view = view;
        if (view != null) {
            // While the last result has failed, the view is hidden and position keeps its earlier
            // value.
            if (!isLoading()) {
                position = adapterPosition;
                view.bind(model, adapterPosition);
            } else {
                view.hide();
            }
        }
    }

    /**
     * result must be non-null, since it is unboxed. false sets the failed flag and hides the view;
     * true clears the flag and rebinds at the stored position.
     */
    void onLoadResult(Boolean result) {
        boolean hadError = !result;
        setLoading(hadError);

        if (view != null) {
            if (!isLoading()) {
                view.bind(model, position);
            } else {
                view.hide();
            }
        }
    }


    @Override
    public BannerView getView() {
        return view;
    }

    void updateItems(List<Broadcast> items) {
        // Finds where the selected item now sits by matching itemKey case-insensitively, keeping
        // the last match; e.g. with b selected, old ids [a,b,c] and new [x,b] give 1, and no match
        // gives 0.
        int newSelectedPosition = 0;
        if (items != null && model.getItems() != null) {
            int i = 0;
            List<String> broadcastIds = new ArrayList<>();
            for (Broadcast item : items) {

                broadcastIds.add(item.getId());

                // update selectedPosition index to show focus
                String itemKey = BaseBannerSection.this.itemKey(item);
                if (selectedId != null && selectedId.equalsIgnoreCase(itemKey)) {
                    newSelectedPosition = i;
                }
                i++;
            }

            // position moves only if the new id list is non-empty and differs in content or order
            // from the current items; the items are stored either way, null included.
            boolean recreate = !broadcastIds.isEmpty() && !broadcastIds.equals(model.getItemIds());
            if (recreate) // only set position if items were changed
            {
                this.position = newSelectedPosition;

            }
        }

        model.setItems(items);
    }
    @Override
    public BannerModel getData() {
        return model;
    }


    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void dispose() {
        // Releases every handle the observers added; no other state is reset.
        subscriptions.disposeAll();
    }
    void checkAvailability() {

        // The model must already hold items. Each item outside the excluded kinds gets its own
        // RuleEngine evaluation, and ItemCollector then keeps the items whose check is true.
        List individualChecks = new ArrayList<>();
        for (Broadcast item : this.model.getItems()) {
            if (com.google.android.gms.common.util.a_2.a(excludedTypes, item.getKind())) {
                continue;
            }
            individualChecks.add(RuleEngine.getInstance().evaluate(item));
        }

        c.a.k.c(individualChecks)
                .a(c.a.a.b.b_2.a())
                .b(c.a.i.a_2.b())
                .a(new ItemCollector(this));
    }
    void fetchBannerItems() {
        // Runs only for a non-empty item list, so an empty section never reaches
        // BannerListObserver and gets no second onLoadResult.
        if (this.model.getItems() != null && !this.model.getItems().isEmpty()) {
            RecordingLoaders.sortRecordings(c.a.k.b(this.model.getItems()))
                    .b(c.a.i.a_2.b())
                    .a(c.a.a.b.b_2.a())
                    .a(new BannerListObserver(this));
        }
    }
    /**
     * Subclasses load their items here; load() calls it once the rules pass.
     */
    abstract void fetch();

}
