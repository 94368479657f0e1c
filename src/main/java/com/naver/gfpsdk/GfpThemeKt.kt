/*
 * Decides dark mode from a resolved theme. SYSTEM compares the configuration's night bits with
 * UI_MODE_NIGHT_YES, while LIGHT and DARK return fixed answers.
 */
package com.naver.gfpsdk

import android.content.Context
import android.content.res.Configuration

internal fun ResolvedTheme.isDarkMode(context: Context): Boolean {
    return when (this) {
        ResolvedTheme.SYSTEM -> {
            context.resources.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
        ResolvedTheme.LIGHT -> {
            false
        }
        ResolvedTheme.DARK -> {
            true
        }
    }
}
