/*
 * Shows a contact passed in intent extras in read-only fields, lets the user unlock them for
 * editing, and sends the edited values to the server. onCreate fills the lazily built binding from
 * the extras, observes two LiveData values of the view model with ActivityObserver instances built
 * with 0 and 1, and registers five click listeners through ClickHelper. The save listener turns
 * the trimmed field text plus the user ID, nonDabbUserId and referId into a JsonObject and
 * enqueues the saveContact call with a ContactCallback holding the view model's repository. The
 * mail and SMS shortcuts read the current field text, and the edit button hides them.
 */
package com.cymetro.dabb.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import observers.ActivityObserver;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.UserDetailsData;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import base.BaseActivity;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.Calendar;
import java.util.Objects;

import me.fahmisdk6.avatarview.AvatarView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import databinding.ActivityNonDabbUsersBinding;

import com.google.gson.JsonObject;

import repository.ConnectionRepository;
import data.ContactCallback;

import viewmodel.ConnectionViewModel;
import kotlin.jvm.internal.Intrinsics;
import network.ApiClient;
import kotlin.text.StringsKt;
import kotlin.LazyKt;
import extensions.ClickHelper;
import androidx.viewbinding.ViewBindings;
import state.AppState;

public final class NonDabbUsersActivity extends BaseActivity {
    /**
     * The view model is created on the first getValue, with its store and factory taken from the
     * two providers built on this activity.
     */
    public final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ConnectionViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));

    public final Lazy binding = LazyKt.lazy(new NonDabbUsersBindingInflater());

    /**
     * Observes the user details LiveData; built with 0.
     */
    public final Observer<UserDetailsData> userDetailsObserver = new ActivityObserver(this, 0);

    /**
     * Observes the message LiveData; built with 1.
     */
    public final Observer<String> stringObserver = new ActivityObserver(this, 1);

    public final ConnectionViewModel getViewModel() {
        // The Lazy is untyped, so the value is cast back to ConnectionViewModel.
        return (ConnectionViewModel) viewModel.getValue();
    }

    // Lazily inflated view binding
    public final ActivityNonDabbUsersBinding getBinding() {
        return (ActivityNonDabbUsersBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first getBinding call, so the layout is inflated here and every later call reuses
        // it.
        setContentView(getBinding().getRoot());

        Bundle extras = getIntent().getExtras();
        // Throws if the activity was started with no extras at all; a single absent key only makes
        // its getString return null.
        Intrinsics.checkNotNull(extras);
        final String name = extras.getString("name");
        final String mail = extras.getString("email");
        final String mobile = extras.getString("mobile");
        final String location = extras.getString("location");
        final String referId = extras.getString("referId");
        final String bio = extras.getString("notes");
        final String designation = extras.getString("designation");
        // Kept only for the save request, together with referId.
        final String nonDabbUserId = extras.getString("nonDabbUserId");


        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DATE);

        getBinding().avatarImage.bind(name, null);

        // An absent extra arrives as null, which a text view shows as empty text.
        getBinding().nameField.setText(name);
        getBinding().mailField.setText(mail);
        getBinding().mobileField.setText(mobile);
        getBinding().locationField.setText(location);
        getBinding().designationField.setText(designation);
        getBinding().bioField.setText(bio);

        MaterialTextView mailClick = getBinding().mailClick;
        ClickHelper.setClick(mailClick, new MailClickListener());

        MaterialTextView mobileClick = getBinding().mobileClick;
        ClickHelper.setClick(mobileClick, new MobileClickListener());

        // The view model exposes each LiveData behind a Lazy, so getValue gives the LiveData
        // itself; observing with this activity as owner ties delivery to its lifecycle.
        getViewModel().userDetailsLiveData.getValue().observe(this, userDetailsObserver);

        getViewModel().messageLiveData.getValue().observe(this, stringObserver);

        // Fields start read-only and become editable only through the edit button.
        getBinding().nameField.setEnabled(false);
        getBinding().mailField.setEnabled(false);
        getBinding().mobileField.setEnabled(false);
        getBinding().designationField.setEnabled(false);
        getBinding().locationField.setEnabled(false);
        getBinding().bioField.setEnabled(false);


        AppCompatImageButton back = getBinding().back;
        ClickHelper.setClick(back, new NonDabbUsersBackClickListener());


        AppCompatImageButton edit = getBinding().edit;
        ClickHelper.setClick(edit, new EditClickListener());

        MaterialButton saveContact = getBinding().saveContact;
        // The listener captures the two IDs read from the extras when the screen was created.
        ClickHelper.setClick(saveContact, new SaveContactListener(nonDabbUserId, referId));
    }

    /**
     * Builds the save request from what the fields hold when the button is tapped, so edits made
     * after pressing edit are sent.
     */
    private final class SaveContactListener extends Lambda implements Function1 {
        private final String nonDabbUserId;
        private final String referId;

        @Override
        public Object invoke(Object view) {
            invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            JsonObject jsonObject = new JsonObject();
            // Each value is the field text with surrounding whitespace removed, for example "  abc
            // " becomes "abc".
            jsonObject.addProperty("name", StringsKt.trim(String.valueOf(getBinding().nameField.getText())).toString());
            jsonObject.addProperty("email", StringsKt.trim(String.valueOf(getBinding().mailField.getText())).toString());
            jsonObject.addProperty("phone", StringsKt.trim(String.valueOf(getBinding().mobileField.getText())).toString());
            jsonObject.addProperty("designation", StringsKt.trim(String.valueOf(getBinding().designationField.getText())).toString());
            jsonObject.addProperty("location", StringsKt.trim(String.valueOf(getBinding().locationField.getText())).toString());
            jsonObject.addProperty("notes", StringsKt.trim(String.valueOf(getBinding().bioField.getText())).toString());

            String userId = AppState.userId;
            // A null user ID in AppState is sent as an empty string.
            jsonObject.addProperty("user_id", userId == null ? "" : userId);
            // Gson stores a null String value as JSON null, so an absent nonDabbUserId or referId
            // extra is still sent as a key with a null value.
            jsonObject.addProperty("non_dabb_user_id", nonDabbUserId);
            jsonObject.addProperty("refer_id", referId);

            ConnectionViewModel viewModel = getViewModel();
            // Both checks throw if the view model or its repository is null, before any request is
            // built.
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            ConnectionRepository connectionRepository = viewModel.repository;
            Objects.requireNonNull(connectionRepository);
            Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
            // The request runs asynchronously; its result goes to ContactCallback, which is given
            // the view model's repository.
            ApiClient.Provider.getService().saveContact(jsonObject).enqueue(new ContactCallback(connectionRepository));

            // The progress bar appears as soon as the request is queued, before any reply.
            getBinding().progressCircular.setVisibility(View.VISIBLE);
        }

        SaveContactListener(String nonDabbUserId, String referId) {
            super(1);
            this.nonDabbUserId = nonDabbUserId;
            this.referId = referId;
        }
    }

    /**
     * Unlocks all six text fields and hides the mail and SMS shortcuts.
     */
    private final class EditClickListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object view) {
            invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // GONE also removes the shortcuts from layout, so they cannot be tapped while the
            // fields are editable.
            getBinding().mailClick.setVisibility(View.GONE);
            getBinding().mobileClick.setVisibility(View.GONE);

            getBinding().nameField.setEnabled(true);
            getBinding().mailField.setEnabled(true);
            getBinding().mobileField.setEnabled(true);
            getBinding().designationField.setEnabled(true);
            getBinding().locationField.setEnabled(true);
            getBinding().bioField.setEnabled(true);
        }

        EditClickListener() {
            super(1);
        }
    }

    /**
     * Finishes the screen from the header back button.
     */
    private final class NonDabbUsersBackClickListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object view) {
            invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            finish();
        }

        NonDabbUsersBackClickListener() {
            super(1);
        }
    }

    /**
     * Builds the binding by hand, looking up 22 child views in a fixed order and nesting one check
     * per view.
     */
    private final class NonDabbUsersBindingInflater extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            // inflated without a parent
            View view = getLayoutInflater().inflate(R.layout.activity_non_dabb_users, null, false);
            // Set by each lookup in turn, so after a failed check it holds the ID of the first
            // view that was not found.
            int id;
            AvatarView avatarImage = (AvatarView) ViewBindings.findChildViewById(view, id = R.id.avatarImage);
            if (avatarImage != null) {
                AppCompatImageButton back = (AppCompatImageButton) ViewBindings.findChildViewById(view, id = R.id.back);
                if (back != null) {
                    TextInputLayout bio = (TextInputLayout) ViewBindings.findChildViewById(view, id = R.id.bio);
                    if (bio != null) {
                        TextInputEditText bioField = (TextInputEditText) ViewBindings.findChildViewById(view, id = R.id.bio_field);
                        if (bioField != null) {
                            TextInputEditText designationField = (TextInputEditText) ViewBindings.findChildViewById(view, id = R.id.designation_field);
                            if (designationField != null) {
                                TextInputLayout dob = (TextInputLayout) ViewBindings.findChildViewById(view, id = R.id.dob);
                                if (dob != null) {
                                    MaterialButton download = (MaterialButton) ViewBindings.findChildViewById(view, id = R.id.download);
                                    if (download != null) {
                                        AppCompatImageButton edit = (AppCompatImageButton) ViewBindings.findChildViewById(view, id = R.id.edit);
                                        if (edit != null) {
                                            RelativeLayout header = (RelativeLayout) ViewBindings.findChildViewById(view, id = R.id.header);
                                            if (header != null) {
                                                TextInputLayout location = (TextInputLayout) ViewBindings.findChildViewById(view, id = R.id.location);
                                                if (location != null) {
                                                    TextInputEditText locationField = (TextInputEditText) ViewBindings.findChildViewById(view, id = R.id.location_field);
                                                    if (locationField != null) {
                                                        TextInputLayout mail = (TextInputLayout) ViewBindings.findChildViewById(view, id = R.id.mail);
                                                        if (mail != null) {
                                                            MaterialTextView mailClick = (MaterialTextView) ViewBindings.findChildViewById(view, id = R.id.mailClick);
                                                            if (mailClick != null) {
                                                                TextInputEditText mailField = (TextInputEditText) ViewBindings.findChildViewById(view, id = R.id.mail_field);
                                                                if (mailField != null) {
                                                                    TextInputLayout mobile = (TextInputLayout) ViewBindings.findChildViewById(view, id = R.id.mobile);
                                                                    if (mobile != null) {
                                                                        MaterialTextView mobileClick = (MaterialTextView) ViewBindings.findChildViewById(view, id = R.id.mobileClick);
                                                                        if (mobileClick != null) {
                                                                            TextInputEditText mobileField = (TextInputEditText) ViewBindings.findChildViewById(view, id = R.id.mobile_field);
                                                                            if (mobileField != null) {
                                                                                TextInputLayout name = (TextInputLayout) ViewBindings.findChildViewById(view, id = R.id.name);
                                                                                if (name != null) {
                                                                                    TextInputEditText nameField = (TextInputEditText) ViewBindings.findChildViewById(view, id = R.id.name_field);
                                                                                    if (nameField != null) {
                                                                                        NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id = R.id.nestedScrollView);
                                                                                        if (nestedScrollView != null) {
                                                                                            ProgressBar progressCircular = (ProgressBar) ViewBindings.findChildViewById(view, id = R.id.progressCircular);
                                                                                            if (progressCircular != null) {
                                                                                                MaterialButton saveContact = (MaterialButton) ViewBindings.findChildViewById(view, id = R.id.saveContact);
                                                                                                if (saveContact != null) {

                                                                                                    // Reached only when every child exists; the layout
                                                                                                    // root is cast to ConstraintLayout.
                                                                                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                                                                                    return new ActivityNonDabbUsersBinding(rootView, avatarImage, back, bio, bioField, designationField, dob, download, edit, header, location, locationField, mail, mailClick, mailField, mobile, mobileClick, mobileField, name, nameField, nestedScrollView, progressCircular, saveContact);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The resource name of the missing ID goes into the exception message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        NonDabbUsersBindingInflater() {
            super(0);
        }
    }

    /**
     * Opens a messaging app for the number currently in the mobile field.
     */
    private final class MobileClickListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object view) {
            invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Uses the trimmed field text rather than the extra, for example " 12345 " gives
            // "sms:12345".
            String uri = "sms:" + StringsKt.trim(String.valueOf(getBinding().mobileField.getText())).toString();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            // A VIEW intent with the URI as its data lets the system pick the app that handles it.
            startActivity(intent);
        }

        MobileClickListener() {
            super(1);
        }
    }

    /**
     * Opens a mail app addressed to the current content of the mail field.
     */
    private final class MailClickListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object view) {
            invoke((View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Builds a mailto URI from the trimmed field text, so surrounding spaces never reach
            // the address.
            String uri = "mailto:" + StringsKt.trim(String.valueOf(getBinding().mailField.getText())).toString();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        }

        MailClickListener() {
            super(1);
        }
    }

    @Override
    public void onBackPressed() {
        // System back finishes the screen directly rather than using the default back handling.
        finish();
    }
}
