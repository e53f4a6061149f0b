package com.dorvovex.tv.data.api.model;

/**
 * Marker interface.
 */
public interface Marker {}
