// Stand-in for the ad SDK's resolved UI theme (com.naver.gfpsdk).
package com.naver.gfpsdk

enum class ResolvedTheme(override val key: String) : GfpTheme {
    SYSTEM("system"), LIGHT("light"), DARK("dark");

    override val resolvedTheme: ResolvedTheme
        get() = this

    companion object {
        /** The theme of the key (any case), SYSTEM for an unknown key. */
        @JvmStatic
        fun parse(key: String): ResolvedTheme = values().firstOrNull { it.key.equals(key, ignoreCase = true) } ?: SYSTEM
    }
}
