/*
 * Builds the list of host cities, each with a localized title, a cover image from the app's assets
 * and the places read from that city's JSON asset. getCities first checks hasCities. hasCities
 * compares two fixed strings, so it returns false here and getCities returns null. When the check
 * passes, each name in CITIES goes through getPlaces, which parses that city's JSON with the
 * shared gson and TOKEN.
 */
package com.elsanix.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elsanix.data.model.City
import com.elsanix.data.model.ModelUtils
import com.elsanix.data.model.Place
import com.elsanix.data.model.PlaceCity
import com.elsanix.data.model.Places
import java.util.Locale

class CitiesInteractorImpl(val context: Context, private val gson: Gson) : CitiesInteractor {

    override fun hasCities(): Boolean {
        return "germany" == "russia"
    }

    override fun getCities(): List<City>? {
        if (hasCities()) {
            val list = ArrayList<City>()
            for (city in CITIES) {
                val title = ModelUtils.findLocale(context, city, "fifa")
                val cover = "file:///android_asset/fifa/Covers/$city.webp"
                val places = Places(title, "", 0, getPlaces(city))
                list.add(City(title, cover, places))
            }
            return list.toList()
        }
        return null
    }

    private fun getPlaces(city: String): List<Place> {
        // Picks the _ru list only when the default locale's language is Russian; e.g. a ru_RU
        // device opens fifa/Kazan/List_ru.json, any other opens fifa/Kazan/List.json.
        val lang = if (Locale("ru").language == Locale.getDefault().language) "_ru" else ""
        var index = 0
        // use closes the reader even though the return inside it leaves the method early.
        context.assets.open("fifa/$city/List$lang.json").bufferedReader().use {
            val places = gson.fromJson<ArrayList<PlaceCity>>(it.readText(), TOKEN)
            // Ids are numbered from 1 in file order, and only the first image of each entry is
            // used.
            return places.map { place ->
                index++
                Place(index.toString(), 0, place.title, place.description,
                        "file:///android_asset/fifa/$city/images/${place.image.firstOrNull()}",
                        place.coordinates)
            }
        }
    }

    companion object {

        /**
         * Each name is also the locale key, the cover file name and the asset folder name, so
         * renaming one needs matching assets.
         */
        private val CITIES = arrayOf("Kaliningrad", "Kazan", "Moscow", "Nizhny Novgorod",
                "Rostov-on-Don", "St. Petersburg", "Samara", "Saransk", "Sochi", "Volgograd", "Ekaterinburg")

        /**
         * The type token lets Gson build the generic ArrayList<PlaceCity>, which a plain class
         * literal would lose to erasure.
         */
        private val TOKEN = object : TypeToken<ArrayList<PlaceCity>>() {}.type
    }
}
