/*
 * Answers feature questions for the build: whether metro data and a phrasebook are available,
 * based on the device's default language and a flavor check. isFlavor compares against one fixed
 * name, so only branches that test that name can match. hasPhrases returns false when the device
 * language already matches the flavor's country. Otherwise it reports whether the phrasebook asset
 * can be opened.
 */
package com.elsanix.data

import android.content.Context
import com.elsanix.R
import com.elsanix.utils.appResource
import java.io.InputStream
import java.util.Locale

object Flavor {

    fun hasMetro(): Boolean {
        // Metro counts as available only when this string array resource has at least one entry.
        val array = appResource().getStringArray(R.array.metro_titles)
        return array.isNotEmpty()
    }

    fun hasPhrases(context: Context): Boolean {
        // Branches are checked in order and the first match wins; e.g. a German-language device
        // with flavor germany stops at the de branch and returns false.
        return if (isLocale("en") && (isFlavor("australia") || isFlavor("uk") || isFlavor("london")
                        || isFlavor("canada") || isFlavor("california") || isFlavor("florida")
                        || isFlavor("newyork") || isFlavor("india"))) {
            false
        } else if (isLocale("ru") && isFlavor("russia")) {
            false
        } else if (isLocale("fr") && isFlavor("france")) {
            false
        } else if (isLocale("es") && isFlavor("spain")) {
            false
        } else if (isLocale("it") && isFlavor("italy")) {
            false
        } else if (isLocale("pt") && isFlavor("portugal")) {
            false
        } else if (isLocale("pt") && isFlavor("brazil")) {
            false
        } else if (isLocale("it") && isFlavor("italy")) {
            false
        } else if (isLocale("zh") && (isFlavor("china") || isFlavor("hongkong")
                        || isFlavor("singapore") || isFlavor("taiwan")
                        || isFlavor("california") || isFlavor("florida"))) {
            false
        } else if (isLocale("de") && (isFlavor("switzerland") || isFlavor("germany"))) {
            false
        } else {
            // Only reached when no language-and-flavor pair matched.
            val assets = context.resources.assets
            var inputStream: InputStream? = null
            var phrasebook: InputStream? = null
            try {
                // Opening the asset only probes that it exists; the stream is closed right after
                // without being read.
                phrasebook = assets.open("phrases/Phrasebook.json")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Opening a missing asset throws, which leaves phrasebook null.
            if (phrasebook == null) {
                try {
                    inputStream!!.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                false
            } else {
                try {
                    phrasebook.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                true
            }
        }
    }

    /**
     * Compares language codes only, so en_US and en_GB both match "en"; passing the argument
     * through Locale gives it the same form as the default's language.
     */
    fun isLocale(locale: String): Boolean {
        val localeDef = Locale.getDefault()
        val otherLocale = Locale(locale)
        return localeDef.language == otherLocale.language
    }

    /**
     * Compares against one fixed flavor name, so isFlavor("germany") is true and every other
     * argument gives false.
     */
    fun isFlavor(flavor: String): Boolean {
        return "germany" == flavor
    }
}
