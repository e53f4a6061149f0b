/*
 * Combines Marker with Serializable and adds no members of its own.
 */
package com.dorvovex.tv.data.api.model;

import java.io.Serializable;

public interface SerializableEntry extends Marker, Serializable {
}
