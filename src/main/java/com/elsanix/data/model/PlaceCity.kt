package com.elsanix.data.model

/**
 * One entry of fifa/<city>/List.json, read by Gson.
 */
data class PlaceCity(val title: String, val description: String, val image: List<String>,
                     val coordinates: List<Double>?)
