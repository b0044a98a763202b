/*
 * A city guide holding its title, cover string and places guide.
 */
package com.elsanix.data.model

data class City(val title: String, val cover: String, val places: Places)
