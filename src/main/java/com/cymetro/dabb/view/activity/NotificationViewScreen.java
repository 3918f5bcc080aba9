/*
 * Shows one notification's details, which arrive as intent extras, and reports to the server that
 * it was viewed. The binding and the ConnectViewModel are both resolved lazily, the view model
 * from this activity's own ViewModelStore with the default factory through the two provider
 * classes. onCreate wires the back button and observes the view model's response and message
 * LiveData. onStart copies the extras into the string fields, fills the views and sends the
 * view-update request. Its result goes to a FeedbackCallback built from the view model's
 * repository.
 */
package com.cymetro.dabb.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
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

public final class NotificationViewScreen extends BaseActivity {

    /**
     * Built on the first getBinding call; onCreate makes that call before setContentView, so every
     * later access shares one view tree.
     */
    public final Lazy bindingLazy;

    /**
     * Like the other extra-backed fields, this starts as the empty string and is reset to it in
     * onStart when its extra is absent, so it is never null.
     */
    public String days;

    public String image;

    public String message;

    public String notificationId;

    public final Observer<String> errorObserver;

    public final Observer<ResponseData> responseObserver;

    public String times;

    public String title;

    public String viewFor;

    /**
     * Resolves ConnectViewModel on the first getViewModel call from this activity's store, so
     * repeated calls, and a recreated activity, get the same view model while the store lives.
     */
    public final Lazy viewModelLazy;

    public NotificationViewScreen() {
        // Looks up seven required children in order: back, chatdp, day, groupName, message, time,
        // view. If any is missing, id still holds that child's id and the thrown exception names
        // it. The root is cast to RelativeLayout.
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
                String resourceName = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        this.bindingLazy = LazyKt.lazy(new BindingInflater());

        NotificationViewModelFactoryProvider factoryProvider = new NotificationViewModelFactoryProvider(this);
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ConnectViewModel.class), new NotificationViewModelStoreProvider(this), factoryProvider);

        this.message = "";
        this.title = "";
        this.days = "";
        this.times = "";
        this.notificationId = "";
        this.image = "";
        this.viewFor = "";
        // Both observers are NotificationObserver instances on this activity that differ only in
        // the int passed; onCreate binds the first to the response LiveData and the second to the
        // message LiveData.
        this.responseObserver = new NotificationObserver(NotificationViewScreen.this, 0);
        this.errorObserver = new NotificationObserver(NotificationViewScreen.this, 1);
    }

    public final NotificationViewScreenBinding getBinding() {
        return (NotificationViewScreenBinding) this.bindingLazy.getValue();
    }

    public final ConnectViewModel getViewModel() {
        return (ConnectViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        AppCompatImageButton back = getBinding().back;
        Intrinsics.checkNotNullExpressionValue(back, "binding.back");
        // The back button opens NotificationActivity and then finishes this screen, so the
        // notification list takes this screen's place instead of whatever was below it.
        final class BackClickAction extends Lambda implements Function1 {
            final NotificationViewScreen activity;

            BackClickAction(NotificationViewScreen activity) {
                super(1);
                this.activity = activity;
            }

            @Override
            public final Object invoke(Object view) {
                Intrinsics.checkNotNullParameter(view, "it");
                this.activity.startActivity(new Intent(this.activity, NotificationActivity.class));
                this.activity.finish();
                return Unit.INSTANCE;
            }
        }
        ClickHelper.setOnClickAction(back, new BackClickAction(NotificationViewScreen.this));
        // With this activity as owner, updates arrive only while it is at least started, and the
        // observers are dropped when it is destroyed.
        getViewModel().getResponse().observe(this, responseObserver);
        getViewModel().getMessage().observe(this, errorObserver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Extras are read on every start, not once in onCreate, so returning to this screen
        // re-reads the intent and sends the view request again.
        String idExtra = getIntent().getStringExtra("id");
        if (idExtra == null) idExtra = "";
        this.notificationId = idExtra;
        String messageExtra = getIntent().getStringExtra("message");
        if (messageExtra == null) messageExtra = "";
        this.message = messageExtra;
        String timesExtra = getIntent().getStringExtra("times");
        if (timesExtra == null) timesExtra = "";
        this.times = timesExtra;
        String titleExtra = getIntent().getStringExtra("title");
        if (titleExtra == null) titleExtra = "";
        this.title = titleExtra;
        getIntent().getStringExtra("created_time");
        String daysExtra = getIntent().getStringExtra("days");
        if (daysExtra == null) daysExtra = "";
        this.days = daysExtra;
        String imageExtra = getIntent().getStringExtra("image");
        if (imageExtra == null) imageExtra = "";
        this.image = imageExtra;
        String viewExtra = getIntent().getStringExtra("view");
        if (viewExtra == null) viewExtra = "";
        this.viewFor = viewExtra;
        getBinding().groupName.setText(title);
        getBinding().message.setText(message);
        getBinding().time.setText(times);
        getBinding().day.setText(days);
        // Glide loads the image extra into chatdp, tied to this activity's lifecycle; an absent
        // extra is passed as the empty string.
        Glide.with(this).load(image).into(getBinding().chatdp);
        ConnectViewModel connectViewModel = getViewModel();
        // A null user id is sent as the empty string, as are missing notification id or view
        // extras. For example, with no extras and no user, the body is userid "", id "", view_for
        // "".
        String userId = AppState.userId;
        if (userId == null) userId = "";
        String notificationId = this.notificationId;
        Intrinsics.checkNotNull(notificationId);
        String viewFor = this.viewFor;
        Intrinsics.checkNotNull(viewFor);
        Objects.requireNonNull(connectViewModel);
        Intrinsics.checkNotNullParameter(userId, "userid");
        Intrinsics.checkNotNullParameter(notificationId, "id");
        Intrinsics.checkNotNullParameter(viewFor, "view");
        final FeedbackRepository repository = connectViewModel.repository;
        Objects.requireNonNull(repository);
        // The body carries the user, the notification id and the view extra under view_for.
        // enqueue sends it asynchronously and the repository's callback handles the reply, so
        // onStart returns before any response.
        JsonObject body = new JsonObject();
        body.addProperty("userid", userId);
        body.addProperty("id", notificationId);
        body.addProperty("view_for", viewFor);
        ApiClient.Provider.getService().updateNotificationView(body).enqueue(new FeedbackCallback(repository));
    }
}
