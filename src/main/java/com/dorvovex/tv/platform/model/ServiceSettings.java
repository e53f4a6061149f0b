/*
 * Serializable, so it is written along with any serialized object that holds it. A new, unfilled
 * instance reports false because the field keeps its boolean default.
 */
package com.dorvovex.tv.platform.model;

import java.io.Serializable;

/**
 * A service's own settings, read by MirroringDialogs. The session parser reads none, so a
 * service's settings stay null and mirroring counts as not allowed.
 */
public class ServiceSettings implements Serializable {

    private boolean mirroringAllowed;

    public boolean isMirroringAllowed() {
        return mirroringAllowed;
    }
}
