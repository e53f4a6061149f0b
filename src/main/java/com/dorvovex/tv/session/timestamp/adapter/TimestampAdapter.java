/*
 * Reads a TimestampValue from a reader and keeps only the Timestamp name. Its text goes through a
 * new DateUtils.DateParser's parseWithMillis, and the Date's getTime() milliseconds are stored.
 * Other names go to C(), and the level opens with m() and closes with p(). Writing is unsupported
 * and throws.
 */
package com.dorvovex.tv.session.timestamp.adapter;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.session.timestamp.TimestampValue;
import com.dorvovex.tv.util.DateUtils;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;
import java.util.Date;

public class TimestampAdapter extends I<TimestampValue> {
    @Override
    public TimestampValue a(b_2 reader) throws IOException {
        reader.m();
        DateUtils.DateParser dateParser = new DateUtils.DateParser();

        final TimestampValue timestampValue = new TimestampValue();

        while (reader.r()) {
            String e = reader.y();
            switch (e) {
                case "Timestamp":
                    // Without a Timestamp name, the returned value keeps a timestamp of 0.
                    final Date moment = dateParser.parseWithMillis(JsonUtils.readStringOrEmpty(reader));
                    timestampValue.setTimestamp(moment.getTime());
                    break;
                default:
                    reader.C();
            }
        }

        reader.p();
        return timestampValue;
    }

    @Override
    public void a(d_2 writer, TimestampValue timestampValue) throws IOException {
        throw new UnsupportedOperationException("");
    }
}
