package com.dorvovex.tv.channellist2;

interface GuideContract {

    /**
     * ChannelGuidePresenter treats numElements as the last list position, not as a count.
     */
    void loadPage(int offset, int numElements);

    void selectLineup(String selection);

    void refresh(boolean bundle);

    /**
     * Loads the latest events unless the cached ones are still current.
     */
    void refreshLatest();

    void setChannelFilter(String channelType);

    void clearChannels();

    boolean isLineupChanged();

    void dispose();

    void clearCache();
}
