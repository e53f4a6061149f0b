/*
 * Supplies String converters in both directions: ResponseBodyStringConverter for reading T bodies
 * and StringRequestConverter for writing text/plain P bodies. For any other type, both methods
 * return null and the factory supplies nothing.
 */
package com.dorvovex.tv.http;

import d.G;
import d.P;
import d.T;

import g.r;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converts Strings to and from plain text.
 *
 *
 */
final class StringConverterFactory extends g.d_2.a_2 {
    /**
     * The media type that StringRequestConverter attaches to every outgoing String body.
     */
    static final G PLAIN_TEXT_MEDIA_TYPE = G.a("text/plain");

    private StringConverterFactory() {
    }

    public static g.d_2.a_2 create() {
        return new StringConverterFactory();
    }

    @Override
    public g.d_2<T, ?> a(
            Type type, Annotation[] annotations, r retrofit) {
        // The match is exact, so a CharSequence or a subtype does not count.
        if (String.class.equals(type)) {
            return new ResponseBodyStringConverter(this);
        }
        return null;
    }

    @Override
    public g.d_2<?, P> a(Type type,
                                                                   Annotation[] parameterAnnotations, Annotation[] methodAnnotations, r retrofit) {
        if (String.class.equals(type)) {
            return new StringRequestConverter(this);
        }
        return null;
    }
}
