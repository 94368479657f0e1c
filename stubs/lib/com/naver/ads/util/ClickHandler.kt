// Stand-in for the ad SDK's click handler type (com.naver.ads.util).
package com.naver.ads.util

interface ClickHandler
