/*
 * Holds the body of an authentication request, filled only through setters and written to JSON by
 * Gson under the SerializedName keys on its fields. It nests a ClientIdentifier, an OAuth2Request
 * and a DeviceInfo, each written under its own annotated keys.
 */
package com.dorvovex.tv.auth.request;

import com.google.gson.annotations.SerializedName;
import com.dorvovex.tv.platform.model.DeviceInfo;

public class AuthRequest {

    public void setApplication(ClientIdentifier application) {
        _application = application;
    }

    public void setOauth2(OAuth2Request oauth2) {
        _oauth2 = oauth2;
    }

    public void setDevice(DeviceInfo device) {
        _device = device;
    }

    public void setSignature(String signature) {
        _signature = signature;
    }

    public void setAnonymous (boolean anonymous)
    {
        _anonymous = anonymous;
    }

    @SerializedName ("Application") private ClientIdentifier _application;
    @SerializedName ("OAuth2") private OAuth2Request _oauth2;
    @SerializedName ("Signature") private String _signature;
    @SerializedName ("Device") private DeviceInfo _device;
    /**
     * A primitive, so it is false unless setAnonymous(true) is called.
     */
    @SerializedName ("Anonymous") private boolean _anonymous;

}
