package listeners

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.AuthResult

/** A Firebase sign-in with the Google account (profile form): the user is logged. */
object SignInSuccessListener : OnSuccessListener<AuthResult> {

    override fun onSuccess(result: AuthResult) {
        Log.d("UserDetails", "Firebase sign-in: " + result.user?.uid)
    }
}
