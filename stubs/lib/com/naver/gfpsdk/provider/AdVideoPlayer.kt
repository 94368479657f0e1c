// Stand-in for the ad SDK's video player type (com.naver.gfpsdk.provider).
package com.naver.gfpsdk.provider

interface AdVideoPlayer
