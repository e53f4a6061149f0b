/*
 * Holds one process-wide e_2.c_2 value: getInstance creates the holder on its first call,
 * setListener replaces the stored value, and clearListener sets it back to null, which getListener
 * then returns.
 */
package com.dorvovex.tv.player.ads;

public class PlayerListenerHolder {

    private static PlayerListenerHolder instance;
    private b.d.b.a.k.e_2.c_2 listener;

    public static PlayerListenerHolder getInstance() {
        if (instance == null) {
            instance = new PlayerListenerHolder();
        }
        return instance;
    }

    public void setListener(b.d.b.a.k.e_2.c_2 listener) {
        this.listener = listener;
    }

    public b.d.b.a.k.e_2.c_2 getListener() {
        return listener;
    }

    public void clearListener() {
        listener = null;
    }

}
