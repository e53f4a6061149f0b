// Stand-in for the media-router library's MediaRouteButton; a plain platform view (the Cast stand-in offers no routes to pick).
package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {
    public MediaRouteButton(Context c) { super(c); }
    public MediaRouteButton(Context c, AttributeSet a) { super(c, a); }
    public MediaRouteButton(Context c, AttributeSet a, int s) { super(c, a, s); }
}
