/*
 * Last-in-first-out pool of view holders; acquire returns null instead of throwing when empty.
 */
package com.dorvovex.tv.epg.timeline;

import java.util.Stack;

public class RecyclerPool<T extends ObservableBase.ViewHolder>
{
    private Stack<T> items = new Stack<>();

    public T acquire()
    {
        return items.empty() ? null : items.pop();
    }

    public void recycle(T item)
    {
        items.push(item);
    }
}
