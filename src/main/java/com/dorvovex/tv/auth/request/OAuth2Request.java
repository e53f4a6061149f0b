/*
 * Carries the OAuth2 part of an authentication request as five strings, written by Gson under the
 * keys on the fields. It exposes setters only, and any field whose setter is never called stays
 * null.
 */
package com.dorvovex.tv.auth.request;

import com.google.gson.annotations.SerializedName;

public class OAuth2Request {

    public void setClientId (String clientId) {
        this.clientId = clientId;
    }
    public void setCode (String code) {
        this.code = code;
    }
    public void setProvider (String provider) {
        this.provider = provider;
    }
    public void setRedirectUri (String redirectUri) {
        this.redirectUri = redirectUri;
    }
    public void setToken (String token) {
        this.token = token;
    }

    @SerializedName ("ClientId") private String clientId;
    @SerializedName ("Code") private String code;
    @SerializedName ("Provider") private String provider;
    @SerializedName ("RedirectUri") private String redirectUri;
    @SerializedName ("Token") private String token;


}
