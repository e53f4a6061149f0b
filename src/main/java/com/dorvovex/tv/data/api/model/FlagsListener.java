/*
 * Setter callbacks for a duration value plus HD, Dolby and free flags.
 */
package com.dorvovex.tv.data.api.model;

public interface FlagsListener {

    void setDuration(long duration);

    void setHd(boolean hd);

    void setDolby(boolean dolby);

    void setFree(boolean free);
}
