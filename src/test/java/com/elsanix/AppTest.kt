/*
 * Robolectric tests that pin what this build's data layer and start screen produce. They cover the
 * English Berlin top-ten guide, empty titles under Russian, no city guides, the metro and the
 * phrasebook rule, and the text MainActivity shows. Tests change the JVM default Locale, and
 * restoreLocale resets it after each test.
 */
package com.elsanix

import android.view.ViewGroup
import android.widget.TextView
import com.elsanix.data.CitiesInteractorImpl
import com.elsanix.data.Flavor
import com.elsanix.data.PlacesInteractorImpl
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Captured when the instance is built, before a test changes it. JUnit builds a fresh instance
     * for each test.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    @Test
    fun placesGuideListsBerlinTopTen() {
        Locale.setDefault(Locale.ENGLISH)
        val interactor = PlacesInteractorImpl(context)
        assertTrue(interactor.hasPlaces())
        val places = interactor.getPlaces()!!
        assertEquals(context.getString(R.string.travel_plans_title), places.title)
        assertEquals(context.getString(R.string.berlin_ultimate_list_title), places.description)
        val items = context.resources.getStringArray(R.array.berlin_ultimate_list)
        // Exactly ten entries. Ids run as strings from "1" at index 0 to "10" at index 9, with
        // matching im_top10 drawables.
        assertEquals(10, places.places.size)
        val first = places.places[0]
        assertEquals("1", first.id)
        assertEquals(R.drawable.im_top10_1, first.image)
        assertEquals("Brandenburg Gate", first.title)
        assertEquals(items[0], first.description)
        assertEquals("Reichstag", places.places[1].title)
        assertEquals("10", places.places[9].id)
        assertEquals(R.drawable.im_top10_10, places.places[9].image)
        assertEquals("Gendarmenmarkt", places.places[9].title)
    }

    @Test
    fun placeTitlesAreEmptyUnderRussian() {
        Locale.setDefault(Locale("ru"))
        // Under Russian the guide still loads, but every place title is empty.
        assertTrue(PlacesInteractorImpl(context).getPlaces()!!.places.all { it.title.isEmpty() })
    }

    @Test
    fun noCityGuidesInThisFlavor() {
        val interactor = CitiesInteractorImpl(context, Gson())
        // This build has no city guides. getCities returns null rather than an empty list.
        assertFalse(interactor.hasCities())
        assertNull(interactor.getCities())
    }

    @Test
    fun metroIsOffered() = assertTrue(Flavor.hasMetro())

    @Test
    fun phrasebookHiddenOnlyUnderGerman() {
        Locale.setDefault(Locale.US)
        assertTrue(Flavor.hasPhrases(context))
        // Switching the language from English to German hides the phrasebook.
        Locale.setDefault(Locale.GERMANY)
        assertFalse(Flavor.hasPhrases(context))
    }

    @Test
    fun flavorAndLocaleChecks() {
        Locale.setDefault(Locale.UK)
        assertTrue(Flavor.isLocale("en"))
        assertFalse(Flavor.isLocale("de"))
        assertTrue(Flavor.isFlavor("germany"))
        assertFalse(Flavor.isFlavor("france"))
    }

    @Test
    fun startShowsPlacesGuideMetroAndPhrasebook() {
        Locale.setDefault(Locale.US)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity sets a bare TextView as its content, so the TextView is the content frame's
        // first child.
        val screen = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView).text.toString()
        println(screen)
        val lines = screen.lines()
        assertEquals("Travel plans", lines[0])
        assertEquals("Ten places to see in Berlin.", lines[1])
        assertEquals("1. Brandenburg Gate", lines[2])
        // Indexes 2 to 11 hold the ten places as "id. title". No city titles follow, so the last
        // two lines are the single metro title and then the phrasebook title.
        assertEquals("10. Gendarmenmarkt", lines[11])
        assertEquals(listOf("U-Bahn and S-Bahn Berlin", "Phrasebook"), lines.drop(12))
    }
}
