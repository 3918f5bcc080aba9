/*
 * Links a required prerequisiteId to a featureId that may be null.
 */
package app.prefs

class Prerequisite(
  val featureId: String?,
  val prerequisiteId: String,
)
