/*
 * Loads images by url into ImageViews. A cache hit is shown at once. Otherwise the placeholder is
 * shown, one of four pool threads fetches and decodes the bitmap, and the main-thread handler sets
 * it. The cache, the view-to-url map and the pool are static, so every ImageLoader shares them.
 * The map keeps the latest url asked for each view, so a late download for an older url does not
 * overwrite a recycled view.
 */
package galvora.themagictricks.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import galvora.themagictricks.R;

/**
 * Shows the placeholder, downloads the image off the main thread into a memory cache shared by
 * every loader, and sets it on the main thread if the view still waits for that url.
 */
public class ImageLoader {
    /**
     * Holds up to 100 bitmaps counted one each, since sizeOf is not overridden. The least recently
     * used bitmap is dropped first.
     */
    public static final LruCache<String, Bitmap> memoryCache = new LruCache<>(100);
    /**
     * Weak keys, so this static map does not keep a destroyed view in memory.
     */
    public static final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    public static final ExecutorService executorService = Executors.newFixedThreadPool(4);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        // Recorded first, even on a cache hit or a null url. Any pending download for an older url
        // then sees a mismatch and leaves this view alone.
        imageViews.put(imageView, url);
        Bitmap cached = url == null ? null : memoryCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // by drawable, not by id: a GifImageView would first try the PNG as a GIF
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), R.drawable.placeholder));
        if (url == null || url.isEmpty()) {
            return;
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = getBitmap(url);
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(url, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread just before setting. If the view was rebound
                        // to another url meanwhile, the bitmap only stays in the cache.
                        if (url.equals(imageViews.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns null on any failure, such as a bad url, a timeout, an HTTP error status or
     * undecodable data. DisplayImage then keeps the placeholder.
     */
    private Bitmap getBitmap(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            try (InputStream is = conn.getInputStream()) {
                return BitmapFactory.decodeStream(is);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
