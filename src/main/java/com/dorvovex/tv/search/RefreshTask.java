package com.dorvovex.tv.search;

class RefreshTask implements Runnable
{
    final SearchFragment fragment;

    RefreshTask(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        // Runs the event helper refresh whenever this task is run or posted.
        fragment.eventHelper.refresh();
    }
}
