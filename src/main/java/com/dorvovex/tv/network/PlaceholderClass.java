/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dorvovex.tv.network;

class PlaceholderClass {
}
