/*
 * Serializable pair of stored login values, Identifier and Signature, readable only through
 * getters. SessionStore.restoreSession needs both to be non-null before it builds a Session.
 */
package com.dorvovex.tv.session2;

import java.io.Serializable;

public class LoginEntity implements Serializable {

    @b.d.c.a.c_2("Identifier")
    private String Identifier;

    @b.d.c.a.c_2("Signature")
    private String Signature;

    public String getIdentifier() {
        return Identifier;
    }

    public String getSignature() {
        return Signature;
    }
}
