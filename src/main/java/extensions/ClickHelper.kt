/*
 * Offers one click helper, one activity launcher and a connectivity check, the first two under
 * several names each. Every click alias, including the View extensions click and setOnClick, ends
 * in setOnClick, and every launch alias and Activity extension ends in launchActivity. @JvmStatic
 * and @JvmOverloads let Java call these as static methods and leave out the optional arguments.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View

/** Click and navigation helpers used by the screens. */
object ClickHelper {

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) {
        // A view holds a single click listener, so a later call through any alias replaces the
        // earlier action.
        view.setOnClickListener { action(it) }
    }

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setOnClickListener(view: View, action: (View) -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setOnClickAction(view: View, action: (View) -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setClick(view: View, action: (View) -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun setClickEvent(view: View, action: (View) -> Unit) = setOnClick(view, action)

    @JvmStatic
    fun onClick(view: View, action: (View) -> Unit) = setOnClick(view, action)

    /** Starts [cls] with [extras]; with [finish] the calling activity is closed. */
    @JvmStatic
    @JvmOverloads
    fun launchActivity(activity: Activity, cls: Class<*>, extras: Bundle? = null, finish: Boolean = false) {
        val intent = Intent(activity, cls)
        // With null extras, the intent carries only the target class.
        if (extras != null) intent.putExtras(extras)
        activity.startActivity(intent)
        // finish runs after startActivity, so the new screen is already requested when the caller
        // closes. With finish false, back returns to the caller.
        if (finish) activity.finish()
    }

    @JvmStatic
    @JvmOverloads
    fun startActivity(activity: Activity, cls: Class<*>, extras: Bundle? = null, finish: Boolean = false) =
        launchActivity(activity, cls, extras, finish)

    @JvmStatic
    @JvmOverloads
    fun startActivityWithExtras(activity: Activity, cls: Class<*>, extras: Bundle? = null, finish: Boolean = false) =
        launchActivity(activity, cls, extras, finish)

    @JvmStatic
    @JvmOverloads
    fun openActivity(activity: Activity, cls: Class<*>, extras: Bundle? = null, finish: Boolean = false) =
        launchActivity(activity, cls, extras, finish)

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which gives false. A network
        // that exists but is not connected also gives false.
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}

fun View.click(action: (View) -> Unit) = ClickHelper.setOnClick(this, action)

fun View.setOnClick(action: (View) -> Unit) = ClickHelper.setOnClick(this, action)

fun Activity.openActivity(cls: Class<*>, extras: Bundle? = null, finish: Boolean = false) =
    ClickHelper.launchActivity(this, cls, extras, finish)

fun Activity.nextScreen(cls: Class<*>, extras: Bundle? = null, finish: Boolean = false) =
    ClickHelper.launchActivity(this, cls, extras, finish)
