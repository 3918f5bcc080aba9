package callbacks

import android.content.SharedPreferences

/** Reads stored settings into a map. */
object PrefsReader {

    /** Puts the string stored under [key] (else [defaultValue]) into [map] as [mapKey], when there is one. */
    @JvmStatic
    fun readPreference(prefs: SharedPreferences, key: String, defaultValue: Any?, map: MutableMap<in String, in String>, mapKey: String) {
        // defaultValue must be a String or null; the cast throws for anything else.
        val value = prefs.getString(key, defaultValue as String?)
        // A null result leaves any entry already under mapKey untouched.
        if (value != null) {
            map[mapKey] = value
        }
    }
}
