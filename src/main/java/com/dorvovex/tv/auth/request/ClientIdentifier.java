/*
 * Wraps a single string that Gson writes under the key Identifier.
 */
package com.dorvovex.tv.auth.request;

import com.google.gson.annotations.SerializedName;

public class ClientIdentifier {

    public void setIdentifier(String id) {
        _id = id;
    }

    @SerializedName ("Identifier") private String _id;
}
