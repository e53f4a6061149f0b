/*
 * Lets the home screen restart loading with refresh and release its work with dispose.
 */
package com.dorvovex.tv.home;

public interface HomeController {
    void refresh();
    void dispose();
}
