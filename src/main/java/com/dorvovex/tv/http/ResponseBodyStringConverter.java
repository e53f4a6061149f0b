/*
 * Turns a T response body into a String by returning value.p(); StringConverterFactory creates it
 * only when the target type is String.
 */
package com.dorvovex.tv.http;

import d.T;

import java.io.IOException;

class ResponseBodyStringConverter implements g.d_2<T, String> {
    final StringConverterFactory factory;

    ResponseBodyStringConverter(StringConverterFactory factory) {
        this.factory = factory;
    }

    @Override
    public String a(T value) throws IOException {
        return value.p();
    }
}
