// Stand-in for the support library's SimpleItemAnimator; the stand-in RecyclerView applies changes without animation, so the flag is only kept.
package android.support.v7.widget;

public class SimpleItemAnimator extends RecyclerView.ItemAnimator {
    boolean supportsChangeAnimations = true;

    public void setSupportsChangeAnimations(boolean supports) { supportsChangeAnimations = supports; }
}
