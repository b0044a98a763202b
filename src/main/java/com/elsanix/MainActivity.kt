/*
 * Builds a plain start screen. It collects text lines from the places guide, the city guides, the
 * metro titles and the phrasebook title, in that order. The lines are joined with newlines and
 * shown as a single TextView that becomes the whole content view.
 */
package com.elsanix

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.elsanix.data.CitiesInteractorImpl
import com.elsanix.data.Flavor
import com.elsanix.data.PlacesInteractorImpl
import com.google.gson.Gson

class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lines = ArrayList<String>()
        val placesInteractor = PlacesInteractorImpl(this)
        if (placesInteractor.hasPlaces()) {
            // getPlaces returns a nullable value, so the let skips the block when it yields null.
            placesInteractor.getPlaces()?.let { places ->
                lines.add(places.title)
                lines.add(places.description)
                places.places.forEach { lines.add("${it.id}. ${it.title}") }
            }
        }
        // A null city list adds nothing, and each city contributes only its title.
        CitiesInteractorImpl(this, Gson()).getCities()?.forEach { lines.add(it.title) }
        if (Flavor.hasMetro()) {
            lines.addAll(resources.getStringArray(R.array.metro_titles))
        }
        if (Flavor.hasPhrases(this)) {
            lines.add(getString(R.string.phrasebook_title))
        }
        setContentView(TextView(this).apply { text = lines.joinToString("\n") })
    }
}
