/*
 * Models a device's reported state, with each field bound to a dotted key such as
 * "Device.Player.State" through its @c_2 annotation, and Notification2 holds one under
 * "Properties". Every value except sessionExpiry is a String, including volume and isMuted. Only
 * currentItem and currentPosition have setters, so code can change the playing item and position
 * on a received object, while the other fields can only be read.
 */
package com.dorvovex.tv.notifications.model;

import b.d.c.a.a_2;
import b.d.c.a.c_2;

import java.util.Date;

public class DeviceProperties {

    /**
     * This is the only key without the Device. prefix and the only field typed Date.
     */
    @a_2
    @c_2("Companion.Session.Expiry")
    private Date sessionExpiry;

    @a_2
    @c_2("Device.ActiveTvLineup")
    private String activeTvLineup;

    @a_2
    @c_2("Device.IsMuted")
    private String isMuted;

    @a_2
    @c_2("Device.Name")
    private String name;

    @a_2
    @c_2("Device.Player.CurrentItem")
    private String currentItem;

    @a_2
    @c_2("Device.Player.State")
    private String playerState;

    @a_2
    @c_2("Device.PowerState")
    private String powerState;

    @a_2
    @c_2("Device.Volume")
    private String volume;

    @a_2
    @c_2("Device.Player.CurrentPosition")
    private String currentPosition;

    @a_2
    @c_2("Device.Player.CurrentShape")
    private String currentShape;


    public Date getSessionExpiry() {
        return sessionExpiry;
    }

    public void setCurrentItem(String currentItem) {
        this.currentItem = currentItem;
    }

    public String getActiveTvLineup() {
        return activeTvLineup;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getIsMuted() {
        return isMuted;
    }

    public String getName() {
        return name;
    }

    public String getCurrentItem() {
        return currentItem;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public String getCurrentShape() {
        return currentShape;
    }

    public String getPlayerState() {
        return playerState;
    }

    public String getPowerState() {
        return powerState;
    }

    public String getVolume() {
        return volume;
    }
}
