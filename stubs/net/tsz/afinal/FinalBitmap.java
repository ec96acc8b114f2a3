// Stand-in for afinal's FinalBitmap: display(imageView, url) shows the loading image at once, loads the image over HTTP
// (HttpURLConnection, on a background thread) and on the main thread shows it, or the load-fail image when it cannot be had.
package net.tsz.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public class FinalBitmap {
	// 每个 ImageView 最后要显示的地址（列表行会被复用，旧的图片到了就不再显示）
	private static final Map<ImageView, String> lastUri = new WeakHashMap<ImageView, String>();
	private int loadingImage;
	private int loadfailImage;

	public static FinalBitmap create(Context context) {
		// Each call gives a new instance with its own loading and fail images, whereas afinal's
		// create returns one shared instance.
		return new FinalBitmap();
	}

	public void configLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configLoadfailImage(int resId) {
		loadfailImage = resId;
	}

	public void display(final ImageView imageView, final String uri) {
		lastUri.put(imageView, uri);
		if (loadingImage != 0) {
			imageView.setImageResource(loadingImage);
		}
		final int failImage = loadfailImage;
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = load(uri);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (!Objects.equals(uri, lastUri.get(imageView))) {
							return;
						}
						if (bitmap != null) {
							imageView.setImageBitmap(bitmap);
						} else if (failImage != 0) {
							imageView.setImageResource(failImage);
						}
					}
				});
			}
		}.start();
	}

	private static Bitmap load(String uri) {
		try {
			// Nothing is cached in memory or on disk, so every display loads the image over the
			// network again; afinal caches loaded bitmaps.
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			try {
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				InputStream in = conn.getInputStream();
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
