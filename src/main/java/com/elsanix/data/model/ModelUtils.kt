/*
 * Helpers that read localized text from app assets, chosen by the default Locale's language code.
 */
package com.elsanix.data.model

import android.content.Context
import java.io.IOException
import java.util.Locale

object ModelUtils {

    /**
     * The title of [name] in the device language: the first line of <folder>/<name>/Title_<language>.txt,
     * or [name] itself when that asset is missing.
     */
    fun findLocale(context: Context, name: String, folder: String): String {
        return try {
            // For example, language "en", folder "guides" and name "Berlin" open
            // guides/Berlin/Title_en.txt.
            context.assets.open("$folder/$name/Title_${Locale.getDefault().language}.txt")
                    .bufferedReader().use { it.readLine() }
        } catch (e: IOException) {
            // Any IOException falls back to the bare name, not only a missing asset.
            name
        }
    }
}
