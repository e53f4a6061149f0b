/*
 * The same combination as SerializableEntry: a Marker that is also Serializable, with no members.
 */
package com.dorvovex.tv.data.api.model;

import java.io.Serializable;

public interface SerializableItem extends Marker, Serializable {
}
