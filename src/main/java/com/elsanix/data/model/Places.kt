/*
 * A guide with its heading, description, image number and ordered places.
 */
package com.elsanix.data.model

data class Places(val title: String, val description: String, val image: Int, val places: List<Place>)
