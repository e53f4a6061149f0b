/*
 * Declares an empty package-private class with no members.
 */
package com.dorvovex.tv.download;

class TrackerPlaceholder {}
