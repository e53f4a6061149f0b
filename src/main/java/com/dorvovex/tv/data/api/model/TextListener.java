/*
 * Setter callbacks for the name, description and code strings of an item.
 */
package com.dorvovex.tv.data.api.model;

public interface TextListener {

    void setName(String name);

    void setDescription(String description);

    void setCode(String code);
}
