/*
 * Turns a sequence of offer entries from the reader into Offer objects, mapping type and shape
 * text to Offer's integer constants, timestamps through one DateUtils.DateParser and the time
 * limit through parseDuration. parseOffers drives the walk: for each outer entry it reads named
 * fields until reader.r() returns false, dispatching on the name from reader.y() and passing any
 * unlisted name to reader.C(). The three private helpers each turn one value into a number and
 * fall back to 0 when the text is not recognized.
 */
package com.dorvovex.tv.catalog.json;

import b.d.c.d.b_2;

import com.dorvovex.tv.model.content.Offer;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OfferParser {

  /**
   * Matching is exact and case-sensitive, so "buy" or an empty string maps to 0, which equals none
   * of the TYPE_ constants (1 to 6).
   */
  private static int parseOfferType(String value) {
    int type;
    switch (value) {
      case "Buy":
        type = Offer.TYPE_BUY;
        break;
      case "Rent":
        type = Offer.TYPE_RENT;
        break;
      case "Inherited":
        type = Offer.TYPE_INHERITED_BUY_OFFER;
        break;
      case "Subscription":
        type = Offer.TYPE_SUBSCRIPTION_OFFER;
        break;
      case "Promotion":
        type = Offer.TYPE_PROMOTION_OFFER;
        break;
      case "Free":
        type = Offer.TYPE_FREE;
        break;
      default:
        type = 0;
    }
    return type;
  }

  /**
   * Returns null, not an empty list, when the outer loop never runs, because result is only
   * created just before the first offer is added.
   */
  public static List<Offer> parseOffers(b_2 reader) throws IOException {
    List<Offer> result = null;
    // One parser instance serves all four timestamp fields of every offer read in this call.
    DateUtils.DateParser dateParser = new DateUtils.DateParser();

    reader.l();
    while (reader.r()) {
      reader.m();
      Offer offer = new Offer();

      while (reader.r()) {
        switch (reader.y()) {
          case "Identifier":
            offer.setId(JsonUtils.readStringOrEmpty(reader));
            break;

          case "Type":
            String offerTypeString = JsonUtils.readStringOrEmpty(reader);
            int offerType = parseOfferType(offerTypeString);
            offer.setType(offerType);
            break;

          case "AvailabilityStart":
            offer.setAvailabilityStart(dateParser.parseDateTime(JsonUtils.readStringOrEmpty(reader)));
            break;

          case "AvailabilityEnd":
            offer.setAvailabilityEnd(dateParser.parseDateTime(JsonUtils.readStringOrEmpty(reader)));
            break;

          case "LicensingStart":
            offer.setLicensingStart(dateParser.parseDateTime(JsonUtils.readStringOrEmpty(reader)));
            break;

          case "LicensingEnd":
            offer.setLicensingEnd(dateParser.parseDateTime(JsonUtils.readStringOrEmpty(reader)));
            break;

          case "Price":
            offer.setPrice(JsonUtils.readDoubleOrNegOne(reader).doubleValue());
            break;

          case "Shape":
            offer.setShape(parseShape(reader));
            break;

          // Each fulfillment entry contributes only its Shape value, and other names inside an
          // entry go to reader.C(). An entry without Shape adds nothing, so the list can be
          // shorter than the number of entries.
          case "Fulfillments":
            ArrayList<Integer> fulfillments = new ArrayList<Integer>();
            reader.l();
            while (reader.r()) {
              reader.m();
              while (reader.r()) {
                switch (reader.y()) {
                  case "Shape":
                    fulfillments.add(parseShape(reader));
                    break;
                  default:
                    reader.C();
                    break;
                }
              }
              reader.p();
            }
            reader.o();
            offer.setFulfillments(fulfillments);
            break;

          case "Currency":
            offer.setCurrency(JsonUtils.readStringOrEmpty(reader));
            break;

          case "TimeLimit":
            offer.setTimeLimit(parseDuration(JsonUtils.readStringOrEmpty(reader)));
            break;

          case "SubscriptionIdentifier":
            offer.setSubscriptionIdentifier(JsonUtils.readStringOrEmpty(reader));
            break;

          case "ChannelIdentifier":
            offer.setChannelIdentifier(JsonUtils.readStringOrEmpty(reader));
            break;

          default:
            reader.C();
        }
      }
      reader.p();

      if (result == null) {
        result = new ArrayList<>();
      }
      result.add(offer);
    }
    reader.o();

    return result;
  }

  /**
   * Any exception while reading or matching is caught and the result stays 0, the same as for text
   * outside the five listed names, so a caller cannot tell the two cases apart.
   */
  private static int parseShape(b_2 reader) {
    int shape = 0;
    try {
      String shapeString = JsonUtils.readStringOrEmpty(reader);
      switch (shapeString) {
        case "WEB":
          shape = Offer.SHAPE_WEB;
          break;
        case "HD3D":
          shape = Offer.SHAPE_HD3D;
          break;
        case "UHD":
          shape = Offer.SHAPE_UHD;
          break;
        case "HD":
          shape = Offer.SHAPE_HD;
          break;
        case "SD":
          shape = Offer.SHAPE_SD;
          break;
      }
    } catch (Exception e) {
    }
    return shape;
  }

  // Converts a time span of the form [days.]hours:minutes:seconds into seconds
  private static long parseDuration(String value) {
    try {
      int hours = 0, minutes = 0, seconds = 0, days = 0;

      String[] parts = value.split(":");
      String hoursString = parts[0];
      // A dot in the first segment separates days from hours; for "1.02:30:15" days is 1 and hours
      // is 2, giving 86400 + 7200 + 1800 + 15 = 95415 seconds.
      if (hoursString.contains(".")) {
        String[] dayHour = hoursString.split("\\.");
        days = Integer.parseInt(dayHour[0]);
        hours = Integer.parseInt(dayHour[1]);
      } else {
        hours = Integer.parseInt(hoursString);
      }
      // Fewer than three colon-separated parts, an empty string, or any non-numeric part throws
      // here or above, and the catch returns 0; parts after the third are ignored.
      minutes = Integer.parseInt(parts[1]);
      seconds = Integer.parseInt(parts[2]);

      int absoluteSeconds = (days * 24 * 60 * 60) + (hours * 60 * 60) + (minutes * 60) + seconds;
      return absoluteSeconds;

    } catch (Exception e) {
      return 0;
    }
  }
}
