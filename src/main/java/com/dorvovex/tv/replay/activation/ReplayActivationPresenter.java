/*
 * Operations the fragment and its listeners call; in the implementation, dispose cancels what the
 * other three started.
 */
package com.dorvovex.tv.replay.activation;

import java.util.Set;

public interface ReplayActivationPresenter {
    void loadChannels();

    void saveSelection(Set<Integer> selectedIds, Set<Integer> selectedOtherIds);

    void refreshDuration();

    void dispose();
}
