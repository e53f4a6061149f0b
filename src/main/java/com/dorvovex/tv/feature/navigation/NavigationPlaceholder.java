/*
 * Empty class with no fields or methods.
 */
package com.dorvovex.tv.feature.navigation;

class NavigationPlaceholder {
}
