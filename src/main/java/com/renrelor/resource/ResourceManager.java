/*
 * Manages URI-keyed resource downloads as one shared instance. ResourceManagerBuilder creates it,
 * optionally sets up a DiskCache, calls init to build the FileCache and the content-type store
 * map, and publishes it in instance. fetch and fetchWithProgress reuse the pending task for a
 * resource already in pendingRequests. The entry stays until the request callbacks remove it and
 * notify observers with a ResourceEvent. When a response arrives, FileEntityParser asks
 * selectStore which ResourceStore gets the body, and the query methods read back from the
 * DiskCache when it exists, otherwise from the FileCache. init must run before fetching, storing
 * or querying, since those use httpClient, storesByType and fileStore.
 */
package com.renrelor.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.renrelor.cache.CacheConfig;
import com.renrelor.cache.CacheConfigBuilder;
import com.renrelor.cache.CacheEntry;
import com.renrelor.cache.DiskCache;
import com.renrelor.cache.DiskCacheBuilder;
import com.renrelor.cache.FileCache;
import com.renrelor.cache.FileCacheBuilder;
import com.renrelor.http.HttpClientHolder;
import com.renrelor.http.ProgressListener;
import com.renrelor.http.RequestTask;

import java.io.File;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.apache.http.HttpEntity;

public class ResourceManager extends Observable {

    /**
     * Set only by ResourceManagerBuilder.build. getInstance returns null before the first build.
     */
    static ResourceManager instance;

    FileCache fileStore;

    Context context;

    HttpClientHolder httpClient;

    DiskCache diskCache;

    CacheConfig cacheConfig;

    // content type prefix -> store, "*" is the fallback
    Map<String, ResourceStore<?>> storesByType;

    /**
     * Keyed by Resource, so lookups depend on Resource's equals and hashCode. Entries are removed
     * by the DownloadRequest and ListenedDownloadRequest callbacks.
     */
    Map<Resource, RequestTask<File>> pendingRequests;

    ResourceManager(Context context, String cacheName) {
        // HttpClientHolder is initialised here so that init can later read its shared instance.
        HttpClientHolder.init(context);

        this.context = context;

        // A null name leaves the cache name to the CacheConfigBuilder default.
        if (cacheName == null) {
            cacheConfig = new CacheConfigBuilder()
                    .build(this.context);
        } else {
            cacheConfig = new CacheConfigBuilder().setName(cacheName)
                    .build(this.context);
        }

        pendingRequests = new HashMap<Resource, RequestTask<File>>();
    }

    public static ResourceManager getInstance() {
        return instance;
    }

    void init(Context context) {
        if (fileStore == null) {
            fileStore = new FileCacheBuilder().setConfig(cacheConfig).build();
        }
        // The map is built only once. The "image" store captures diskCache as it is now, so
        // initDiskCache must run before init for images to go to the disk cache, and the builder
        // keeps that order.
        if (storesByType == null) {
            storesByType = new HashMap<String, ResourceStore<?>>();
            storesByType.put("*", new FileResourceStore(context, fileStore));
            storesByType.put("image", new BitmapDiskStore(context, diskCache));
        }
        httpClient = HttpClientHolder.getInstance();
    }

    final void initDiskCache() {
        if (this.diskCache == null) {
            this.diskCache = new DiskCacheBuilder(this.context).setConfig(
                    this.cacheConfig).build();
        }
    }

    public RequestTask<File> fetch(Resource resource, FileResultCallback result)
            throws URISyntaxException {
        RequestTask<File> task;
        // For a resource already pending, the existing task is returned and this call's result
        // callback is never registered.
        if (pendingRequests.containsKey(resource)) {
            task = pendingRequests.get(resource);
        } else {
            // The same manager is both owner and base, and the resource is also the pending key. A
            // non-http(s) URI throws here, before anything is stored.
            task = new DownloadRequest(this, this, resource, result, resource)
                    .buildRequest();
            // The entry is stored before execute, so a callback fired from the request has an
            // entry to remove.
            pendingRequests.put(resource, task);
            httpClient.execute(task);
        }
        return task;
    }

