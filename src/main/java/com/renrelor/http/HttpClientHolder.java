/*
 * Keeps one shared HTTP client and a pool of three threads that run RequestTasks. execute queues a
 * task; perform builds and sends its request, passes the response to the task's parser and then
 * calls onSuccess or onFailure on that pool thread. cancel stops a queued or running task through
 * the map of running futures.
 */
package com.renrelor.http;

import android.content.Context;

import com.renrelor.exception.RequestError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpParams;

/**
 * The one HTTP client of the resource loader: runs request tasks on its threads and reports to
 * each task on that thread.
 */
public class HttpClientHolder {
    /**
     * Set once by init; getInstance returns null until init has run.
     */
    private static HttpClientHolder instance;

    private final HttpClient client = createClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Maps each task to its future so cancel can find it; an entry leaves when the run ends or
     * when cancel removes it.
     */
    private final Map<RequestTask<?>, Future<?>> running = new ConcurrentHashMap<RequestTask<?>, Future<?>>();

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new HttpClientHolder();
        }
    }

    public static HttpClientHolder getInstance() {
        return instance;
    }

    /**
     * The first client only supplies default parameters and its scheme registry; the returned
     * client gets a thread-safe connection manager so the three pool threads can use it at once.
     */
    private static HttpClient createClient() {
        DefaultHttpClient base = new DefaultHttpClient();
        HttpParams params = base.getParams();
        return new DefaultHttpClient(new ThreadSafeClientConnManager(params,
                base.getConnectionManager().getSchemeRegistry()), params);
    }

    public <T> void execute(final RequestTask<T> task) {
        FutureTask<Void> future = new FutureTask<Void>(new Runnable() {
            @Override
            public void run() {
                perform(task);
                running.remove(task);
            }
        }, null);
        // Registered before the future is queued, so the remove at the end of the run cannot
        // happen before this put.
        running.put(task, future);
        executor.execute(future);
    }

    public void cancel(RequestTask<?> task) {
        Future<?> future = running.remove(task);
        if (future != null) {
            // Keeps a queued task from running and interrupts a running one; aborting the request
            // also breaks a blocked send or read, which perform then reports through onFailure.
            future.cancel(true);
        }
        if (task.request != null) {
            task.request.abort();
        }
    }

    @SuppressWarnings("unchecked")
    private <T> void perform(RequestTask<T> task) {
        try {
            HttpUriRequest request = task.createRequest();
            task.request = request;
            task.prepareRequest(request);
            HttpResponse response = client.execute(request);
            int status = response.getStatusLine().getStatusCode();
            if (status >= 300) {
                // The body is consumed so the connection can be reused; the task gets the status
                // and its reason, for example 404 with the server's reason phrase.
                response.getEntity().consumeContent();
                task.onFailure(new RequestError(status, response.getStatusLine().getReasonPhrase()));
                return;
            }
            task.parser.onHeaderParsed(response.getAllHeaders());
            HttpEntity entity = response.getEntity();
            Header encoding = entity.getContentEncoding();
            // Only a Content-Encoding of gzip, in any letter case, takes the gzip parse path.
            Object result = encoding != null && "gzip".equalsIgnoreCase(encoding.getValue())
                    ? task.parser.parseGzip(entity, task) : task.parser.parse(entity, task);
            task.onSuccess((T) result);
        } catch (Throwable e) {
            // Every throwable, including one from the parser or from onSuccess itself, ends as a
            // RequestError with code 0.
            task.onFailure(new RequestError(e));
        }
    }
}
