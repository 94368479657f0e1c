package com.naver.gfpsdk

import kotlin.ReplaceWith
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * A GfpTheme sealed interface that defines a UI mode for GFP SDK.
 *
 * This interface is sealed and cannot be directly implemented.
 * Instead, you should use one of the provided implementations:
 *
 * - [ResolvedTheme.SYSTEM](@ref)
 * - [ResolvedTheme.LIGHT](@ref)
 * - [ResolvedTheme.DARK](@ref)
 */
sealed interface GfpTheme {
    /**
     * The theme key.
     */
    val key: String

    /**
     * The resolved theme.
     */
    val resolvedTheme: ResolvedTheme

    companion object {

        /**
         * The [ResolvedTheme] constant that represents a dynamic theme based on [Configuration.UI_MODE_NIGHT_MASK].
         */
        @Deprecated(
            message = "Replace with 'ResolvedTheme.SYSTEM'",
            replaceWith = ReplaceWith(
                expression = "ResolvedTheme.SYSTEM",
                imports = []
            )
        )
        @JvmField
        val SYSTEM: ResolvedTheme = ResolvedTheme.SYSTEM

        /**
         * The `ResolvedTheme` constant that represents the normal theme.
         */
        @Deprecated(
            message = "Replace with 'ResolvedTheme.LIGHT'",
            replaceWith = ReplaceWith(
                expression = "ResolvedTheme.LIGHT",
                imports = []
            )
        )
        @JvmField
        val LIGHT: ResolvedTheme = ResolvedTheme.LIGHT

        /**
         * The [ResolvedTheme] constant that represents the dark theme.
         */
        @Deprecated(
            message = "Replace with 'ResolvedTheme.DARK'",
            replaceWith = ReplaceWith(
                expression = "ResolvedTheme.DARK",
                imports = []
            )
        )
        @JvmField
        val DARK: ResolvedTheme = ResolvedTheme.DARK

        /**
         * Parsing is handed to ResolvedTheme.parse, so its result is always a ResolvedTheme
         * returned as GfpTheme.
         */
        @JvmStatic
        fun parse(key: String): GfpTheme = ResolvedTheme.parse(key)
    }
}
