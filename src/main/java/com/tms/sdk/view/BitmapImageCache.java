package com.tms.sdk.view;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * 알림 이미지 메모리 캐시 (최대 4MB)
 */
public class BitmapImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

	public BitmapImageCache() {
		super(4 * 1024 * 1024);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}

	@Override
	public Bitmap getBitmap(String url) {
		return get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		put(url, bitmap);
	}
}
