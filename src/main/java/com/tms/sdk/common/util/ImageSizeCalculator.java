package com.tms.sdk.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * 알림 이미지 크기: 화면 너비에서 좌우 여백(32dp)을 뺀 너비에 이미지 비율을 맞추고, 높이는 256dp 까지.
 * 레이아웃 높이는 이미지 높이에 제목 영역(64dp)을 더한 값
 */
public class ImageSizeCalculator {
	private final int imageWidth;
	private final int imageHeight;
	private final int layoutHeight;

	public ImageSizeCalculator(Context context, Bitmap bitmap) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int width = dm.widthPixels - (int) (32 * dm.density);
		int maxHeight = (int) (256 * dm.density);
		int height = maxHeight;
		if (bitmap != null && bitmap.getWidth() > 0) {
			height = Math.min(maxHeight, width * bitmap.getHeight() / bitmap.getWidth());
		}
		imageWidth = width;
		imageHeight = height;
		layoutHeight = height + (int) (64 * dm.density);
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public int getLayoutHeight() {
		return layoutHeight;
	}
}
