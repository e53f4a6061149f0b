/*
 * Routes events from the application event bus to the detail fragment. Cookie, Layout and Alarm
 * events reload it; Banner triggers a conditional refresh; a CustomerHolder swaps in a new input
 * item and reloads content; a StatusHolder goes to onPlayerEvent along with the current item.
 */
package com.dorvovex.tv.detail;

import android.os.Bundle;

import com.dorvovex.tv.model.Alarm;
import com.dorvovex.tv.model.Banner;
import com.dorvovex.tv.model.Cookie;
import com.dorvovex.tv.model.CustomerHolder;
import com.dorvovex.tv.model.Layout;
import com.dorvovex.tv.model.StatusHolder;

class DetailEventHandler implements c.a.d.d_2<Object> {
    final DetailFragment fragment;

    DetailEventHandler(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) throws Exception {
        // These three checks are separate ifs, apart from the else chain below, so every event is
        // also tested against Banner, CustomerHolder and StatusHolder.
        if (event instanceof Cookie) {
            fragment.reload();
        }
        if (event instanceof Layout) {
            fragment.reload();
        }
        if (event instanceof Alarm) {
            fragment.reload();
        }

        if (event instanceof Banner) {
            fragment.refreshIfNeeded();
        } else  if (event instanceof CustomerHolder) {
            CustomerHolder holder = (CustomerHolder) event;
            Bundle arguments = fragment.getArguments();
            fragment.inputItem = holder.getCustomer();
            fragment.miniPlayerStarted = false;
            // The new item and the cleared play flag are written back under the keys that
            // DetailFragment.a reads, so a later view creation uses them and not the original
            // arguments.
            arguments.putSerializable("input", fragment.inputItem);
            arguments.putSerializable("input_play", fragment.miniPlayerStarted);
            fragment.setArguments(arguments);
            fragment.loadContent(true);
        } else if (event instanceof StatusHolder) {
            fragment.onPlayerEvent((StatusHolder) event, fragment.inputItem);
        }
    }
}
