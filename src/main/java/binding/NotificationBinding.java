/*
 * Holds direct references to the notification screen's views so callers reach them without
 * lookups. It does no inflation itself, so whoever constructs it supplies every view.
 */
package binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** View binding for res/layout/activity_notification.xml (NotificationActivity looks the views up). */
public final class NotificationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView back;
    public final LinearLayout first;
    public final TabLayout tablayout;
    public final ViewPager2 viewPager;

    public NotificationBinding(LinearLayout rootView, AppCompatImageView back, LinearLayout first,
            TabLayout tablayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.back = back;
        this.first = first;
        this.tablayout = tablayout;
        this.viewPager = viewPager;
    }

    /**
     * The root is the LinearLayout passed in, the view a caller sets as the screen's content.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
