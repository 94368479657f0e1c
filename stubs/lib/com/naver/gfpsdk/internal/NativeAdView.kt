// Stand-in for the ad SDK's native ad view type (com.naver.gfpsdk.internal).
package com.naver.gfpsdk.internal

interface NativeAdView
