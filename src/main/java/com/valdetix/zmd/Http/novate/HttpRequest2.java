/*
 * Turns an action path into a Retrofit service call and runs it off the main thread. Each public
 * method defers a call built from api(action) and name(action) into one of two execute paths: one
 * hands the raw body to a ResponseSubscriber between its start and end hooks, the other parses the
 * body with Gson into the type read from the callback's class. The builder gathers OkHttp
 * timeouts, headers and converter factories, and build adds an interceptor and Gson before calling
 * the private constructor.
 */
package com.valdetix.zmd.Http.novate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.valdetix.zmd.Http.novate.util.CommonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

/**
 * 网络请求: BaseApiService (Retrofit + RxJava) over OkHttp, built by HttpRequestBuilder.
 * An action is resolved against the base URL: "save.action" stays under it, "/a/b.action" goes to
 * the server root. A ResponseSubscriber gets the raw body; a ResultCallback gets the body parsed
 * as its ShopResponse type, in onSuccess when status is 200, else in onError. Callbacks run on the
 * main thread.
 */
public class HttpRequest2 {

    /**
     * Schedulers.from takes this lambda as an Executor that posts each task through a new
     * main-looper Handler, so everything after observeOn runs on the UI thread.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(task -> new Handler(Looper.getMainLooper()).post(task));

    private final OkHttpClient client;
    private final String baseUrl;
    private final List<Converter.Factory> converterFactories;

    private HttpRequest2(OkHttpClient client, String baseUrl, List<Converter.Factory> converterFactories) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.converterFactories = converterFactories;
    }

    /**
     * GET, params as query.
     */
    public void get(String action, Map<String, ?> params, ResponseSubscriber<ResponseBody> subscriber) {
        // Observable.defer delays building the service and the call until subscription, which
        // subscribeOn moves to an IO thread.
        execute(() -> api(action).executeGetObject(name(action), fields(params)), subscriber);
    }

    public <T> void get(String action, Map<String, ?> params, ResultCallback<ShopResponse<T>> callback) {
        execute(() -> api(action).executeGetObject(name(action), fields(params)), callback);
    }

    /**
     * POST, params as form fields.
     */
    public void post(String action, Map<String, ?> params, ResponseSubscriber<ResponseBody> subscriber) {
        execute(() -> api(action).executePostObject(name(action), fields(params)), subscriber);
    }

    public <T> void post(String action, Map<String, ?> params, ResultCallback<ShopResponse<T>> callback) {
        execute(() -> api(action).executePostObject(name(action), fields(params)), callback);
    }

    /**
     * POST of a JSON body.
     */
    public void postJson(String action, RequestBody body, ResponseSubscriber<ResponseBody> subscriber) {
        execute(() -> api(action).postBody(name(action), body), subscriber);
    }

    public <T> void postJson(String action, RequestBody body, ResultCallback<ShopResponse<T>> callback) {
        execute(() -> api(action).postBody(name(action), body), callback);
    }

    /**
     * Multipart upload of one picture, as the part each upload action expects.
     */
    public void uploadHeadIcon(String action, RequestBody file, ResponseSubscriber<ResponseBody> subscriber) {
        execute(() -> api(action).upLoadFile(name(action), file), subscriber);
    }

    public void uploadAdvancePic(String action, RequestBody file, ResponseSubscriber<ResponseBody> subscriber) {
        execute(() -> api(action).upLoadFileZOrder(name(action), file), subscriber);
    }

    public void uploadPic(String action, RequestBody file, ResponseSubscriber<ResponseBody> subscriber) {
        execute(() -> api(action).upLoadLoan(name(action), file), subscriber);
    }

    private void execute(Func0<Observable<ResponseBody>> request, ResponseSubscriber<ResponseBody> subscriber) {
        // The start hooks run synchronously on the calling thread, before any network work.
        subscriber.start();
        // RxJava ends a stream with either onError or completion, never both, so each branch calls
        // end() and the end hooks run once per request; the body reaches onNext unread and
        // unclosed, so the subscriber owns it.
        Observable.defer(request)
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(subscriber::onNext, e -> {
                    subscriber.onError(e);
                    subscriber.end();
                }, subscriber::end);
    }

