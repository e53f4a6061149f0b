/*
 * Runs the replay activation requests against the channel and content managers and reports results
 * to the view through this package's observer classes. Each observer adds its Disposable to
 * repository in onSubscribe, so dispose cancels every request still running.
 */
package com.dorvovex.tv.replay.activation;

import java.util.Comparator;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.dorvovex.tv.core.ServiceLocator;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.subscription.model.Subscription;
import com.dorvovex.tv.util.AppPreferences;
import com.dorvovex.tv.util.DisposableList;

public class ReplayActivationPresenterImpl implements ReplayActivationPresenter {
    ReplayActivationView view;
    DisposableList repository;
    /**
     * Shared with ChannelPartitioner, which sorts both sections with it.
     */
    Comparator<Channel> channelComparator = new ChannelOrderComparator(this);

    ReplayActivationPresenterImpl(ReplayActivationView view) {
        this.view = view;
        repository = new DisposableList();
    }

    @Override
    public void loadChannels() {
        ChannelListObserver observer = new ChannelListObserver(this);
        // The channel list passes through ChannelPartitioner before ChannelListObserver hands it
        // to the view.
        ServiceLocator.channelManager.getAllChannels()
                .b(c.a.i.a_2.b())
                .b(new ChannelPartitioner(this))
                .a(AndroidSchedulers.mainThread())
                .a(observer);
    }

    @Override
    public void saveSelection(Set<Integer> selectedIds, Set<Integer> selectedOtherIds) {
        // The sets become Integer arrays; with the adapter's TreeSets, the ids come out in
        // ascending order.
        Integer[] ids = selectedIds.toArray(new Integer[selectedIds.size()]);
        Integer[] otherIds = selectedOtherIds.toArray(new Integer[selectedOtherIds.size()]);
        ServiceLocator.channelManager.updatePositions(ids, otherIds)
                .a(AndroidSchedulers.mainThread())
                .b(c.a.i.a_2.b())
                .a(new ActivationObserver(this));
    }

    @Override
    public void refreshDuration() {
        // The duration saved in preferences shows at once. The request below may then show a newer
        // value through DurationObserver, so showDuration can run twice.
        Subscription set = AppPreferences.getInstance().getUserService();
        if (set != null) {
            if (set.getFeatures() != null) {
                long time = set.getFeatures().getReplayTvDuration();
                view.showDuration(time);
            }
        }

        ServiceLocator.contentManager.getSubscription()
                .a(AndroidSchedulers.mainThread())
                .b(c.a.i.a_2.b())
                .a(new DurationObserver(this));
    }

    @Override
    public void dispose() {
        repository.disposeAll();
    }
}
