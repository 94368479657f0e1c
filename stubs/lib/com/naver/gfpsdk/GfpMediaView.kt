// Stand-in for the ad SDK's media view (com.naver.gfpsdk).
package com.naver.gfpsdk

import android.content.Context
import android.widget.FrameLayout

class GfpMediaView(context: Context) : FrameLayout(context)
