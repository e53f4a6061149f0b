package com.dorvovex.tv.tracking2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation holding the tracking name of a class.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TrackedPage {
    /**
     * The name getTrackingName returns for the annotated class. It is read at runtime.
     */
    String value();
}
