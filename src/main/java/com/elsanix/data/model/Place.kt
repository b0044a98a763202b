/*
 * One numbered place in a guide. imageUrl and coordinates are optional.
 */
package com.elsanix.data.model

data class Place(val id: String, val image: Int, val title: String, val description: String,
                 val imageUrl: String = "", val coordinates: List<Double>? = null)
