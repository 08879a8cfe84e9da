/*
 * Holds one list entry; constructor order is title, image URL, id.
 */
package com.lordetec.polskiebajki

data class Movie(val title: String, val imgUrl: String,val id:String)
