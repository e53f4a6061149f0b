/*
 * Abstract callbacks for vertical and horizontal scroll amounts, which subclasses implement.
 */
package com.dorvovex.tv.feature.tv.tablet;

public abstract class TableScrollHandler {
    public abstract void onVerticalScroll(int delta);

    public abstract void onHorizontalScroll(int delta);
}
