package com.dorvovex.tv.d.d.remote;

import c.a.k;

import g.p;

/**
 * Sends commands to a single device. Implementations supply the base URL, so callers pass only the
 * token, the device id and the payload.
 */
public interface RemoteControlService
{
    /**
     * Sending specified action to device.
     *
     * @param authToken Authorization header value
     * @param deviceId Device id
     * @param action Action to be posted.
     * @return response of the request
     */
    k<p<Void>> sendAction(String authToken, String deviceId, String action);

    /**
     * Send key press to specific device.
     *
     * @param authToken Authorization header value
     * @param deviceId target device
     * @param keyName Name of the key to press.
     * @param longPress Flag, true or false.
     * @return response of the request
     */
    k<p<Void>> sendKeyPress(String authToken, String deviceId, String keyName, boolean longPress);

    /**
     * Send navigation path to specific device.
     * @param authToken Authorization header value
     * @param deviceId Target device
     * @param navigationPath navigationPath to be posted.
     * @return response of the request
     */
    k<p<Void>> sendNavigationPath(String authToken, String deviceId, String navigationPath);
}