    private <T> void execute(Func0<Observable<ResponseBody>> request, ResultCallback<ShopResponse<T>> callback) {
        // The Gson target is the first type argument collected from the callback's generic
        // superclass, so the callback must be a subclass that names its type, as
        // MyDouJinActivity's object expression does.
        Type type = CommonUtils.collectTypeArguments(new Type[]{callback.getClass().getGenericSuperclass()}).get(0);
        callback.onStart();
        Observable.defer(request)
                .map(body -> {
                    // The map sits upstream of subscribeOn, so parsing runs on the IO thread;
                    // try-with-resources closes the body once Gson is done, and a parse failure
                    // reaches onError.
                    try (ResponseBody json = body) {
                        return new Gson().<ShopResponse<T>>fromJson(json.charStream(), type);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(response -> {
                    // This checks the status field inside the JSON, not the HTTP code; any other
                    // value goes to onError with the server's message, and onComplete still
                    // follows when the stream completes.
                    if (response.getStatus() == 200) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(new Exception(response.getMessage()));
                    }
                }, e -> {
                    // onComplete follows onError here too, so a callback gets onComplete after
                    // either outcome.
                    callback.onError(e);
                    callback.onComplete();
                }, callback::onComplete);
    }

    /**
     * The service for the folder of the action: the base URL, or the folder a path names.
     */
    private BaseApiService api(String action) {
        // With a base whose path is /app/, "save.action" has no slash and keeps /app/, while
        // "/gold/order/remote/findGoldOrderPage.action" resolves "/gold/order/remote/" against the
        // host root; the kept trailing slash is what Retrofit needs in a base URL.
        HttpUrl url = HttpUrl.get(baseUrl);
        int slash = action.lastIndexOf('/');
        if (slash >= 0) url = url.resolve(action.substring(0, slash + 1));
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        // Retrofit tries converter factories in the order added, so NullOnEmptyConverterFactory
        // from the builder's constructor comes first and Gson, added in build, comes last.
        for (Converter.Factory factory : converterFactories) retrofit.addConverterFactory(factory);
        // A new Retrofit and service are built for each request; only the OkHttpClient, with its
        // interceptor and connection pool, is shared.
        return retrofit.build().create(BaseApiService.class);
    }

    private static String name(String action) {
        // With no slash lastIndexOf gives -1, so the whole action is the method name;
        // "/a/b.action" gives "b.action".
        return action.substring(action.lastIndexOf('/') + 1);
    }

    private static Map<String, Object> fields(Map<String, ?> params) {
        // Copying keeps the caller's map untouched by removeNullValues, and a null map becomes an
        // empty one.
        Map<String, Object> map = params == null ? new HashMap<>() : new HashMap<>(params);
        CommonUtils.removeNullValues(map);
        return map;
    }

    public static class HttpRequestBuilder {
        private final OkHttpClient.Builder client = new OkHttpClient.Builder();
        private final List<Converter.Factory> converterFactories = new ArrayList<>();
        private final Map<String, String> headers = new HashMap<>();
        private String baseUrl;
        private boolean log;

        public HttpRequestBuilder(Context context) {
            // The Context is not used; this factory is registered ahead of any the caller adds.
            converterFactories.add(new NullOnEmptyConverterFactory());
        }

        public HttpRequestBuilder connectTimeout(int seconds) {
            client.connectTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public HttpRequestBuilder readTimeout(int seconds) {
            client.readTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public HttpRequestBuilder writeTimeout(int seconds) {
            client.writeTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public HttpRequestBuilder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public HttpRequestBuilder addConverterFactory(Converter.Factory factory) {
            converterFactories.add(factory);
            return this;
        }

        public HttpRequestBuilder addHeaders(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public HttpRequestBuilder addLog(boolean log) {
            this.log = log;
            return this;
        }

        public HttpRequest2 build() {
            client.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                // header() replaces a same-named header already on the request, so builder headers
                // override ones set per call.
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // OkHttp refuses a null value, so a header that is not set is left out.
                    if (header.getValue() != null) request.header(header.getKey(), header.getValue());
                }
                Response response = chain.proceed(request.build());
                // Logging happens after the response arrives and shows only method, URL and status
                // code.
                if (log) Log.d("HttpRequest2", response.request().method() + " " + response.request().url() + " " + response.code());
                return response;
            });
            // Gson goes last because it accepts any type and would shadow factories placed after
            // it.
            converterFactories.add(GsonConverterFactory.create());
            return new HttpRequest2(client.build(), baseUrl, converterFactories);
        }
    }
}
