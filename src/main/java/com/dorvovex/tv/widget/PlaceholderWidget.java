/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dorvovex.tv.widget;

class PlaceholderWidget {}
