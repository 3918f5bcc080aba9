package base;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.cymetro.dabb.view.activity.NoInternetActivity;

import extensions.ClickHelper;

/** Base of the app's screens. */
public class BaseActivity extends AppCompatActivity {
    /** A screen that comes to the front without a network shows NoInternetActivity. */
    @Override
    protected void onResume() {
        super.onResume();
        // NoInternetActivity is left out, so it does not start another copy of itself each time it
        // resumes.
        if (!(this instanceof NoInternetActivity) && !ClickHelper.isNetworkAvailable(this)) {
            startActivity(new Intent(this, NoInternetActivity.class));
        }
    }
}
