/*
 * Bridges ResetListener to ServiceLocator.resetServices, resetting each service in its array.
 */
package com.dorvovex.tv.core;

final class ServiceResetListener implements ResetListener {

    @Override
    public void onReset() {
        ServiceLocator.resetServices();
    }
}
