package com.gl.baselibrary.utils

import java.util.Locale

object LanguageUtils {
    /**
     * The default locale as language-country, for example "zh-CN"; just the language when the
     * locale has no country.
     */
    fun getSystemLanguage(): String {
        val locale = Locale.getDefault()
        return if (locale.country.isEmpty()) locale.language else "${locale.language}-${locale.country}"
    }
}
