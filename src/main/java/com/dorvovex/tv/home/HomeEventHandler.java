package com.dorvovex.tv.home;

import com.dorvovex.tv.model.Cookie;
import com.dorvovex.tv.model.Exit;
import com.dorvovex.tv.model.Note;

/**
 * Exit and Cookie events restart the presenter's refresh; a Note event (home shown again) only
 * tracks the page again, without reloading anything.
 */
class HomeEventHandler implements c.a.d.d_2<Object> {
    final HomeFragment homeFragment;

    HomeEventHandler(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void accept(Object ev) throws Exception {

        if (ev instanceof Exit) {
            homeFragment.presenter.refresh();
        }

        if (ev instanceof Cookie) {
            homeFragment.presenter.refresh();
        }

        if (ev instanceof Note) {
            homeFragment.onDone();
        }
    }
}
