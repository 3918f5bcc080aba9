/*
 * Collects a user's profile details on one screen and submits them through ConnectViewModel. On
 * create it loads the saved login identity from the "dabb" preferences into AppState, locks the
 * field that matches the sign-in type, registers four observers for profile and upload results,
 * and sets click handlers for the image picker, date picker, gender sheet and submit button. A
 * picked image comes back through onActivityResult, where it is shown, uploaded as multipart data
 * and its file name kept in imageFileName for the later profile submission. A Google sign-in
 * result fills the secondary email and signs in to Firebase. The gender field is not read from the
 * form, and the gender sheet's listeners receive this activity.
 */
package com.cymetro.dabb.view.activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import callbacks.ActivityObserver;
import callbacks.AuthFailureListener;
import callbacks.DatePickerListener;
import callbacks.EditTextReader;
import callbacks.GenderFemaleListener;
import callbacks.GenderMaleListener;
import callbacks.GenderOthersListener;
import callbacks.PrefsReader;

import extensions.ClickHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cymetro.dabb.R;
import com.cymetro.dabb.model.ResponseData;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.firestore.FirebaseFirestore;

import databinding.UserDetailsBinding;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import listeners.SignInSuccessListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import state.AppState;

import viewmodel.ConnectViewModel;

public final class UserDetailsActivity extends AppCompatActivity {

    /**
     * Set only after a successful image pick. Until then it stays null and imageFileName stays
     * empty.
     */
    public File imageFile;
    public FirebaseFirestore firestore;

    /**
     * Inflated on the first getBinding call. onCreate makes that call in setContentView, so every
     * later access uses the same views.
     */
    public final Lazy<UserDetailsBinding> binding =
            LazyKt.lazy(() -> UserDetailsBinding.inflate(getLayoutInflater()));

    /**
     * Resolved on the first getValue through this activity's ViewModel store and factory, so the
     * same ConnectViewModel is kept across configuration changes.
     */
    public final Lazy<ConnectViewModel> viewModel = new ViewModelLazy<>(
            Reflection.getOrCreateKotlinClass(ConnectViewModel.class),
            new ViewModelStoreProvider(this),
            new ViewModelFactoryProvider(this));

    /**
     * Request code shared by the permission request in onStart and the one in the upload click
     * handler.
     */
    public final int cameraPermissionCode = 100;
    /**
     * The form values below start as empty strings so the isEmpty checks at submit never meet
     * null. The submit click fills most of them.
     */
    public String name = "";
    public String email = "";
    public String cgpa = "";
    public String dob = "";
    public String gender = "";
    public String location = "";
    public String bio = "";
    public String secondaryEmail = "";
    /**
     * Sent with the profile. It stays empty if no image was picked before submitting.
     */
    public String imageFileName = "";
    public String mobileNumber = "";
    /**
     * Matched in onActivityResult to tell a Google sign-in result apart from an image picker
     * result.
     */
    public final int googleSignInRequestCode = 234;

