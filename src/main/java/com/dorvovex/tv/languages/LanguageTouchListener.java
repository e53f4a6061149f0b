/*
 * Touch listener on language rows that, on finger down, passes the holder to the adapter's drag
 * listener, except for a lone language above the second header. It returns false on every path, so
 * the touch still reaches other handlers.
 */
package com.dorvovex.tv.languages;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

class LanguageTouchListener implements View.OnTouchListener {

    final LanguageAdapter adapter;
    final int position;
    final RecyclerView.ViewHolder holder;

    LanguageTouchListener(LanguageAdapter adapter, int position, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int first;
            // Looks up the first index holding the same code as the row now at the bound position,
            // so the check below works on the current list; for [desc, header1, fr, header2, de],
            // touching fr finds 2, sees header2 at 3 and starts nothing.
            for (first = 0; first < adapter.items.size(); first++) {
                if (adapter.items.get(first).getCode().equals(adapter.items.get(position).getCode())) break;
            }
            if (first == 2) {
                if (adapter.getItemType(adapter.items.get(3)) != LanguageAdapter.LANGUAGE_ITEM) {
                    return false;
                }
            }
            adapter.dragStartListener.onStartDrag(holder);
        }
        return false;
    }
}
