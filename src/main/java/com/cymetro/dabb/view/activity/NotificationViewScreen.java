package com.cymetro.dabb.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import kotlin.LazyKt;

import handlers.NotificationObserver;

import com.bumptech.glide.Glide;
import com.cymetro.dabb.R;
import com.cymetro.dabb.model.ResponseData;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import viewmodel.ConnectViewModel;

import base.BaseActivity;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import extensions.ClickHelper;

import kotlin.jvm.internal.Intrinsics;

import network.ApiClient;

import binding.NotificationViewScreenBinding;

import com.google.gson.JsonObject;

import repository.FeedbackCallback;
import repository.FeedbackRepository;

import state.AppState;

/**
 * Shows one notification taken from the launching intent's extras, then reports the view to the
 * server through ConnectViewModel.
 */
public final class NotificationViewScreen extends BaseActivity {
    public static final int defaultIndex = 0;

    public final Lazy binding$delegate;

    public String days;

    public String image;

    public String message;

    public String notificationId;

    public final Observer<String> errorObserver;

    public final Observer<ResponseData> responseObserver;

    public String times;

    public String title;

    public String viewFor;

    public final Lazy viewModel$delegate;

    public NotificationViewScreen() {
        // Binds activity_notification_view_screen; all seven children are required, and the first
        // missing one throws with its resource name.
        final class BindingInflater extends Lambda implements Function0 {
            BindingInflater() {
                super(0);
            }

            @Override
            public final Object invoke() {
                View rootView = NotificationViewScreen.this.getLayoutInflater()
                        .inflate(R.layout.activity_notification_view_screen, null, false);
                // Tracks the id being looked up so a missing view can be reported by name.
                int id = R.id.back;
                AppCompatImageButton back = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.back);
                if (back != null) {
                    id = R.id.chatdp;
                    ImageView chatdp = (ImageView) ViewBindings.findChildViewById(rootView, R.id.chatdp);
                    if (chatdp != null) {
                        id = R.id.day;
                        MaterialTextView day = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.day);
                        if (day != null) {
                            id = R.id.groupName;
                            MaterialTextView groupName = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.groupName);
                            if (groupName != null) {
                                id = R.id.message;
                                MaterialTextView message = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.message);
                                if (message != null) {
                                    id = R.id.time;
                                    MaterialTextView time = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.time);
                                    if (time != null) {
                                        id = R.id.view;
                                        View view = ViewBindings.findChildViewById(rootView, R.id.view);
                                        if (view != null) {
                                            return new NotificationViewScreenBinding((RelativeLayout) rootView, back, chatdp,
                                                    day, groupName, message, time, view);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // id holds the last lookup attempted, which is the view that was not found.
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.binding$delegate = LazyKt.lazy(new BindingInflater());

        NotificationViewModelFactoryProvider factoryProvider = new NotificationViewModelFactoryProvider(this);
        // The ViewModel is resolved through this activity's ViewModelStore and default factory, so
        // it is kept across configuration changes of this activity.
        this.viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConnectViewModel.class), new NotificationViewModelStoreProvider(this), factoryProvider);

        // Fields start as empty strings so that later reads never see null, even before onStart
        // fills them.
        this.message = "";
        this.title = "";
        this.days = "";
        this.times = "";
        this.notificationId = "";
        this.image = "";
        this.viewFor = "";
        // One observer class serves both streams; the second argument, 0 or 1, chooses whether it
        // handles the response or the error.
        this.responseObserver = new NotificationObserver(NotificationViewScreen.this, 0);
        this.errorObserver = new NotificationObserver(NotificationViewScreen.this, 1);
    }

    public final NotificationViewScreenBinding getBinding() {
        return (NotificationViewScreenBinding) this.binding$delegate.getValue();
    }

    public final ConnectViewModel getViewModel() {
        return (ConnectViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        AppCompatImageButton appCompatImageButton = getBinding().back;
        Intrinsics.checkNotNullExpressionValue(appCompatImageButton, "binding.back");
        // Back opens NotificationActivity as a new start and then finishes, instead of simply
        // returning to whatever was below.
        final class BackClickAction extends Lambda implements Function1 {
            final NotificationViewScreen this$0;

            BackClickAction(NotificationViewScreen notificationViewScreen) {
                super(1);
                this.this$0 = notificationViewScreen;
            }

            @Override
            public final Object invoke(Object object) {
                Intrinsics.checkNotNullParameter((View) object, "it");
                this.this$0.startActivity(new Intent((Context) this.this$0, NotificationActivity.class));
                this.this$0.finish();
                return Unit.INSTANCE;
            }
        }
        // Observers are registered with this activity as owner, so they stop at DESTROYED and are
        // not added twice.
        ClickHelper.setOnClickAction((View) appCompatImageButton, (Function1) new BackClickAction(NotificationViewScreen.this));
        ((LiveData) getViewModel().getResponse()).observe(this, responseObserver);
        ((LiveData) getViewModel().getMessage()).observe(this, errorObserver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Extras are read in onStart, so the screen is refilled and the view is reported again on
        // every return to the foreground.
        String stringExtra = getIntent().getStringExtra("id");
        // Each missing extra becomes "" and is never null, which is what the null checks further
        // down depend on.
        if (stringExtra == null) stringExtra = "";
        this.notificationId = stringExtra;
        String stringExtra2 = getIntent().getStringExtra("message");
        if (stringExtra2 == null) stringExtra2 = "";
        this.message = stringExtra2;
        String stringExtra3 = getIntent().getStringExtra("times");
        if (stringExtra3 == null) stringExtra3 = "";
        this.times = stringExtra3;
        String stringExtra4 = getIntent().getStringExtra("title");
        if (stringExtra4 == null) stringExtra4 = "";
        this.title = stringExtra4;
        // The created_time value is read and then thrown away.
        getIntent().getStringExtra("created_time");
        String stringExtra6 = getIntent().getStringExtra("days");
        if (stringExtra6 == null) stringExtra6 = "";
        this.days = stringExtra6;
        String stringExtra7 = getIntent().getStringExtra("image");
        if (stringExtra7 == null) stringExtra7 = "";
        this.image = stringExtra7;
        String stringExtra8 = getIntent().getStringExtra("view");
        if (stringExtra8 == null) stringExtra8 = "";
        this.viewFor = stringExtra8;
        getBinding().groupName.setText(title);
        getBinding().message.setText(message);
        getBinding().time.setText(times);
        getBinding().day.setText(days);
        // The image string is passed to Glide as is; an empty value still goes through a load.
        Glide.with(this).load(image).into(getBinding().chatdp);
        ConnectViewModel connectViewModel = getViewModel();
        String str = AppState.userId;
        // A missing userId is sent as an empty string instead of failing.
        if (str == null) str = "";
        String str2 = notificationId;
        Intrinsics.checkNotNull(str2);
        String str3 = viewFor;
        Intrinsics.checkNotNull(str3);
        Objects.requireNonNull(connectViewModel);
        Intrinsics.checkNotNullParameter(str, "userid");
        Intrinsics.checkNotNullParameter(str2, "id");
        Intrinsics.checkNotNullParameter(str3, "view");
        final FeedbackRepository repository$delegate = connectViewModel.repository;
        Objects.requireNonNull(repository$delegate);
        Intrinsics.checkNotNullParameter(str, "userid");
        Intrinsics.checkNotNullParameter(str2, "id");
        Intrinsics.checkNotNullParameter(str3, "view");
        // The request body carries userid, id and view_for; view_for comes from the "view" extra.
        JsonObject jSONObject = new JsonObject();
        jSONObject.addProperty("userid", str);
        jSONObject.addProperty("id", str2);
        jSONObject.addProperty("view_for", str3);
        // Runs asynchronously; the result goes through FeedbackCallback to the repository and
        // reaches the observers set up in onCreate.
        ApiClient.Provider.getService().updateNotificationView(jSONObject).enqueue(new FeedbackCallback(repository$delegate));
    }
}
