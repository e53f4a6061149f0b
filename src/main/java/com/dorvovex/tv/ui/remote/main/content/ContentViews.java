/*
 * Two-method contract that lets the remote screen switch its key area without knowing the views
 * involved.
 */
package com.dorvovex.tv.ui.remote.main.content;

/**
 * The remote's key area. RemoteFragment enables it while the remote is shown and disables it for
 * standby, messages and errors, so no key reaches the box then.
 */
public interface ContentViews {

    void enable();

    void disable();
}
