/*
 * Pairs a channel with a list of entries and an integer kind, and defines equality over the
 * channel for kinds 2 and 3 only. The entry list plays no part in equals.
 */
package com.dorvovex.tv.session;

import com.dorvovex.tv.model.channel.Channel;

import java.util.List;

public class ItemKey {

    private Channel item;

    private List<ChannelEntry> items;

    private int kind;

    public List<ChannelEntry> getItems() {
        return items;
    }

    public void setItems(List<ChannelEntry> items) {
        this.items = items;
    }

    public void setItem(Channel item) {
        this.item = item;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public Channel getItem() {
        return item;
    }

    public int getKind() {
        return kind;
    }

    /**
     * Keys match only when both carry a channel and their kinds agree. Any other kind, including
     * the default 0, never matches, even when compared with the same object.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemKey)) {
            return false;
        }
        ItemKey that = (ItemKey) o;
        if (this.getItem() != null
                && that.getItem() != null) {
            if (this.getKind() != that.getKind()) {
                return false;
            }
            // Kind 2 compares by id, kind 3 by radio channel id.
            if (this.getKind() == 2
                    && this.getItem().getId() == 0) {
                return false;
            }
            // A missing radio channel id on this side rejects the match before equalsIgnoreCase
            // would be called on it.
            if (this.getKind() == 3
                    && this.getItem().getRadioChannelId() == null) {
                return false;
            }
            // Radio ids are compared ignoring case, so "AB" and "ab" match.
            if ((this.getKind() == 2
                    && this.getItem().getId() == that.getItem().getId())
                    || (this.getKind() == 3 &&
                    this.getItem().getRadioChannelId().equalsIgnoreCase(that.getItem().getRadioChannelId()))) {
                return true;
            }
        }
        return false;
    }

}
