/*
 * Holds a user's id, name and image, any of which may be null.
 */
package com.cymetro.dabb.model

data class User(val userId: String?, val name: String?, val image: String?)
