/*
 * Keeps one last-in-first-out stack of reusable views per view-type index; obtain returns null on
 * an empty stack, and an index outside 0 to count-1 throws.
 */
package com.dorvovex.tv.epg.timeline;

import android.view.View;

import java.util.EmptyStackException;
import java.util.Stack;

public class ViewRecycler<T extends View> {
    private Stack<T>[] pools;

    public ViewRecycler(int count) {
        this.pools = new Stack[count];

        for (int i = 0; i < count; i++)
            pools[i] = new Stack<>();
    }

    public T obtain(int viewType) {
        try {
            return pools[viewType].pop();
        } catch (EmptyStackException e) {
            return null;
        }
    }

    public void release(T view, int viewType){
        pools[viewType].push(view);
    }

}