    public RequestTask<File> fetchWithProgress(Resource resource,
            FileResultCallback result, ProgressListener progress)
            throws URISyntaxException {
        RequestTask<File> task;
        // As in fetch, a pending resource keeps its first callback and listener; the ones passed
        // here are not attached.
        if (pendingRequests.containsKey(resource)) {
            task = pendingRequests.get(resource);
        } else {
            task = new ListenedDownloadRequest(this, this, resource, progress,
                    result, resource).buildRequest();
            pendingRequests.put(resource, task);
            httpClient.execute(task);
        }
        return task;
    }

    /**
     * Picks the store whose key is a prefix of the content type, with "*" as the fallback.
     * "image/png" matches "image" and goes to BitmapDiskStore; "application/pdf" matches no key
     * and goes to "*". A missing or empty content type goes straight to "*".
     */
    ResourceStore<?> selectStore(HttpEntity entity) {
        ResourceStore<?> store = null;
        if (entity.getContentType() == null) {
            store = storesByType.get("*");
        } else {
            String contentType = entity.getContentType().getValue();
            if (!TextUtils.isEmpty(contentType)) {
                for (Map.Entry<String, ResourceStore<?>> entry : storesByType
                        .entrySet()) {
                    if (contentType.startsWith(entry.getKey())) {
                        store = entry.getValue();
                        break;
                    }
                }
                if (store == null) {
                    store = storesByType.get("*");
                }
            } else {
                store = storesByType.get("*");
            }
        }
        return store;
    }

    public void cancel(Resource resource) {
        if (pendingRequests.containsKey(resource)) {
            // Cancelling leaves the entry in pendingRequests; only the request callbacks remove
            // it.
            httpClient.cancel(pendingRequests.get(resource));
        }
    }

    public void put(Resource resource, InputStream in) {
        // Always writes to the FileCache, even when a disk cache exists.
        fileStore.put(resource.getUri(), in);
    }

    public RequestTask<File> fetchSimple(Resource resource)
            throws URISyntaxException {
        // With a null callback, observers still get the ResourceEvent.
        return fetch(resource, null);
    }
    
    public boolean isInDiskCache(Resource resource) {
        if (resource != null && resource.getUri() != null) {
            // Falls back to the FileCache when no disk cache was set up.
            if (diskCache == null) return fileStore.exists(resource.getUri());
            else return diskCache.exists(resource.getUri());
        }
        return false;
    }
    
    public boolean isInFileStore(Resource resource) {
        if (resource != null && resource.getUri() != null) {
            return fileStore.exists(resource.getUri());
        }
        return false;
    }

    /**
     * Unlike isInDiskCache, this returns false when there is no disk cache and does not check the
     * FileCache.
     */
    public boolean isDiskCached(Resource resource) {
        if (resource != null && resource.getUri() != null && diskCache != null) {
            return diskCache.isCached(resource.getUri());
        }

        return false;
    }

    public File getFile(Resource resource) {
        if (resource != null && resource.getUri() != null) {
            return fileStore.getFile(resource.getUri());
        }
        return null;
    }

    public CacheEntry getCacheEntry(Resource resource) {
        if (resource != null && resource.getUri() != null && diskCache != null) {
            return diskCache.getEntry(resource.getUri());
        }
        return null;
    }

    // the downloaded picture of the resource, or null while there is none
    public BitmapDrawable getDrawable(Resource resource) {
        if (resource == null || resource.getUri() == null) return null;
        // Returns null when the file is missing or BitmapFactory cannot decode it.
        File file = diskCache != null ? diskCache.getFile(resource.getUri()) : fileStore.getFile(resource.getUri());
        Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getPath());
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    // lets the request callbacks of this package mark the manager as changed
    @Override
    protected synchronized void setChanged() {
        super.setChanged();
    }
}
