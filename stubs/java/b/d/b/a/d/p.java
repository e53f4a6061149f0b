// Stand-in for the player's DRM data under its shortened name; the content protection schemes a manifest names.
package b.d.b.a.d;

import java.util.List;

public final class p {
    public final List<String> schemes;

    public p(List<String> schemes) {
        this.schemes = schemes;
    }
}
