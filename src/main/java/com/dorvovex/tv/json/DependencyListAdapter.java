/*
 * Reads a list of Dependency objects in two nested loops. The outer loop runs between reader.l()
 * and reader.o(), and each element's inner loop runs between reader.m() and reader.p() and fills
 * one fresh Dependency from its keys. String fields are stored as read, the expiration is parsed
 * from text, and the authorization flag is read as a boolean. Elements come back in the order they
 * were read.
 */
package com.dorvovex.tv.json;

import b.d.c.I;

import com.dorvovex.tv.layout.api.model.Dependency;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DependencyListAdapter extends I<List<Dependency>> {

  @Override
  public void a(b.d.c.d.d_2 writer, List<Dependency> value) throws IOException {

  }

  @Override
  public List<Dependency> a(b.d.c.d.b_2 reader) throws IOException {
    reader.l();
    List<Dependency> items = new ArrayList<>();
    while (reader.r()) {
      reader.m();

      // Each element gets a new Dependency, so values never carry over from one element to the
      // next. Keys an element lacks keep the class defaults: null strings, 0 and false.
      Dependency dependency = new Dependency();
      while (reader.r()) {
        String key = reader.y();
        switch (key) {
          case "ContentUrl":
            dependency.setContentUrl(JsonUtils.readStringOrEmpty(reader));
            break;
          case "Identifier":
            dependency.setIdentifier(JsonUtils.readStringOrEmpty(reader));
            break;
          case "Type":
            dependency.setType(JsonUtils.readStringOrEmpty(reader));
            break;
          case "ResponseClass":
            dependency.setResponseClass(JsonUtils.readStringOrEmpty(reader));
            break;
          // Text that is not a decimal int, such as an empty string, leaves the value unset. When
          // the key is absent, the value stays 0.
          case "ClientExpirationSeconds":
            String expiration = JsonUtils.readStringOrEmpty(reader);
            try {
              // For example, "300" stores 300 and "-5" stores -5. "3000000000" is beyond int
              // range, so it throws and is ignored like any other unparseable text.
              dependency.setClientExpirationSeconds(Integer.parseInt(expiration));
            } catch (NumberFormatException e) {
              // Keep the existing value.
            }
            break;
          case "AuthorizationNeeded":
            dependency.setAuthorizationNeeded(JsonUtils.readBooleanOrFalse(reader));
            break;
          default:
            reader.C();
        }
      }
      // The object is added once its inner loop ends, giving one entry per element in reading
      // order.
      items.add(dependency);
      reader.p();
    }
    reader.o();
    return items;
  }
}
