/*
 * Reads a StreamInfo from a JSON object key by key. Address and IsEncrypted set the matching
 * fields through JsonUtils, which turns a JSON null into an empty address or into false.
 */
package com.dorvovex.tv.stream.api.adapter;

import b.d.c.I;
import b.d.c.d.b_2;
import b.d.c.d.d_2;

import com.dorvovex.tv.stream.api.model.StreamInfo;
import com.dorvovex.tv.util.JsonUtils;

import java.io.IOException;

public class StreamInfoAdapter extends I {
    public void a(d_2 out, StreamInfo value) throws IOException {
        throw new UnsupportedOperationException("Not implemented!");
    }

    @Override
    public void a(d_2 out, Object value) throws IOException {
        a(out, (StreamInfo) value);
    }

    @Override
    public StreamInfo a(b_2 in) throws IOException {
        StreamInfo info = new StreamInfo();
        in.m();
        while (in.r()) {
            String key = in.y();
            // Keys match exactly and case-sensitively, and a repeated key overwrites the earlier
            // value. If a key is absent, its field stays at the default: address null, encrypted
            // false.
            switch (key) {
                case "Address":
                    info.setAddress(JsonUtils.readStringOrEmpty(in));
                    break;
                case "IsEncrypted":
                    info.setEncrypted(JsonUtils.readBooleanOrFalse(in));
                    break;
                default:
                    in.C();
                    break;
            }
        }
        in.p();
        return info;
    }
}
