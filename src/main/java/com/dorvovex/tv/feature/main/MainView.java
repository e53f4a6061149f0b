/*
 * Callbacks a presenter uses to toggle the operator banner and navigate.
 */
package com.dorvovex.tv.feature.main;

import com.dorvovex.tv.feature.main.menu.MenuItemData;

public interface MainView {

    void setOperatorMessageVisible(boolean visible);

    void navigateTo(MenuItemData event);
}
