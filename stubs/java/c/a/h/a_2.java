// Stand-in for RxJavaPlugins under its shortened name; hands on to io.reactivex.plugins.RxJavaPlugins.
package c.a.h;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/** Short name: a(handler) setErrorHandler; an undeliverable error reaches the handler as c.a.c.e_2. */
public final class a_2 {
    private a_2() {}

    public static void a(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler == null ? null
                : e -> handler.accept(e instanceof UndeliverableException ? new c.a.c.e_2(e.getCause()) : e));
    }
}
