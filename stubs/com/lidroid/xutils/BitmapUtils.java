// Stand-in for xUtils 2's BitmapUtils: display(view, url[, config]) loads the image over HTTP (HttpURLConnection, on a
// background thread), scaled down to the config's max size, and on the main thread sets it as an ImageView's bitmap or
// as another view's background. There is no disk cache: the cache path is not used. A failed load leaves the view as it is.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {
	// 每个 view 最后要显示的地址（列表行会被复用，旧的图片到了就不再显示）
	private static final Map<View, String> lastUri = new WeakHashMap<View, String>();
	private final Context context;

	public BitmapUtils(Context context) {
		this(context, null);
	}

	public BitmapUtils(Context context, String diskCachePath) {
		this.context = context;
	}

	public void display(View view, String uri) {
		display(view, uri, null);
	}

	public void display(final View view, final String uri, BitmapDisplayConfig config) {
		lastUri.put(view, uri);
		// Only the max size is read from config; xUtils also shows the config's loading and
		// load-failed drawables.
		final BitmapSize maxSize = config == null ? null : config.getBitmapMaxSize();
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// One new thread per call and no memory cache here; xUtils runs loads on a shared thread
		// pool and keeps decoded bitmaps in a memory cache.
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri, maxSize);
				if (bitmap == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!uri.equals(lastUri.get(view))) {
							return;
						}
						if (view instanceof ImageView) {
							((ImageView) view).setImageBitmap(bitmap);
						} else {
							view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap load(String uri, BitmapSize maxSize) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) != -1;) {
					out.write(buf, 0, n);
				}
				byte[] data = out.toByteArray();
				BitmapFactory.Options options = new BitmapFactory.Options();
				if (maxSize != null) {
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeByteArray(data, 0, data.length, options);
					int sample = 1;
					while (options.outWidth / sample > maxSize.getWidth() || options.outHeight / sample > maxSize.getHeight()) {
						sample *= 2;
					}
					options = new BitmapFactory.Options();
					options.inSampleSize = sample;
				}
				return BitmapFactory.decodeByteArray(data, 0, data.length, options);
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
