package com.tms.sdk.view;

/**
 * 슬라이드/애니메이션 알림 서비스가 쓰는 이미지 캐시
 */
public class NotificationImageCache extends BitmapImageCache {
}
