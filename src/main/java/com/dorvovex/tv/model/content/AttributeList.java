/*
 * Wraps a growable list of Attribute entries; getAttributes returns that same list, so changes
 * made through it are the list addAttribute appends to.
 */
package com.dorvovex.tv.model.content;

import java.util.ArrayList;
import java.util.List;

public class AttributeList {
  List<Attribute> attributes = new ArrayList<>();

  public List<Attribute> getAttributes() {
    return attributes;
  }

  public void addAttribute(Attribute attribute) {
    attributes.add(attribute);
  }
}
