/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: sends on a worker
 * thread through Apache's DefaultHttpClient (so a request's cookies land in its cookie store) and
 * answers on the main thread. A status of 300 or more is a failure with the reason phrase as its
 * message. GET answers are reused until the cache expiry passes. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * GET answers are kept here with no size limit, unlike xUtils, whose HttpCache is a
     * size-limited LRU memory cache.
     */
    private static final Map<String, Object[]> GET_CACHE = new ConcurrentHashMap<String, Object[]>();

    private final DefaultHttpClient httpClient = new DefaultHttpClient();
    private long cacheExpiry = 60 * 1000;

    public HttpUtils() {
        this(15 * 1000);
    }

    public HttpUtils(int connTimeout) {
        HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), connTimeout);
        HttpConnectionParams.setSoTimeout(httpClient.getParams(), connTimeout);
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public HttpUtils configCookieStore(CookieStore cookieStore) {
        httpClient.setCookieStore(cookieStore);
        return this;
    }

    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        this.cacheExpiry = expiry;
        return this;
    }

    /**
     * This returns nothing, unlike xUtils, where send returns an HttpHandler through which the
     * request can be cancelled.
     */
    public <T> void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                         final RequestCallBack<T> callBack) {
        callBack.onStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String result = null;
                int status = 0;
                HttpException error = null;
                Object[] cached = method == HttpRequest.HttpMethod.GET ? GET_CACHE.get(url) : null;
                if (cached != null && System.currentTimeMillis() - (Long) cached[0] < cacheExpiry) {
                    result = (String) cached[1];
                    status = 200;
                } else {
                    try {
                        HttpResponse response = httpClient.execute(build(method, url, params));
                        status = response.getStatusLine().getStatusCode();
                        HttpEntity entity = response.getEntity();
                        result = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
                        if (status >= 300) {
                            error = new HttpException(status, response.getStatusLine().getReasonPhrase());
                        } else if (method == HttpRequest.HttpMethod.GET) {
                            GET_CACHE.put(url, new Object[]{System.currentTimeMillis(), result});
                        }
                    } catch (Exception e) {
                        error = new HttpException(e);
                    }
                }
                final String answer = result;
                final int code = status;
                final HttpException failure = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        if (failure != null) {
                            callBack.onFailure(failure, failure.getMessage());
                        } else {
                            callBack.onSuccess(new ResponseInfo<T>((T) answer, code));
                        }
                    }
                });
            }
        });
    }

    private static HttpRequestBase build(HttpRequest.HttpMethod method, String url, RequestParams params)
            throws java.io.UnsupportedEncodingException {
        HttpRequestBase request;
        switch (method) {
            case POST:
                request = new HttpPost(url);
                break;
            case PUT:
                request = new HttpPut(url);
                break;
            case DELETE:
                request = new HttpDelete(url);
                break;
            default:
                request = new HttpGet(url);
        }
        if (params != null) {
            for (NameValuePair header : params.getHeaders()) {
                request.addHeader(header.getName(), header.getValue());
            }
            if (request instanceof HttpEntityEnclosingRequestBase) {
                ((HttpEntityEnclosingRequestBase) request).setEntity(params.getEntity());
            }
        }
        return request;
    }
}
