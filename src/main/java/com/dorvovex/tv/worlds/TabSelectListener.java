package com.dorvovex.tv.worlds;

import com.dorvovex.tv.widget.customTab.TabView;

class TabSelectListener implements TabView.TabListener {
    final WorldsFragment worldsFragment;

    TabSelectListener(WorldsFragment worldsFragment) {
        this.worldsFragment = worldsFragment;
    }

    @Override
    public void onItemSelected(String id) {
        // A null id skips loading, but the navigation bar is still shown below.
        if (id != null) {
            worldsFragment.presenter.loadWorld(id);
            // selectedWorld also feeds the tracking subsection, so it must follow the selected
            // tab.
            worldsFragment.selectedWorld = id;
            worldsFragment.onDone();
        }

        worldsFragment.mainActivity.getNavigation().setVisible(true);
    }
}
