/*
 * Reacts to objects from the application event bus by switching on their runtime type. Info,
 * Rating and Subtitle events toggle the trailer-hidden flag, the title image and the trailer
 * button on the VodDetailViewHolder. A ProfileHolder swaps in a new item and rewrites the
 * fragment's stored bundle, and a Banner asks the fragment to refresh if needed. A SessionHolder
 * whose subject contains the current item id forces a reload; events of any other type are
 * ignored.
 */
package com.dorvovex.tv.feature.vod.detail;

import android.os.Bundle;
import android.view.View;

import com.dorvovex.tv.app.DeviceInfo;
import com.dorvovex.tv.model.Banner;
import com.dorvovex.tv.model.Info;
import com.dorvovex.tv.model.ProfileHolder;
import com.dorvovex.tv.model.Rating;
import com.dorvovex.tv.model.SessionHolder;
import com.dorvovex.tv.model.Subtitle;
import com.dorvovex.tv.notifications.model.SubjectScope;

/**
 * Consumer for app events affecting the detail page
 */
class PlaybackEventConsumer implements c.a.d.d_2<Object> {
    final VodDetailFragment fragment;

    PlaybackEventConsumer(VodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object event) throws Exception {
        if (event instanceof Info) {
            // The view holder may not exist yet or may be of another type; in that case the event
            // is dropped.
            if (!(fragment.viewHolder instanceof VodDetailViewHolder)) {
                return;
            }
            VodDetailViewHolder holder = (VodDetailViewHolder) fragment.viewHolder;
            holder.setTrailerHidden(false);
            holder.getTitleImage().setVisibility(View.VISIBLE);
            fragment.updateTrailerButton(holder, true);
        } else if (event instanceof Rating) {
            if (!(fragment.viewHolder instanceof VodDetailViewHolder)) {
                return;
            }
            VodDetailViewHolder holder = (VodDetailViewHolder) fragment.viewHolder;
            holder.setTrailerHidden(true);
            holder.getTitleImage().setVisibility(View.GONE);
            fragment.updateTrailerButton(holder, false);
        } else if (event instanceof ProfileHolder) {
            ProfileHolder holder2 = (ProfileHolder) event;
            //make fragment fresh and start state with new data
            Bundle retainedData = fragment.U();
            fragment.vod = holder2.getCustomer();
            fragment.miniPlayerStarted = false;
            retainedData.putSerializable("input", fragment.vod);
            retainedData.putSerializable("input_play", fragment.miniPlayerStarted);
            fragment.m(retainedData);
            fragment.needsReload = true;
            fragment.w(true);
        } else if (event instanceof Banner) {
            fragment.refreshIfNeeded();
        } else if (event instanceof Subtitle) {
            if (!(fragment.viewHolder instanceof VodDetailViewHolder)) {
                return;
            }
            VodDetailViewHolder holder = (VodDetailViewHolder) fragment.viewHolder;
            // On tablets a Subtitle event leaves the trailer state alone.
            if (DeviceInfo.isTablet()) {
                return;
            }
            holder.setTrailerHidden(true);
            holder.getTitleImage().setVisibility(View.INVISIBLE);
            fragment.updateTrailerButton(holder, false);
        } else if (event instanceof SessionHolder){
            SessionHolder sessionHolder = (SessionHolder) event;
            SubjectScope subjectScope = sessionHolder.getSession();
            if (subjectScope == null || subjectScope.getSubject() == null) {
                return;
            }
            // Only a subject containing this item's id sets needsReload and reloads; other
            // sessions are ignored.
            if (subjectScope.getSubject().contains(fragment.getItemId())) {
                fragment.needsReload = true;
                fragment.reload();
            }
        }
    }

}
