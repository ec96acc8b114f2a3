/*
 * Loads network images into ImageViews through three layers: a shared in-memory LRU cache, one
 * file per address in the cache directory, and a download. Work runs on a three-thread pool and
 * results are posted back to the main thread; callers must set the view's tag to the url, because
 * a loaded result is shown only while the tag still matches.
 */
package com.valterel.gztv.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络图片加载：内存缓存 + 文件缓存（文件名 url.hashCode()+".png"）
 */
public class ImageLoader {

	/**
	 * Static, so all loaders share one cache sized at an eighth of the heap limit, with entries
	 * measured in bytes by sizeOf.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	private ExecutorService executor = Executors.newFixedThreadPool(3);
	private Handler handler = new Handler(Looper.getMainLooper());
	private File cacheDir;

	public ImageLoader(Context context) {
		// Falls back to the app's internal cache directory when external storage is not mounted.
		cacheDir = FileUtil.hasSDCard() ? FileUtil.getCacheDir() : context.getCacheDir();
		cacheDir.mkdirs();
	}

	/**
	 * 加载图片到imageView；只在imageView的tag仍为该url时显示
	 */
	public void displayImage(final String url, final ImageView imageView) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			// A memory hit is shown at once on the calling thread, without the tag check.
			imageView.setImageBitmap(bitmap);
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bmp = getBitmap(url);
				if (bmp == null) {
					return;
				}
				memoryCache.put(url, bmp);
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A recycled view may have been given another url in the meantime; the tag
						// check stops a late result from overwriting it.
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(bmp);
						}
					}
				});
			}
		});
	}

	private Bitmap getBitmap(String url) {
		File file = new File(cacheDir, url.hashCode() + ".png");
		try {
			if (!file.exists()) {
				FileUtil.download(url, file);
			}
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
			// A failed download removes its partial file, so the next request downloads again
			// instead of decoding a broken file.
			file.delete();
			return null;
		}
	}
}
