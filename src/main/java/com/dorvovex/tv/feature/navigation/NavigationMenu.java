/*
 * Builds a navigation bar inside a parent ViewGroup, fills its fixed slots with numbered items and
 * tracks which one is selected. The bar runs in one of two modes. Full mode binds five slots from
 * a stored order and puts item 5 in the fifth slot. Compact mode binds ids 2, 8 and 9 to slots 2
 * to 4 and hides slots 1 and 5. Both setup paths assign the preferences field, which saveMenuOrder
 * and loadMenuOrder then use. rebuild re-inflates the layout and restores the selection read from
 * the views.
 */
package com.dorvovex.tv.feature.navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.util.EntitlementUtils;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.core.util.disaster.SessionExpiry;
import com.dorvovex.tv.feature.main.MainActivity;
import com.dorvovex.tv.player.controls.RemoteLiveHolder;
import com.dorvovex.tv2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NavigationMenu {
    private static final String TAG = "com.dorvovex.tv.feature.navigation.s";

    private ViewGroup parentView;
    private ViewGroup navigationView;
    /**
     * Remembered selection, with -1 meaning none; selectItem never stores item 10 here.
     */
    private int selectedItemId = -1;
    /**
     * Only stored here and returned by isEnabled; no other code in this class reads it.
     */
    private boolean enabled = true;
    private List<NavigationItemView> navigationItems;
    private SharedPreferences preferences;
    /**
     * Created only by setupFullLayout on tablets that have a remote_live_container, so every use
     * checks for null.
     */
    private RemoteLiveHolder remoteLiveController;
    private boolean compact = false;
    private MainActivity activity;

    /**
     * Inflates at once, so parentView must be non-null and activity must be usable for preferences
     * and device checks.
     */
    public NavigationMenu(MainActivity activity, ViewGroup parentView) {
        this.activity = activity;
        compact = SessionExpiry.isActive();
        this.parentView = parentView;
        inflate2();
    }

    /**
     * Maps an item id to its label string and two drawables; id 5 is the "more" item that
     * loadMenuOrder inserts. An unknown id is logged and yields an item with every field set to 0.
     */
    static NavigationItem createItem(int id) {
        switch (id) {
            case (1):
                return new NavigationItem(id, R.string.navigation_home, R.drawable.background_house, R.drawable.background_home_setting);
            case (2):
                return new NavigationItem(id, R.string.navigation_tv_guide, R.drawable.background_tv_guide, R.drawable.background_tv_guide_setting);
            case (3):
                return new NavigationItem(id, R.string.navigation_recording, R.drawable.background_recordings, R.drawable.background_recordings_setting);
            case (4):
                return new NavigationItem(id, R.string.navigation_search, R.drawable.background_search, R.drawable.background_search_setting);
            case (5):
                return new NavigationItem(id, R.string.navigation_more, R.drawable.background_more, R.drawable.background_more_setting);
            case (6):
                return new NavigationItem(id, R.string.navigation_videos, R.drawable.background_play, R.drawable.background_play_setting);
            case (7):
                return new NavigationItem(id, R.string.navigation_my_videos, R.drawable.background_videos, R.drawable.background_videos_setting);
            case (8):
                return new NavigationItem(id, R.string.navigation_sport, R.drawable.background_sport, R.drawable.background_sport_setting);
            case (9):
                return new NavigationItem(id, R.string.navigation_downloads, R.drawable.background_downloads, R.drawable.background_download_setting);
            case (10):
                return new NavigationItem(id, R.string.navigation_remote, R.drawable.background_remote, R.drawable.background_remote_setting);
            case (11):
                return new NavigationItem(id, R.string.navigation_my_account, R.drawable.background_my_account, R.drawable.background_my_account_setting);
            case (12):
                return new NavigationItem(id, R.string.navigation_settings, R.drawable.background_settings, R.drawable.background_settings_setting);
        }

        Logger.error(TAG, "Couldn't find item with id of " + id);
        return new NavigationItem(0, 0, 0, 0);
    }

    /**
     * Gives the default ids in display order. Item 5 is never in this list, and tablets leave out
     * 4 and 10. Example on a tablet with the special entitlement: [1,2,3,7,6,8,9,11,12] becomes
     * [2,3,7,8,9,11,12] after removals, then [6,2,3,7,8,9,11,12].
     */
    private List<Integer> buildMenuOrder(boolean isTablet) {
        List<Integer> menuOrder;
        if (isTablet) {
            menuOrder = new ArrayList<>(Arrays.asList(1, 2, 3, 7, 6, 8, 9, 11, 12));
        } else {
            menuOrder = new ArrayList<>(Arrays.asList(1, 2, 3, 4, 7, 6, 8, 9, 10, 11, 12));
        }

        if (EntitlementUtils.hasSpecialEntitlement()) {
            // Integer.valueOf makes remove drop the matching element rather than the element at
            // that index.
            menuOrder.remove(Integer.valueOf(1));
            menuOrder.remove(Integer.valueOf(6));
            menuOrder.remove(Integer.valueOf(10));
            menuOrder.add(0, 6);
        }
        return menuOrder;
    }

    private void inflate2() {
        // Inflated with no root and added afterwards, then given RelativeLayout params that span
        // the width and wrap the height.
        ViewGroup nv = (ViewGroup) LayoutInflater.from(parentView.getContext()).inflate(R.layout.view_navigation, null);
        parentView.addView(nv);
        nv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        navigationView = nv;

        // Chooses the mode from the current SessionExpiry state each time the layout is inflated,
        // so rebuild picks up a change in that state.
        setCompactMode(SessionExpiry.isActive());

        // Runs after setup, so on a tablet in full mode it can use the controller that
        // setupFullLayout has just created.
        if (DeviceInfo.isMultiWindow(activity) && remoteLiveController != null) {
            remoteLiveController.showError();
        }

    }

    /**
     * Only slots 2 to 4 go into navigationItems, matching the three ids that bindCompactItems
     * binds.
     */
    private void setupCompactLayout() {
        if (DeviceInfo.isTablet() && remoteLiveController != null) {
            remoteLiveController.showError();
        }
        navigationItems = new ArrayList<>();
        navigationItems.add((NavigationItemView) navigationView.findViewById(R.id.navigation_item_2));
        navigationItems.add((NavigationItemView) navigationView.findViewById(R.id.navigation_item_3));
        navigationItems.add((NavigationItemView) navigationView.findViewById(R.id.navigation_item_4));

        navigationView.findViewById(R.id.navigation_item_1).setVisibility(View.GONE);
        navigationView.findViewById(R.id.navigation_item_5).setVisibility(View.GONE);

        // Tablet search and remote entries are hidden only when both views exist in the inflated
        // layout.
        if (DeviceInfo.isTablet() && navigationView.findViewById(R.id.search_nav) != null && navigationView.findViewById(R.id.remote_nav) != null) {
            navigationView.findViewById(R.id.search_nav).setVisibility(View.GONE);
            navigationView.findViewById(R.id.remote_nav).setVisibility(View.GONE);
        }


        preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // The compact set is fixed and is not read from or written to preferences.
        List<Integer> compactNavigation = new ArrayList<>(Arrays.asList(2, 8, 9));
        bindCompactItems(compactNavigation);

        NavigationItemClickListener clickListener = new NavigationItemClickListener(activity);

        // Set click handler for navigation views
        for (int i = 0; i < navigationView.getChildCount(); i++) {
            if (navigationView.getChildAt(i) instanceof BaseNavigationView) {
                navigationView.getChildAt(i).setOnClickListener(clickListener);
            }
        }
    }

    private void setupFullLayout() {
        // A new controller replaces the old one each time the full layout is set up on a tablet.
        if (DeviceInfo.isTablet() && navigationView.findViewById(R.id.remote_live_container) != null) {
            remoteLiveController = new RemoteLiveHolder(navigationView.findViewById(R.id.remote_live_container), false);
        }

        navigationItems = new ArrayList<>();
        navigationItems.add((NavigationItemView) navigationView.findViewById(R.id.navigation_item_1));
        navigationItems.add((NavigationItemView) navigationView.findViewById(R.id.navigation_item_2));
        navigationItems.add((NavigationItemView) navigationView.findViewById(R.id.navigation_item_3));
        navigationItems.add((NavigationItemView) navigationView.findViewById(R.id.navigation_item_4));
        navigationItems.add((NavigationItemView) navigationView.findViewById(R.id.navigation_item_5));
        navigationView.findViewById(R.id.navigation_item_1).setVisibility(View.VISIBLE);
        navigationView.findViewById(R.id.navigation_item_5).setVisibility(View.VISIBLE);


        if (DeviceInfo.isTablet() && navigationView.findViewById(R.id.search_nav) != null && navigationView.findViewById(R.id.remote_nav) != null) {
            navigationView.findViewById(R.id.search_nav).setVisibility(View.VISIBLE);

            // The remote entry is hidden under the special entitlement, in step with
            // buildMenuOrder dropping id 10.
            if (EntitlementUtils.hasSpecialEntitlement()) {
                navigationView.findViewById(R.id.remote_nav).setVisibility(View.GONE);
            } else {
                navigationView.findViewById(R.id.remote_nav).setVisibility(View.VISIBLE);
            }
        }


        preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        // loadMenuOrder reads the compact field, which setCompactMode has already set to false
        // before calling this method.
        List<Integer> menuOrder = loadMenuOrder();
        bindMainItems(menuOrder);

        NavigationItemClickListener clickListener = new NavigationItemClickListener(activity);

        for (int i = 0; i < navigationView.getChildCount(); i++) {
            if (navigationView.getChildAt(i) instanceof BaseNavigationView) {
                navigationView.getChildAt(i).setOnClickListener(clickListener);
            }
        }
    }

    public MainActivity getActivity() {
        return activity;
    }

    /**
     * Keeps the given order; each id goes through createItem, so an unknown id becomes a zeroed
     * item.
     */
    List<NavigationItem> createItems(List<Integer> menuOrder) {
        List<NavigationItem> navigationItemList = new ArrayList<>();

        for (Integer menuItemId : menuOrder) {
            navigationItemList.add(createItem(menuItemId));
        }
        return navigationItemList;
    }

    @SuppressWarnings("ConstantConditions")
    public void setCompactMode(boolean compact) {
        // Assigned before setup because loadMenuOrder checks this flag when it decides whether to
        // insert the "more" item.
        this.compact = compact;
        if (!compact) {
            setupFullLayout();
        } else {
            setupCompactLayout();
        }
    }

    protected ViewGroup getParentView() {
        return parentView;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    public void selectItem(int itemId) {
        if (itemId == -1 && selectedItemId != -1) {
            itemId = selectedItemId;
        }

        boolean selected = false;

        // Looks for a direct child whose bound id matches. It stops at the first match and records
        // it, unless the id is 10.
        for (int i = 0; i < navigationView.getChildCount(); i++) {
            if (!(navigationView.getChildAt(i) instanceof BaseNavigationView) || ((BaseNavigationView) navigationView.getChildAt(i)).getItemId() != itemId) {
                continue;
            }

            selected = true;

            // The remote item is never remembered as the selected item
            if (itemId != 10) {
                selectedItemId = itemId;
            }

            break;
        }


        if (itemId != -1) {
            for (int i = 0; i < navigationView.getChildCount(); i++) {
                if (navigationView.getChildAt(i) instanceof BaseNavigationView) {
                    navigationView.getChildAt(i).setSelected(((BaseNavigationView) navigationView.getChildAt(i)).getItemId() == itemId);
                }
            }

            // No slot shows the id, for example id 11 in full mode, which sits after the first
            // five. The fifth slot is highlighted instead, and the id is still remembered.
            if (!selected) {
                navigationView.findViewById(R.id.navigation_item_5).setSelected(true);

                if (itemId != 10) {
                    selectedItemId = itemId;
                }
            }
        }
    }

    /**
     * List.toString gives "[2, 1, 3]"; stripping the brackets stores "2, 1, 3", the comma form
     * that loadMenuOrder splits and trims.
     */
    void saveMenuOrder(List<Integer> menuOrder) {

        String menuAsString = menuOrder.toString();
        menuAsString = menuAsString.substring(1, menuAsString.length() - 1);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("NavigationMenuOrder", menuAsString);
        editor.apply();
    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    @SuppressWarnings("ConstantConditions")
    List<Integer> loadMenuOrder() {
        List<Integer> defaultNavigationIds = buildMenuOrder(DeviceInfo.isTablet());

        List<Integer> menuOrder = new ArrayList<>();
        // With nothing stored, the default list in the same bracket-stripped form is parsed
        // instead.
        String orderString = preferences.getString("NavigationMenuOrder",
                defaultNavigationIds.toString().substring(
                        1,
                        defaultNavigationIds.toString().length() - 1
                )
        );

        // Read from prefs into menu order
        String[] split = orderString.split(",");
        for (String idString : split) {
            // Each piece must parse as an integer; a blank piece, as from an empty stored string,
            // makes Integer.parseInt throw NumberFormatException.
            int id = Integer.parseInt(idString.trim());
            // Ids the device defaults lack are dropped, including a stored 5, so a saved order
            // that held 5 does not end up with it twice.
            if (defaultNavigationIds.contains(id)) {
                menuOrder.add(id);
            }
        }

        // If we added anything new, add that here
        if (defaultNavigationIds.size() != menuOrder.size()) {
            for (Integer id : defaultNavigationIds) {
                if (!menuOrder.contains(id)) {
                    menuOrder.add(id);
                }
            }
        }

        // The "more" item always takes the fifth slot in full mode
        if (!compact) {
            // After the append step the list holds every default id, at least eight, so index 4 is
            // in range.
            menuOrder.add(4, 5);
        }

        return menuOrder;
    }

    /**
     * Only the first five ids are shown in slots; with fewer than five, the slots keep their
     * current items.
     */
    void bindMainItems(List<Integer> menuOrder) {
        if (menuOrder.size() < 5) {
            return;
        }

        ((NavigationItemView) navigationView.findViewById(R.id.navigation_item_1)).setItem(createItem(menuOrder.get(0)));
        ((NavigationItemView) navigationView.findViewById(R.id.navigation_item_2)).setItem(createItem(menuOrder.get(1)));
        ((NavigationItemView) navigationView.findViewById(R.id.navigation_item_3)).setItem(createItem(menuOrder.get(2)));
        ((NavigationItemView) navigationView.findViewById(R.id.navigation_item_4)).setItem(createItem(menuOrder.get(3)));
        ((NavigationItemView) navigationView.findViewById(R.id.navigation_item_5)).setItem(createItem(menuOrder.get(4)));
    }

    public void setVisible(boolean visible) {
        // Clearing the animation first stops a running animation from overriding the visibility
        // set next.
        parentView.clearAnimation();
        parentView.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The live player is hidden only when the bar is shown, the session reports a power state
        // other than "Standby", a controller exists and the activity is not in multi-window mode.
        if (visible && ServiceLocator.playbackService.getSession() != null && ServiceLocator.playbackService.getSession().getProperties() != null && ServiceLocator.playbackService.getSession().getProperties().getPowerState() != null && !ServiceLocator.playbackService.getSession().getProperties().getPowerState().equals("Standby") && remoteLiveController != null && !DeviceInfo.isMultiWindow(activity)) {
            remoteLiveController.hidePlayer();
        }
    }

    public RemoteLiveHolder getRemoteLiveController() {
        return remoteLiveController;
    }

    /**
     * With fewer than three ids, the slots keep their current items.
     */
    void bindCompactItems(List<Integer> compactNavigation) {
        if (compactNavigation.size() < 3) {
            return;
        }

        ((NavigationItemView) navigationView.findViewById(R.id.navigation_item_2)).setItem(createItem(compactNavigation.get(0)));
        ((NavigationItemView) navigationView.findViewById(R.id.navigation_item_3)).setItem(createItem(compactNavigation.get(1)));
        ((NavigationItemView) navigationView.findViewById(R.id.navigation_item_4)).setItem(createItem(compactNavigation.get(2)));
    }


    /**
     * Reads the selected flag from the views, not from selectedItemId. After a fallback in
     * selectItem, it returns the id bound to the fifth slot.
     */
    public int getSelectedItemId() {
        for (int i = 0; i < navigationView.getChildCount(); i++) {
            if (navigationView.getChildAt(i) instanceof BaseNavigationView) {
                if (navigationView.getChildAt(i).isSelected()) {
                    return ((BaseNavigationView) navigationView.getChildAt(i)).getItemId();
                }
            }
        }
        return -1;
    }

    @SuppressWarnings("UnusedDeclaration")
    boolean isEnabled() {
        return enabled;
    }

    /**
     * In compact mode slot 1 is hidden, so slot 2 is the default.
     */
    public void clickDefaultItem() {
        if (compact) {
            navigationView.findViewById(R.id.navigation_item_2).callOnClick();
        } else {
            navigationView.findViewById(R.id.navigation_item_1).callOnClick();
        }
    }

    public void clickPrimaryItem() {
        // Clicking again while the visible first slot is selected moves on to slot 2; in any other
        // state it clicks the default slot.
        if (!navigationView.findViewById(R.id.navigation_item_1).isSelected() || navigationView.findViewById(R.id.navigation_item_1).getVisibility() != View.VISIBLE) {
            clickDefaultItem();
        } else {
            navigationView.findViewById(R.id.navigation_item_2).callOnClick();
        }
    }

    public void rebuild() {
        // Returns early if the bar has not been added, since there is no selection to carry over.
        if (parentView == null || parentView.getChildCount() == 0) {
            return;
        }

        // The selection is read before removeAllViews, because the views that hold it are
        // discarded. The new layout takes the current mode and entitlement into account.
        int selectedItem = getSelectedItemId();
        parentView.removeAllViews();
        inflate2();
        selectItem(selectedItem);
    }
}
