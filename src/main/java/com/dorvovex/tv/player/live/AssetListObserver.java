package com.dorvovex.tv.player.live;

import c.a.o;

import com.dorvovex.tv.playback.drm.DrmDialogs;
import com.dorvovex.tv.model.channel.Channel;
import com.dorvovex.tv.util.Logger;

import java.util.List;

class AssetListObserver implements o<List<Channel>> {
    final LiveStreamPresenter owner;
    final int position;
    final boolean circular;

    AssetListObserver(LiveStreamPresenter owner, int position, boolean circular) {
        this.owner = owner;
        this.position = position;
        this.circular = circular;
    }

    @Override
    public void A() {
    }

    @Override
    public void a(c.a.b.b_2 disposable) {
        // Added to the owner's disposables so disposing them cancels this subscription.
        owner.disposables.add(disposable);
    }

    @Override
    public void a(Throwable throwable) {
        // Errors are only logged; the view is not updated.
        Logger.error("ContentValues", "error", throwable);
    }

    @Override
    public void a(List<Channel> channels) {
        if (channels == null || channels.isEmpty()) {
            // A null or empty list shows null, which TvLivePlayerFragment ignores.
            owner.view.showAsset(null);
        } else {
            Channel asset = new Channel();
            asset.setId(position);
            // The probe carries only the id taken from position.
            int i = channels.indexOf(asset);
            Channel channel = null;

            // Repeats until a channel passes: encrypted channels are skipped unless the device is
            // registered.
            while (channel == null) {
                // Step from the current channel (-1 if it is not in the list) to the next one
                i = owner.nextIndex(i, channels.size(), circular);

                Channel c = channels.get(i);

                // Accept if it's unencrypted, or it's allowed now
                if (!c.getChannelShapes().get(0).isOttEncrypted() || DrmDialogs.isDeviceRegistered()) {
                    channel = c;
                }
            }

            owner.view.showAsset(channel);
        }
    }
}
