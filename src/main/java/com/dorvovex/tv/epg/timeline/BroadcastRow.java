/*
 * Holds one channel's row of broadcast views indexed by a long key. A loading placeholder, tagged
 * 1 under tag_broadcast, is swapped out when a view arrives for its key, while a real view already
 * at that key is kept and the new one refused. Every view taken out through removeView hands its
 * layout params' item back to the pool, if one was given.
 */
package com.dorvovex.tv.epg.timeline;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorvovex.tv2.R;

public class BroadcastRow extends RelativeLayout
{
    /**
     * Kept in step with the child views: removeViewForKey drops both together and removeAllViews
     * clears both.
     */
    private final LongSparseArray<View> childViews = new LongSparseArray<>();
    private final RecyclerPool<TimelineItem> listener;

    public BroadcastRow(Context context, RecyclerPool<TimelineItem> listener ) {
        super(context);

        this.listener = listener;
    }

    private void removeViewForKey(long key) {
        View view = childViews.get(key);

        removeView(view);
        childViews.remove(key);
    }

    public void removeLoadingViews()
    {
        // Walks backwards because removeViewForKey deletes entries, which would shift the indices
        // still ahead in a forward loop.
        for (int i = childViews.size() - 1; i >= 0; i--) {
            long key = childViews.keyAt(i);

            if (childViews.get(key).getTag(R.id.tag_broadcast).equals(1))
                removeViewForKey(key);
        }
    }

    public boolean isBroadcastShown(long key)
    {
        // A key that holds only a loading placeholder counts as not shown.
        return childViews.indexOfKey(key) >= 0 && !childViews.get(key).getTag(R.id.tag_broadcast).equals(1);
    }

    public boolean addBroadcastView(View view, long key)
    {
        boolean AddView = true;

        // A loading placeholder is replaced, a real broadcast view is kept
        if (childViews.indexOfKey(key) >= 0)
        {
            if (childViews.get(key).getTag(R.id.tag_broadcast).equals(1))
                removeViewForKey(key);
            else
                AddView = false;
        }

        if (AddView)
        {
            childViews.append(key, view);
            addView(view);

            return true;
        }

        return false;
    }

    @Override
    public void removeAllViews()
    {
        super.removeAllViews();
        childViews.clear();
    }

    @Override
    public void removeView(View view)
    {
        super.removeView(view);

        // Every child is expected to carry TableLayoutParams; the item returned by getBroadcast
        // goes back to the pool for reuse.
        BaseTvTableLayout.TableLayoutParams layoutParams = (BaseTvTableLayout.TableLayoutParams)view.getLayoutParams();

        if (listener != null)
            listener.recycle(layoutParams.getBroadcast());
    }
}
