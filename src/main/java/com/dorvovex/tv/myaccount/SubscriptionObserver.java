/*
 * Receives the subscription for the account screen and writes into the fragment's views, colour
 * lists and presenter. It shows the subscription type. When the DVR flag is set, it adds three
 * colours per chart and starts both chart loads; otherwise each chart gets one gray colour and no
 * load starts.
 */
package com.dorvovex.tv.myaccount;

import android.view.View;

import a.b.h.a.a_2;
import c.a.b.b_2;
import c.a.o;

import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.Logger;
import com.dorvovex.tv.widget.ItemListNavigation;
import com.dorvovex.tv2.R;

class SubscriptionObserver implements o<Subscription> {

    private final MyAccountFragment parent;

    SubscriptionObserver(MyAccountFragment parent) {
        this.parent = parent;
    }

    @Override
    public void a(b_2 disposable) {
        // Registering the b_2 in the fragment's disposables lets Da() dispose it along with the
        // rest.
        parent.disposables.add(disposable);
    }

    @Override
    public void a(Subscription subscription) {
        // A missing subscription, type or features object leaves the screen untouched: no colours
        // are added and no chart is loaded.
        if (subscription == null || subscription.getSubscriptionType() == null || subscription.getFeatures() == null) return;

        String type = subscription.getSubscriptionType();
        boolean notifications = subscription.getFeatures().getHasDvr();

        ItemListNavigation tvSubscription = (ItemListNavigation) parent.rootView.findViewById(R.id.view_tv_subscription);
        tvSubscription.setSubTitle(type);

        // Colours are added before the loads because calculateDownloads calls updateDownloads
        // before returning, and that method reads downloadColors by index for all three values.
        if (notifications) {
            parent.chartsLayout.setVisibility(View.VISIBLE);
            parent.recordedHoursColors.add(a_2.a(parent.getContext(), R.color.blue_0e));
            parent.recordedHoursColors.add(a_2.a(parent.getContext(), R.color.green_91));
            parent.recordedHoursColors.add(a_2.a(parent.getContext(), R.color.gray_d0));
            parent.downloadColors.add(a_2.a(parent.getContext(), R.color.purple_64));
            parent.downloadColors.add(a_2.a(parent.getContext(), R.color.pink_e6));
            parent.downloadColors.add(a_2.a(parent.getContext(), R.color.gray_d0));
            parent.presenter.loadRecordedHours();
            parent.presenter.calculateDownloads(parent.P());
        } else {
            parent.recordedHoursColors.add(a_2.a(parent.getContext(), R.color.gray_d0));
            parent.downloadColors.add(a_2.a(parent.getContext(), R.color.gray_d0));
        }
    }

    @Override
    public void a(Throwable e) {
        Logger.log(MyAccountFragment.TAG, "error", e);
    }

    @Override
    public void A() {
    }
}
