/*
 * A singleton loader for local images. loadImage tags the view with the path and serves a cache
 * hit at once; otherwise it queues a decode task and submits one worker runnable to a fixed thread
 * pool. Each worker takes one task from the shared queue, from the front for FIFO or from the back
 * for LIFO, so under LIFO the newest request is decoded first. Decoded bitmaps go into an LruCache
 * and are posted to the main thread, where they are shown only if the view's tag still equals the
 * path.
 */
package com.melnovik.common.photo.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片加载：在后台线程按控件大小缩小解码，结果放进内存缓存，再回主线程显示。
 * 排队的任务按 Type 先进先出或后进先出（滑动相册时后进先出，先显示眼前的）。
 */
public class ImageLoader {

    public enum Type {
        FIFO, LIFO
    }

    /**
     * Used only by the no-argument getInstance.
     */
    private static final int DEFAULT_THREAD_COUNT = 1;
    private static ImageLoader instance;

    private final LruCache<String, Bitmap> cache;
    private final ExecutorService threadPool;
    private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Type type;

    private ImageLoader(int threadCount, Type type) {
        this.type = type;
        // The capacity is in bytes, to match sizeOf: an eighth of the maximum heap, so a 256 MB
        // heap gives 32 MB.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Bytes per bitmap are row bytes × height, so a 200x200 ARGB_8888 bitmap counts as
                // 800 × 200 = 160000.
                return value.getRowBytes() * value.getHeight();
            }
        };
        threadPool = Executors.newFixedThreadPool(threadCount);
    }

    public static ImageLoader getInstance() {
        return getInstance(DEFAULT_THREAD_COUNT, Type.LIFO);
    }

    /**
     * 首次调用时按给出的线程数与排队方式创建，之后都返回同一个实例。
     */
    public static synchronized ImageLoader getInstance(int threadCount, Type type) {
        if (instance == null) {
            instance = new ImageLoader(threadCount, type);
        }
        return instance;
    }

    /**
     * 把本地图片 path 显示到 imageView 上；控件已被复用去显示别的图片时不再显示这张。
     */
    public void loadImage(final String path, final ImageView imageView) {
        if (path == null || imageView == null) {
            return;
        }
        // The tag records the latest path requested for this view. When a recycled view is
        // retagged, a pending result for its old path fails the check on the main thread.
        imageView.setTag(path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Before layout a view has width 0, so the target falls back to a third of the screen
        // width, for example 1080 → 360, and the height then follows the width.
        final int reqWidth = imageView.getWidth() > 0 ? imageView.getWidth() : imageView.getResources().getDisplayMetrics().widthPixels / 3;
        final int reqHeight = imageView.getHeight() > 0 ? imageView.getHeight() : reqWidth;
        // The calling thread and the pool threads share tasks, so both adding and polling lock on
        // it.
        synchronized (tasks) {
            tasks.add(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = decode(path, reqWidth, reqHeight);
                    // When a file cannot be decoded, nothing is cached and the view keeps its
                    // placeholder.
                    if (bitmap == null) {
                        return;
                    }
                    cache.put(path, bitmap);
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (path.equals(imageView.getTag())) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }
        // Each request submits one worker and adds one task, so the counts match. A worker runs
        // whichever task it polls, not the task that was queued with it, and that is what makes
        // the LIFO order work.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                Runnable task;
                synchronized (tasks) {
                    task = type == Type.FIFO ? tasks.pollFirst() : tasks.pollLast();
                }
                if (task != null) {
                    task.run();
                }
            }
        });
    }

    private static Bitmap decode(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while halving once more still keeps both sides at or above the
        // target. For 4000x3000 with a 360x360 target, the sample goes 2, 4, 8 and stops at 8
        // (500x375), since 16 would give 250 < 360. An unreadable file reports -1 sizes, so the
        // sample stays 1 and the decode returns null.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
