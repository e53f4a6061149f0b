/*
 * Builds one ContentRef by calling reader.m(), looping while reader.r() is true over the names
 * from reader.y(), and finishing with reader.p(). Domain, Kind and Role text is turned into int
 * codes through EnumMappers, while Identifier and ContentPath are stored as text. Writing is not
 * supported.
 */
package com.dorvovex.tv.json;

import b.d.c.I;

import com.dorvovex.tv.layout.api.model.ContentRef;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class ContentRefAdapter extends I<ContentRef> {

  public ContentRefAdapter() {}

  @Override
  public void a(b.d.c.d.d_2 writer, ContentRef lookup) throws IOException {
    // Any attempt to write a ContentRef ends here with this exception.
    throw new UnsupportedOperationException();
  }

  @Override
  public ContentRef a(b.d.c.d.b_2 reader) throws IOException {
    reader.m();
    ContentRef contentRef = new ContentRef();
    while (reader.r()) {
      // A repeated key calls its setter again, so the later value replaces the earlier one.
      switch (reader.y()) {
        case "Domain":
          contentRef.setDomainType(EnumMappers.parseCategory(JsonUtils.readStringOrEmpty(reader)));
          break;
        case "Kind":
          contentRef.setKind(EnumMappers.parseEntityType(JsonUtils.readStringOrEmpty(reader)));
          break;
        case "Identifier":
          contentRef.setId(JsonUtils.readStringOrEmpty(reader));
          break;
        case "Role":
          contentRef.setRole(EnumMappers.parseImageType(JsonUtils.readStringOrEmpty(reader)));
          break;
        case "ContentPath":
          contentRef.setContentPath(JsonUtils.readStringOrEmpty(reader));
          break;
        default:
          // Names other than the five handled above go to reader.C() and leave the object
          // unchanged.
          reader.C();
      }
    }
    reader.p();
    return contentRef;
  }
}
