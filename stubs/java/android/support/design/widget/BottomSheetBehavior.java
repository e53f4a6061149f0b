// Stand-in for the design library's BottomSheetBehavior; holds a bottom sheet's peek height and shows the sheet collapsed to that height.
package android.support.design.widget;

import android.view.View;

/**
 * Short names: b(View) from, b(int) setPeekHeight. A sheet is a view whose tag is its behavior (BottomSheetDialogFragment
 * puts its content into such a view).
 */
public class BottomSheetBehavior<V extends View> {
    private V sheet;
    private int peekHeight = -1;

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        // The sheet's behavior is read from the view's tag rather than from CoordinatorLayout
        // layout parameters as in the design library. A view without one throws the same
        // IllegalArgumentException.
        if (!(view.getTag() instanceof BottomSheetBehavior)) throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        BottomSheetBehavior<V> b = (BottomSheetBehavior<V>) view.getTag();
        b.sheet = view;
        return b;
    }

    public static <V extends View> BottomSheetBehavior<V> b(V view) { return from(view); }

    public void setPeekHeight(int height) {
        peekHeight = height;
        apply();
    }

    public void b(int height) { setPeekHeight(height); }

    /** The sheet rests collapsed: only its top peekHeight pixels show above the bottom edge. */
    private void apply() {
        if (sheet == null) return;
        sheet.setTranslationY(peekHeight >= 0 && peekHeight < sheet.getHeight() ? sheet.getHeight() - peekHeight : 0);
    }
}
