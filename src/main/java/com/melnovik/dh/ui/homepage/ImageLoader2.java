/*
 * Loads bitmaps by URL through three tiers: a shared in-memory LruCache, a folder of PNG files
 * managed by the inner DiskCache, and a download on a five-thread pool. loadImage turns the URL
 * into a file-safe key and checks memory first. On a miss it checks disk, copying a disk hit into
 * memory. Only then does it download, store the result in both caches and hand it back through a
 * Handler. Cache hits reach ImageCallback at once on the calling thread; downloads reach it later
 * on the thread that called loadImage.
 */
package com.melnovik.dh.ui.homepage;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader2 {
    DiskCache diskCache;
    /**
     * Static, so every instance shares one memory cache, and each constructor call replaces it
     * with a new, empty one.
     */
    private static LruCache<String, Bitmap> memoryCache;
    ExecutorService executor;

    public ImageLoader2(Context context, String dir) {
        // The budget is in bytes, to match sizeOf below: one eighth of the maximum heap, so a 256
        // MB heap gives a 32 MB cache.
        int memoryClass = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(memoryClass) {
            @Override
            @TargetApi(12)
            protected int sizeOf(String key, Bitmap bitmap) {
                // Entries are weighed by their pixel byte count rather than counted as one each,
                // so eviction follows memory use.
                return bitmapSize(key, bitmap);
            }

            @TargetApi(12)
            protected int bitmapSize(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        diskCache = new DiskCache(context, dir);
        // At most five downloads run at once; further requests wait in the pool's queue.
        executor = Executors.newFixedThreadPool(5);
    }

    public void loadImage(final String url, final ImageCallback callback) {
        final String key = url.replaceAll("[\\W]", "");
        if (getCachedBitmap(key) != null) {
            callback.onImageLoaded(getCachedBitmap(key));
        } else {
            // A null result is treated as a disk miss.
            Bitmap diskBitmap = diskCache.load(key);
            if (diskBitmap != null) {
                cacheBitmap(key, diskBitmap);
                callback.onImageLoaded(diskCache.load(key));
            } else {
                // Delivers the downloaded bitmap back on the thread that created the handler
                final Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        Bitmap bitmap = (Bitmap) msg.obj;
                        callback.onImageLoaded(bitmap);
                    }
                };

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            InputStream in = new URL(url).openStream();
                            Bitmap bitmap;
                            try {
                                bitmap = NBSBitmapFactoryInstrumentation.decodeStream(in);
                            } finally {
                                // Closing in finally releases the connection even when decoding
                                // throws.
                                in.close();
                            }
                            // Both caches hold the bitmap before the message is sent, so a request
                            // made after the callback finds it in memory.
                            diskCache.save(key, bitmap);
                            cacheBitmap(key, bitmap);
                            Message message = handler.obtainMessage();
                            message.obj = bitmap;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            // Any failure, including a null bitmap reaching save, is only printed,
                            // and the callback is never invoked for that request.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void cacheBitmap(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
    }

    private Bitmap getCachedBitmap(String key) {
        return memoryCache.get(key);
    }

    @NBSInstrumented
    public class DiskCache {
        String cacheDir;

        public DiskCache(Context context, String dir) {
            // Uses a folder under the external storage root when it is mounted, otherwise the
            // app's private cache directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dir;
            } else {
                cacheDir = context.getCacheDir().getAbsolutePath() + "/" + dir;
            }
            File f = new File(cacheDir);
            // The mkdirs result is not checked; if the folder is missing, save fails at open and
            // load finds nothing.
            f.mkdirs();
        }

        public void save(String key, Bitmap bitmap) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(new File(cacheDir, key));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Nothing is written, but the caller still caches the bitmap in memory.
                return;
            }
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public Bitmap load(String key) {
            // Decodes the whole file at full size; a missing or unreadable file gives null.
            return NBSBitmapFactoryInstrumentation.decodeFile(new File(cacheDir, key).getAbsolutePath());
        }
    }

    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap);
    }
}