    /**
     * One ActivityObserver class serves all four observers, told apart by the index 0 to 3. They
     * are attached to the view model's data in onCreate.
     */
    public final Observer<ResponseData> profileObserver = new ActivityObserver(this, 0);
    public final Observer<String> profileErrorObserver = new ActivityObserver(this, 1);
    public final Observer<ResponseData> uploadObserver = new ActivityObserver(this, 2);
    public final Observer<String> uploadErrorObserver = new ActivityObserver(this, 3);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());

        // Each call passes null as the default. A missing key reaches String.valueOf as null and
        // becomes the text "null", so such a userType matches neither branch below.
        SharedPreferences sharedPref = getSharedPreferences("dabb", MODE_PRIVATE);
        HashMap<String, String> userData = new HashMap<>();
        PrefsReader.readPreference(sharedPref, "number", null, userData, "number");
        PrefsReader.readPreference(sharedPref, "email", null, userData, "email");
        PrefsReader.readPreference(sharedPref, "password", null, userData, "password");
        PrefsReader.readPreference(sharedPref, "type", null, userData, "type");

        AppState.number = String.valueOf(userData.get("number"));
        AppState.email = String.valueOf(userData.get("email"));
        AppState.password = String.valueOf(userData.get("password"));
        AppState.userType = String.valueOf(userData.get("type"));
        // Observing with this activity as lifecycle owner means results are delivered only while
        // the screen is active.
        getViewModel().getProfileData().observe(this, profileObserver);
        getViewModel().getProfileErrorData().observe(this, profileErrorObserver);

        getViewModel().getUploadResult().observe(this, uploadObserver);
        getViewModel().getUploadError().observe(this, uploadErrorObserver);

        firestore = FirebaseFirestore.getInstance();
        // Objects.equals is used so the check cannot throw even if userType were null.
        if (Objects.equals(AppState.userType, "email")) {
            getBinding().mailField.setText(AppState.email);
            getBinding().mailField.setEnabled(false);
        } else if (Objects.equals(AppState.userType, "mobile")) {
            getBinding().mobileNumber.setText(AppState.number);
            getBinding().mobileNumber.setEnabled(false);
        }
        // Today's date is read once here and captured by the date picker handler as its initial
        // selection.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // With camera permission the picker opens with cropping. Without it, permission is
        // requested again, and because this class does not handle the permission result, the user
        // has to tap again after granting. Returning Unit.INSTANCE satisfies ClickHelper's Kotlin
        // function type.
        ClickHelper.setClickEvent(getBinding().uploadImage, view -> {
            int cameraPermission =
                    ContextCompat.checkSelfPermission(UserDetailsActivity.this, Manifest.permission.CAMERA);

            if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
                // Launch the image picker
                ImagePicker.Builder imagePicker = new ImagePicker.Builder(UserDetailsActivity.this);
                // Cropping is enabled before start. The picker's result comes back in
                // onActivityResult under ImagePicker.REQUEST_CODE.
                imagePicker.crop();
                imagePicker.start();
            } else if (ContextCompat.checkSelfPermission(UserDetailsActivity.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(UserDetailsActivity.this,
                        new String[]{Manifest.permission.CAMERA}, cameraPermissionCode);
            }
            return Unit.INSTANCE;
        });

        ClickHelper.setClickEvent(getBinding().dobField, view -> {
            // DatePickerListener receives this activity. The maximum date is the current time, so
            // future birth dates cannot be chosen.
            DatePickerDialog dialog = new DatePickerDialog(
                    UserDetailsActivity.this,
                    new DatePickerListener(UserDetailsActivity.this),
                    year,
                    month,
                    day);
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.show();
            return Unit.INSTANCE;
        });

        ClickHelper.setClickEvent(getBinding().genderField, view -> {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(UserDetailsActivity.this);
            // The sheet's layout is inflated without a parent, and the sheet can be dismissed by
            // back or an outside tap.
            bottomSheetDialog.setContentView(getLayoutInflater().inflate(R.layout.gender_layout, null));
            bottomSheetDialog.setCancelable(true);
            MaterialTextView male = bottomSheetDialog.findViewById(R.id.male);
            MaterialTextView female = bottomSheetDialog.findViewById(R.id.female);
            MaterialTextView others = bottomSheetDialog.findViewById(R.id.others);
            // Each option's listener gets both the sheet and this activity.
            ClickHelper.setClickEvent(male, new GenderMaleListener(bottomSheetDialog, UserDetailsActivity.this));
            ClickHelper.setClickEvent(female, new GenderFemaleListener(bottomSheetDialog, UserDetailsActivity.this));
            ClickHelper.setClickEvent(others, new GenderOthersListener(bottomSheetDialog, UserDetailsActivity.this));
            bottomSheetDialog.show();
            return Unit.INSTANCE;
        });

        // Reads every text field, then checks them in order. The first failure shows one toast and
        // stops. CGPA, location, bio and secondary email are not checked.
        ClickHelper.setClickEvent(getBinding().setProfile, view -> {
            name = EditTextReader.readFromEditText(getBinding().nameField);
            email = EditTextReader.readFromEditText(getBinding().mailField);
            cgpa = EditTextReader.readFromEditText(getBinding().cGpaField);
            dob = EditTextReader.readFromEditText(getBinding().dobField);
            location = EditTextReader.readFromEditText(getBinding().locationField);
            bio = EditTextReader.readFromEditText(getBinding().bioField);
            mobileNumber = EditTextReader.readFromEditText(getBinding().mobileNumber);
            secondaryEmail = EditTextReader.readFromEditText(getBinding().secmailField);
            if (name.isEmpty()) {
                AppState.INSTANCE.showToast(
                        this,
                        this.getResources().getString(R.string.enter_name));
            } else if (email.isEmpty()) {
                AppState.INSTANCE.showToast(
                        this,
                        this.getResources().getString(R.string.enter_your_email));
            } else if (!Pattern.compile("[a-zA-Z0-9._-]+@[a-z]+.+[a-z]+.+[a-z]+").matcher(email).matches()) {
                AppState.INSTANCE.showToast(
                        this,
                        this.getResources().getString(R.string.email_format_incorrect));
            } else if (mobileNumber.isEmpty() || mobileNumber.length() <= 9) {
                AppState.INSTANCE.showToast(
                        this,
                        this.getResources().getString(R.string.digit_number_required));
            } else if (dob.isEmpty()) {
                AppState.INSTANCE.showToast(
                        this,
                        this.getResources().getString(R.string.choose_dob));
            } else if (gender.isEmpty()) {
                AppState.INSTANCE.showToast(
                        this,
                        this.getResources().getString(R.string.choose_gender));
            } else {
                // Every input shown here and the submit button are disabled while the request
                // runs, which blocks a second submission.
                getBinding().progressCircular.setVisibility(android.view.View.VISIBLE);
                getBinding().setProfile.setEnabled(false);
                getBinding().uploadImage.setEnabled(false);
                getBinding().nameField.setEnabled(false);
                getBinding().mailField.setEnabled(false);
                getBinding().mobileNumber.setEnabled(false);
                getBinding().dobField.setEnabled(false);
                getBinding().genderField.setEnabled(false);
                getBinding().locationField.setEnabled(false);
                getBinding().secmailField.setEnabled(false);
                getBinding().bioField.setEnabled(false);

                String password;
                String type;
                // A mobile account sends the stored number in place of the field text and an empty
                // password. An email account sends the stored password. Any other type sends both
                // as empty. In every case the email typed in the form is what gets sent.
                if (Objects.equals(AppState.userType, "mobile")) {
                    mobileNumber = AppState.number;
                    password = "";
                    type = AppState.userType;
                } else if (Objects.equals(AppState.userType, "email")) {
                    password = AppState.password;
                    type = AppState.userType;
                } else {
                    password = "";
                    type = "";
                }
                // Arguments are positional, so their order must match submitProfile's parameter
                // order.
                getViewModel().submitProfile(
                        AppState.authHeader,
                        name,
                        mobileNumber,
                        password,
                        email,
                        imageFileName,
                        dob,
                        gender,
                        location,
                        bio,
                        type,
                        secondaryEmail,
                        cgpa);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Runs each time the screen becomes visible and asks for camera access only if it is not yet
     * granted.
     */
    @Override
    public void onStart() {
        super.onStart();
        int cameraPermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, cameraPermissionCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google sign-in and the image picker start activities for a result here.
        if (requestCode == googleSignInRequestCode || requestCode == ImagePicker.REQUEST_CODE) {
            // Both stay null unless the picker branch fills them.
            Uri imageUri = null;
            String error = null;
            // A sign-in result ends here; the branches below are the picker's.
            if (requestCode == googleSignInRequestCode) {
                try {
                    GoogleSignInAccount account =
                            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                    // Signed in successfully
                    Log.d("testing", "my email : " + account.getEmail());
                    Toast.makeText(this, account.getEmail(), Toast.LENGTH_SHORT).show();
                    getBinding().secmailField.setText(String.valueOf(account.getEmail()));
                    // The Google ID token is turned into a Firebase credential. Both outcome
                    // listeners run on the main thread.
                    AuthCredential creds = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                    Task<AuthResult> signInTask = FirebaseAuth.getInstance().signInWithCredential(creds);
                    signInTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, SignInSuccessListener.INSTANCE);
                    signInTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, AuthFailureListener.INSTANCE);
                } catch (ApiException e) {
                    e.printStackTrace();
                    Log.d("testing", "fail exeption : " + e.getMessage());
                }
                // Ends handling here so the picker branches never see a sign-in result.
                return;
            }
            // RESULT_ERROR shows the picker's "extra.error" text, or a fallback when it is absent.
            // Any other non-OK code, including a user cancel, shows "Task Cancelled".
            if (resultCode != RESULT_OK) {
                if (resultCode != ImagePicker.RESULT_ERROR) {
                    AppState.INSTANCE.showToast(this, "Task Cancelled");
                } else {
                    if (data != null) {
                        error = data.getStringExtra("extra.error");
                    }
                    AppState.INSTANCE.showToast(this, error == null ? "Unknown Error!" : error);
                }
            } else {
                if (data != null) {
                    imageUri = data.getData();
                }
                // The chosen image is loaded into profileImage with a circular crop.
                Glide.with(this).load(imageUri)
                        .apply(RequestOptions.circleCropTransform())
                        .into(getBinding().profileImage);

                String path = imageUri.getPath();
                imageFile = new File(path);
                imageFileName = imageFile.getName();
                RequestBody requestBody = RequestBody.create(imageFile, MediaType.parse("image/*"));
                MultipartBody.Part requestImage = MultipartBody.Part.createFormData(
                        "image",
                        imageFile.getName(),
                        requestBody);
                getViewModel().uploadImage(
                        AppState.authHeader,
                        requestImage);
            }
        }
    }

    /**
     * The first call creates or fetches the view model. Later calls return the same instance.
     */
    public final ConnectViewModel getViewModel() {
        return viewModel.getValue();
    }

    public final UserDetailsBinding getBinding() {
        return binding.getValue();
    }

    /**
     * finishAffinity closes this activity together with those below it that share its affinity, so
     * back leaves the flow instead of returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
