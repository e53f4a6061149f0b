/*
 * Marks the screen a RemotePresenter is built with; it declares no methods.
 */
package com.dorvovex.tv.remote.home;

public interface RemoteView {
}
