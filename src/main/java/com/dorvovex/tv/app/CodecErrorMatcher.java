/*
 * Classifies playback failures: MediaCodec crypto or codec exceptions, and two fixed protection
 * error messages.
 */
package com.dorvovex.tv.app;

import android.media.MediaCodec;

public abstract class CodecErrorMatcher {

    public boolean isCodecError(Exception e) {
        return e instanceof MediaCodec.CryptoException || e instanceof MediaCodec.CodecException;
    }

    public boolean isProtectionError(String message) {
    // Comparison ignores case, and a null message yields false.
    return "Required output protections are not active".equalsIgnoreCase(message) || "Error 0x80000000".equalsIgnoreCase(message);
    }
}
