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
        // Shows the keyboard-height helper once the window is attached.
        fragment.eventHelper.show();
    }
}
