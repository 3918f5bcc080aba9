// Stand-in for the AvatarView library (me.fahmisdk6:avatarview), which is not available here: a
// round view showing the initials of a name, or the picture at a URL when one is given.
package me.fahmisdk6.avatarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Locale;

public class AvatarView extends FrameLayout {
    private final TextView initialsView;
    private final ImageView pictureView;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#607D8B"));
        setBackground(circle);
        initialsView = new TextView(context);
        initialsView.setGravity(Gravity.CENTER);
        initialsView.setTextColor(Color.WHITE);
        addView(initialsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pictureView = new ImageView(context);
        pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pictureView.setVisibility(View.GONE);
        addView(pictureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the initials of the name; with a picture URL, the picture over them. */
    public void bind(String name, String pictureUrl) {
        initialsView.setText(initials(name));
        if (pictureUrl == null || pictureUrl.isEmpty()) {
            pictureView.setVisibility(View.GONE);
        } else {
            pictureView.setVisibility(View.VISIBLE);
            Glide.with(this).load(pictureUrl).apply(RequestOptions.circleCropTransform()).into(pictureView);
        }
    }

    /** The first letters of the first two words, in capitals. */
    static String initials(String name) {
        StringBuilder initials = new StringBuilder();
        if (name != null) {
            for (String word : name.trim().split("\\s+")) {
                if (!word.isEmpty() && initials.length() < 2) {
                    initials.appendCodePoint(word.codePointAt(0));
                }
            }
        }
        return initials.toString().toUpperCase(Locale.getDefault());
    }
}
