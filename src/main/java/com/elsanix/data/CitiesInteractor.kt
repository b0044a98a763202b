/*
 * Contract for checking for and loading city guides, which may be null.
 */
package com.elsanix.data

import com.elsanix.data.model.City

interface CitiesInteractor {

    fun hasCities(): Boolean

    fun getCities(): List<City>?
}
