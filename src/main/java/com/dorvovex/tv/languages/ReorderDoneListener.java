/*
 * Reorder-done handler that rebinds the whole language list once a drag settles, so numbers and
 * hamburger drawables follow the new order.
 */
package com.dorvovex.tv.languages;

class ReorderDoneListener implements ReorderTouchCallback.OnReorderDoneListener {

    private final LanguagesFragment fragment;

    ReorderDoneListener(LanguagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReorderDone() {
        fragment.adapter.notifyDataSetChanged();
    }
}
