// Stand-in for the player's default data source factory under its shortened name; reads file URIs itself and hands every other URI on to its base factory.
package b.d.b.a.l;

import android.content.Context;

public class u implements m.a_2 {
    private final m.a_2 base;

    public u(Context context, M listener, m.a_2 base) {
        this.base = base;
    }

    public u(Context context, String userAgent, M listener) {
        this(context, listener, new w(userAgent, listener));
    }

    @Override
    public m a() {
        m upstream = base.a();
        // Only file URIs are read locally; asset, content and raw resource URIs also go to the
        // base factory here, unlike the library.
        return uri -> "file".equals(uri.getScheme()) ? A.read(uri) : upstream.load(uri);
    }
}
