// Stand-in for Retrofit (obfuscated d.n); reads @d.c.o/@d.c.e/@d.c.c_2 with a java.lang.reflect.Proxy
// and hands each call on to okhttp3 (a POST to baseUrl + path) and to the Gson parser.
package d;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class n {
    private final String baseUrl;
    private final com.google.gson.Gson gson;
    private final OkHttpClient client;

    n(String baseUrl, com.google.gson.Gson gson, OkHttpClient client) {
        this.baseUrl = baseUrl;
        this.gson = gson;
        this.client = client;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return new Call<Object>(buildRequest(method, args),
                                ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0]);
                    }
                });
    }

    private Request buildRequest(Method method, Object[] args) {
        String path = method.getAnnotation(d.c.o.class).a();
        RequestBody body;
        if (method.isAnnotationPresent(d.c.e.class)) {
            // Like Retrofit, a null field is left out of the form.
            FormBody.Builder form = new FormBody.Builder();
            Annotation[][] params = method.getParameterAnnotations();
            for (int i = 0; i < params.length; i++) {
                for (Annotation an : params[i]) {
                    if (an instanceof d.c.c_2 && args[i] != null) {
                        form.add(((d.c.c_2) an).a(), String.valueOf(args[i]));
                    }
                }
            }
            body = form.build();
        } else {
            body = RequestBody.create(null, new byte[0]);
        }
        return new Request.Builder().url(baseUrl + path).post(body).build();
    }

    private final class Call<T> implements b_2<T> {
        private final Request request;
        private final Type bodyType;

        Call(Request request, Type bodyType) {
            this.request = request;
            this.bodyType = bodyType;
        }

        @Override
        public Request e() {
            return request;
        }

        @Override
        public m<T> a() throws IOException {
            Response response = client.newCall(request).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    return new m<T>(null);
                }
                T body = gson.fromJson(response.body().string(), bodyType);
                return new m<T>(body);
            } finally {
                response.close();
            }
        }
    }

    // Builder
    public static final class a_2 {
        private String baseUrl;
        private com.google.gson.Gson gson;
        private OkHttpClient client;

        public a_2() {
        }

        // baseUrl
        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        // addConverterFactory
        public a_2 a(d.b.a.a_2 factory) {
            this.gson = factory.gson;
            return this;
        }

        // addCallAdapterFactory
        public a_2 a(d.a.a.h factory) {
            return this;
        }

        // client
        public a_2 a(OkHttpClient client) {
            this.client = client;
            return this;
        }

        // build
        public n a() {
            return new n(baseUrl, gson != null ? gson : new com.google.gson.Gson(), client != null ? client : new OkHttpClient());
        }
    }
}
