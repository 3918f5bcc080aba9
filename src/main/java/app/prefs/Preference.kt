/*
 * Holds a string key together with a Long value that may be null.
 */
package app.prefs

data class Preference(val  key: String, val value: Long?)
