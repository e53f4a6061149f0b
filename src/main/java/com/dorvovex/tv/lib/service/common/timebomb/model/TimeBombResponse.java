/*
 * Top-level Gson shape of a timebomb reply: the list under the "messages" key, which stays null
 * when the key is absent.
 */
package com.dorvovex.tv.lib.service.common.timebomb.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeBombResponse {

    @SerializedName("messages") private List<TimeBombMessage> messages;

    public List<TimeBombMessage> getMessages() {
        return messages;
    }
}
