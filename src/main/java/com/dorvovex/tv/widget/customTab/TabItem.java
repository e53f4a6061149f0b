/*
 * Holds the id, title, optional subtitle and enabled flag for one tab of TabView.
 */
package com.dorvovex.tv.widget.customTab;

public class TabItem {
    private String id;
    private String title;
    private String subtitle;

    /**
     * Tabs start enabled; selecting a disabled tab is not reported to TabView's listener.
     */
    private boolean enabled = true;

    public TabItem() {
    }

    public TabItem(String id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TabItem) {
            return id.equals(((TabItem) o).getId())
                    && title.equals(((TabItem) o).getTitle())
                    && enabled == ((TabItem) o).isEnabled();
        }
        return false;
    }
}
