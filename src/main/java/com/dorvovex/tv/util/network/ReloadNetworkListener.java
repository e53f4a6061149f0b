package com.dorvovex.tv.util.network;

import com.dorvovex.tv.core.ServiceLocator;

public class ReloadNetworkListener implements NetworkListener {
    @Override
    public void onConnectionRestored2() {
        ServiceLocator.adManager.refreshAds();
    }

    @Override
    public void onSwitchedToWifi() {
        ServiceLocator.adManager.refreshAds();
    }

    @Override
    public void onConnectionLost2() {
        ServiceLocator.adManager.refreshAds();
    }

    @Override
    public void onSwitchedTo3G() {
        ServiceLocator.adManager.refreshAds();
    }
}
