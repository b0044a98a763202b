/*
 * Builds the single curated places list for the app flavor. The flavor check picks a title string
 * and a string array resource, and the private getPlaces turns each array entry into a numbered
 * Place. Each entry's title is the text of its first HTML link, found through
 * getTitleFromFirstLink and findFirst, and its image comes from getImage by position. hasPlaces
 * and getPlaces compare fixed strings, so both select the Berlin resources here.
 */
package com.elsanix.data

import android.content.Context
import com.elsanix.R
import com.elsanix.data.model.Place
import com.elsanix.data.model.Places
import java.util.Locale
import java.util.regex.Pattern

class PlacesInteractorImpl(val context: Context) : PlacesInteractor {

    override fun hasPlaces(): Boolean {
        return "germany" == "france" || "germany" == "germany"
                || "germany" == "uk" || "germany" == "spain"
                || "germany" == "japan"
    }

    override fun getPlaces(): Places? {
        // Branches are tried in order and the first true one wins; if none matches, the result is
        // null.
        when {
            "germany" == "france" -> {
                return getPlaces(context, R.string.paris_ultimate_list_title, R.array.paris_ultimate_list)
            }
            "germany" == "germany" -> {
                return getPlaces(context, R.string.berlin_ultimate_list_title, R.array.berlin_ultimate_list)
            }
            "germany" == "uk" -> {
                return getPlaces(context, R.string.london_ultimate_list_title, R.array.london_ultimate_list)
            }
            "germany" == "spain" -> {
                return getPlaces(context, R.string.barcelona_ultimate_list_title, R.array.barcelona_ultimate_list)
            }
            "germany" == "japan" -> {
                return getPlaces(context, R.string.tokyo_ultimate_list_title, R.array.tokyo_ultimate_list)
            }
            else -> return null
        }
    }

    private fun getPlaces(context: Context, title: Int, text: Int): Places {
        val places = ArrayList<Place>()
        val intro = context.getString(title)

        // Russian devices get an empty title for every entry; other languages take the first
        // link's text, or an empty title when no link is found.
        context.resources.getStringArray(text).forEachIndexed { index, description ->
            val placeTitle = if (Locale("ru").language == Locale.getDefault().language) {
                ""
            } else {
                getTitleFromFirstLink(description) ?: ""
            }
            // Ids start at 1 while getImage takes the zero-based index, so the third entry gets id
            // "3" and im_top10_3.
            places.add(Place((index + 1).toString(), getImage(index), placeTitle, description))
        }

        // The list header comes from travel_plans_title, and the per-flavor title becomes the
        // intro text.
        return Places(context.getString(R.string.travel_plans_title), intro, 0, places)
    }

    private fun getTitleFromFirstLink(text: String): String? {
        // The lazy groups stop at the first closing tag; e.g. <a href="x">Brandenburg Gate</a>
        // gives Brandenburg Gate.
        return findFirst("<a href=.+?>(.+?)<\\/a>", text) ?: findFirst("<a href=\".+?\">(.+?)<\\/a>", text)
    }

    /**
     * Compiles the pattern on every call and returns group 1 of the earliest match, or null when
     * nothing matches.
     */
    private fun findFirst(pattern: String, text: String): String? {
        val regex = Pattern.compile(pattern)
        val matcher = regex.matcher(text)

        if (matcher.find()) {
            return matcher.group(1)
        }

        return null
    }

    /**
     * Maps positions 0 to 9 onto the ten top-ten drawables; the eleventh entry and every later one
     * get 0.
     */
    private fun getImage(pos: Int): Int {
        return when (pos) {
            0 -> R.drawable.im_top10_1
            1 -> R.drawable.im_top10_2
            2 -> R.drawable.im_top10_3
            3 -> R.drawable.im_top10_4
            4 -> R.drawable.im_top10_5
            5 -> R.drawable.im_top10_6
            6 -> R.drawable.im_top10_7
            7 -> R.drawable.im_top10_8
            8 -> R.drawable.im_top10_9
            9 -> R.drawable.im_top10_10
            else -> 0
        }
    }
}
