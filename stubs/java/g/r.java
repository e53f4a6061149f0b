// Stand-in for Retrofit under its shortened name; builds each call from the interface's g.b and retrofit2.http annotations and runs it through the OkHttp client of d.J.
package g;

import b.e.a.a.a.g_2;
import d.J;
import d.P;
import d.T;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Short name: a(Class) create. Each call runs once per subscription to the Rx type it returns. */
public final class r {
    private final HttpUrl baseUrl;
    private final J client;
    private final List<d_2.a_2> converterFactories;
    private final g_2 callAdapterFactory;

    private r(a_2 builder) {
        this.baseUrl = builder.baseUrl;
        this.client = builder.client;
        this.converterFactories = builder.converterFactories;
        this.callAdapterFactory = builder.callAdapterFactory;
    }

    @SuppressWarnings("unchecked")
    public <S> S a(Class<S> service) {
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Object[] values = args == null ? new Object[0] : args;
            Type bodyType = callAdapterFactory.responseType(method.getGenericReturnType());
            return callAdapterFactory.adapt(method.getGenericReturnType(), () -> execute(method, values, bodyType));
        });
    }

    /** Retrofit's rules: no body is converted for a non-2xx code, 204, 205 or Void. */
    private p<Object> execute(Method method, Object[] args, Type bodyType) throws IOException {
        Response raw = client.raw.newCall(request(method, args)).execute();
        try {
            if (!raw.isSuccessful() || raw.code() == 204 || raw.code() == 205 || bodyType == Void.class) {
                return new p<>(raw, null);
            }
            return new p<>(raw, responseConverter(bodyType, method.getAnnotations()).a(new T(raw.body())));
        } finally {
            raw.body().close();
        }
    }

    private Request request(Method method, Object[] args) throws IOException {
        Request.Builder request = new Request.Builder();
        String verb = null;
        String path = null;
        for (Annotation a : method.getAnnotations()) {
            if (a instanceof g.b.e_2) { verb = "GET"; path = ((g.b.e_2) a).value(); }
            else if (a instanceof g.b.l) { verb = "POST"; path = ((g.b.l) a).value(); }
            else if (a instanceof g.b.m) { verb = "PUT"; path = ((g.b.m) a).value(); }
            else if (a instanceof g.b.b_2) { verb = "DELETE"; path = ((g.b.b_2) a).value(); }
            else if (a instanceof GET) { verb = "GET"; path = ((GET) a).value(); }
            else if (a instanceof POST) { verb = "POST"; path = ((POST) a).value(); }
            else if (a instanceof g.b.i) { headers(request, ((g.b.i) a).value()); }
            else if (a instanceof Headers) { headers(request, ((Headers) a).value()); }
        }
        if (verb == null) {
            throw new IllegalArgumentException("No HTTP method annotation on " + method);
        }
        Annotation[][] params = method.getParameterAnnotations();
        for (int n = 0; n < args.length; n++) {
            for (Annotation a : params[n]) {
                if (a instanceof g.b.p) path = path(path, ((g.b.p) a).value(), args[n], ((g.b.p) a).encoded());
                else if (a instanceof Path) path = path(path, ((Path) a).value(), args[n], ((Path) a).encoded());
                else if (a instanceof Url) path = String.valueOf(args[n]);
            }
        }
        HttpUrl resolved = baseUrl.resolve(path);
        if (resolved == null) {
            throw new IllegalArgumentException("Malformed URL: " + path);
        }
        HttpUrl.Builder url = resolved.newBuilder();
        RequestBody body = null;
        for (int n = 0; n < args.length; n++) {
            for (Annotation a : params[n]) {
                if (a instanceof g.b.q) query(url, ((g.b.q) a).value(), args[n], ((g.b.q) a).encoded());
                else if (a instanceof g.b.r) for (Map.Entry<?, ?> e : ((Map<?, ?>) args[n]).entrySet()) query(url, String.valueOf(e.getKey()), e.getValue(), false);
                else if (a instanceof g.b.h && args[n] != null) request.addHeader(((g.b.h) a).value(), String.valueOf(args[n]));
                else if (a instanceof Header && args[n] != null) request.addHeader(((Header) a).value(), String.valueOf(args[n]));
                else if (a instanceof g.b.a_2 || a instanceof Body) body = requestConverter(method.getGenericParameterTypes()[n], params[n], method.getAnnotations()).a(args[n]).raw;
            }
        }
        if (body == null && (verb.equals("POST") || verb.equals("PUT"))) {
            body = RequestBody.create(null, new byte[0]);
        }
        return request.url(url.build()).method(verb, body).build();
    }

    private static void headers(Request.Builder request, String[] lines) {
        for (String line : lines) {
            int colon = line.indexOf(':');
            request.addHeader(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
    }

    private static String path(String path, String name, Object value, boolean encoded) throws IOException {
        if (value == null) {
            throw new IllegalArgumentException("Path parameter \"" + name + "\" value must not be null.");
        }
        String text = String.valueOf(value);
        return path.replace("{" + name + "}", encoded ? text : URLEncoder.encode(text, "UTF-8").replace("+", "%20"));
    }

    /** An array gives one parameter per element; a null value gives none. */
    private static void query(HttpUrl.Builder url, String name, Object value, boolean encoded) {
        if (value instanceof Object[]) {
            for (Object element : (Object[]) value) query(url, name, element, encoded);
        } else if (value != null && encoded) {
            url.addEncodedQueryParameter(name, String.valueOf(value));
        } else if (value != null) {
            url.addQueryParameter(name, String.valueOf(value));
        }
    }

    @SuppressWarnings("unchecked")
    private d_2<T, Object> responseConverter(Type type, Annotation[] annotations) {
        for (d_2.a_2 factory : converterFactories) {
            d_2<T, ?> converter = factory.a(type, annotations, this);
            if (converter != null) return (d_2<T, Object>) converter;
        }
        throw new IllegalArgumentException("No converter for response type " + type);
    }

    @SuppressWarnings("unchecked")
    private d_2<Object, P> requestConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        for (d_2.a_2 factory : converterFactories) {
            d_2<?, P> converter = factory.a(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) return (d_2<Object, P>) converter;
        }
        throw new IllegalArgumentException("No converter for body type " + type);
    }

    /** Retrofit.Builder. Short names: a(String) baseUrl, a(d_2.a_2) addConverterFactory, a(g_2) addCallAdapterFactory, a(J) client, a() build. */
    public static final class a_2 {
        private HttpUrl baseUrl;
        private J client;
        private final List<d_2.a_2> converterFactories = new ArrayList<>();
        private g_2 callAdapterFactory;

        public a_2 a(String baseUrl) {
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public a_2 a(d_2.a_2 factory) {
            converterFactories.add(factory);
            return this;
        }

        public a_2 a(g_2 factory) {
            callAdapterFactory = factory;
            return this;
        }

        public a_2 a(J client) {
            this.client = client;
            return this;
        }

        public r a() {
            return new r(this);
        }
    }
}
