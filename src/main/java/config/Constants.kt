package config

/** App-wide values shared by the screens. */
object Constants {

    /** Firestore id of the signed-in user (users/{id}, status/{id}, chat admin and member token). */
    @JvmField var currentUser: String = ""

    /** Text sent by the drawer's share item. */
    @JvmField var shareText: String = "Connect with me: https://tags.example/"
}
