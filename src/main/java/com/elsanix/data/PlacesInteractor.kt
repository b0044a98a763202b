/*
 * Contract for checking for and loading one places guide, which may be null.
 */
package com.elsanix.data

import com.elsanix.data.model.Places

interface PlacesInteractor {

    fun hasPlaces(): Boolean

    fun getPlaces(): Places?
}
