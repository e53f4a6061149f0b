// Stand-in for Retrofit's RxJava2CallAdapterFactory under its shortened name; turns each call of g.r into the declared c.a Rx type over io.reactivex.
package b.e.a.a.a;

import c.a.k;
import c.a.q;
import g.p;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Callable;

/** Short name: static a() create. */
public final class g_2 {
    private g_2() {
    }

    public static g_2 a() {
        return new g_2();
    }

    /** The type the body is read as: the Rx type's argument, or g.p's argument inside it; Void for a completable. */
    public Type responseType(Type returnType) {
        if (raw(returnType) == c.a.b_2.class) {
            return Void.class;
        }
        Type inner = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        return raw(inner) == p.class ? ((ParameterizedType) inner).getActualTypeArguments()[0] : inner;
    }

    /**
     * Runs the call on each subscription. A declared g.p comes whole, whatever its code; otherwise a
     * 2xx gives its body (none when empty) and any other code an error. A completable completes on 2xx.
     */
    public Object adapt(Type returnType, Callable<p<?>> call) {
        Class<?> type = raw(returnType);
        boolean whole = type != c.a.b_2.class && raw(((ParameterizedType) returnType).getActualTypeArguments()[0]) == p.class;
        if (type == k.class && !whole && responseType(returnType) == Void.class) return k.<Object>wrap(observer -> voidBody(call, observer));
        // Disposing does not cancel a running call, unlike Retrofit's adapter, which cancels the
        // underlying Call.
        Observable<Object> source = Observable.<p<?>>fromCallable(call).flatMap(response -> whole ? Observable.just(response) : body(response));
        if (type == k.class) return k.wrap(source);
        if (type == q.class) return q.wrap(source.singleOrError());
        if (type == c.a.b_2.class) return c.a.b_2.wrap(source.ignoreElements());
        // Only k, q and b_2 are handled; Retrofit's factory also adapts Flowable, Maybe and Result
        // types.
        throw new IllegalArgumentException("Unable to create call adapter for " + returnType);
    }

    /** As Retrofit's body observable does, a 2xx with no body (Void) gives one null item, then completion. */
    private static void voidBody(Callable<p<?>> call, Observer<? super Object> observer) {
        observer.onSubscribe(Disposables.empty());
        try {
            p<?> response = call.call();
            // Here and in body(), a non-2xx code fails with an IOException of code and message,
            // where Retrofit gives an HttpException holding the response.
            if (response.b() < 200 || response.b() >= 300) throw new IOException("HTTP " + response.b() + " " + response.e().r());
            observer.onNext(null);
        } catch (Exception e) {
            observer.onError(e);
            return;
        }
        observer.onComplete();
    }

    private static Observable<Object> body(p<?> response) {
        if (response.b() < 200 || response.b() >= 300) {
            return Observable.error(new IOException("HTTP " + response.b() + " " + response.e().r()));
        }
        return response.a() == null ? Observable.empty() : Observable.just(response.a());
    }

    private static Class<?> raw(Type type) {
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }
}
