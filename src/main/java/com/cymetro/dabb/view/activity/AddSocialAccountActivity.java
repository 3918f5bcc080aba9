/*
 * Shows a screen with a back button and a link list, and a dialog for adding, replacing, renaming
 * or removing a file stored in Firebase Storage. In onCreate the activity registers ten
 * ActivityObserver instances on ConnectionViewModel's LiveData. In onStart it asks for camera
 * permission, requests the link list for AppState.userId through fetchAddLinks, and signs in
 * anonymously. showUploadDialog binds the dialog views to fields, and showProgress, hideProgress
 * and the icon update in onActivityResult all use those fields, so they need a dialog to have been
 * opened first. onActivityResult sets uri and fileSelected, and the connect button reads them to
 * decide whether to upload.
 */
package com.cymetro.dabb.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import callbacks.ActivityObserver;
import callbacks.AuthStateListener;
import callbacks.EditTextReader;
import callbacks.ImagesClickListener;
import callbacks.PdfClickListener;
import callbacks.StorageCompleteListener;
import callbacks.UploadSuccessListener;
import callbacks.VideoClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.cymetro.dabb.R;
import com.cymetro.dabb.model.AddLinks;
import com.cymetro.dabb.model.ResponseData;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.google.gson.JsonObject;

import databinding.ActivityAddSocialAccountBinding;

import extensions.ClickHelper;

import java.io.InputStream;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import network.ApiClient;

import repository.AddLinksCallback;
import repository.ConnectionRepository;
import repository.FileUploadListener;
import repository.StatusListener;

import state.AppState;

import viewmodel.ConnectionViewModel;

public final class AddSocialAccountActivity extends AppCompatActivity {
    /**
     * Supplies the image shown in the dialog icon, in both showUploadDialog and onActivityResult;
     * when it is null, Glide is given a null model.
     */
    public AddLinks.DigitalData digitalData;
    public AddLinks addLinks;
    public MaterialTextView socialMediaName;
    public MaterialTextView remove;
    public AppCompatImageButton closeButton;
    public AppCompatImageView socialMediaIcon;
    public TextInputEditText mailField;
    public MaterialButton connectButton;
    public ProgressBar progressCircular;
    public StorageReference storage;
    /**
     * Set to true in this file only by onActivityResult, after uri is assigned and the file passes
     * the size check, so when it is true getUri does not throw. It is cleared by the close button
     * and by hideProgress, and connect uses it to choose between uploading and renaming.
     */
    public boolean fileSelected;
    public AlertDialog dialogPopUp;
    public Uri uri;
    public FirebaseAuth firebaseAuth;
    /**
     * Makes connect add ".pdf" to a typed name that lacks it; cleared together with fileSelected.
     */
    public boolean isPdf;
    /**
     * Inflates and binds the activity layout on the first getBinding call, which is the
     * setContentView call in onCreate.
     */
    public final Lazy bindingLazy;
    /**
     * Resolves the ConnectionViewModel from the activity's ViewModelStore on first use, so later
     * calls return the same instance.
     */
    public final Lazy viewModelLazy;
    /**
     * Holds the name typed into the dialog, read when connect is pressed; hideProgress resets it
     * to "".
     */
    public String fileName;
    /**
     * Compared with the request code in onActivityResult; results with any other code are ignored
     * there.
     */
    public final int pickFileRequestCode;
    /**
     * Passed with the camera permission request in onStart.
     */
    public final int permissionRequestCode;
    /**
     * Each of the ten observers below is an ActivityObserver built in the constructor with this
     * activity and a distinct index from 0 to 9, and onCreate attaches each one to its own
     * LiveData.
     */
    public final Observer<ArrayList<AddLinks>> linksObserver;
    public final Observer<String> userIdObserver;
    public final Observer<ResponseData> responseObserver;
    public final Observer<String> errorObserver;
    public final Observer<String> messageObserver;
    public final Observer<ResponseData> statusObserver;
    public final Observer<ResponseData> linkResponseObserver;
    public final Observer<String> tokenObserver;
    public final Observer<ResponseData> deleteResponseObserver;
    public final Observer<String> stringObserver;

    /**
     * Static helper that locks the dialog while an upload runs: it disables close, the name field
     * and connect, and shows the spinner. hideProgress reverses this, and each upload failure
     * handler in this file calls hideProgress. Calling it before showUploadDialog has bound the
     * views throws UninitializedPropertyAccessException.
     */
    public static final void showProgress(AddSocialAccountActivity activity) {
        ImageButton button = activity.closeButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("close");
            throw null;
        }
        button.setEnabled(false);
        EditText text = activity.mailField;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mailField");
            throw null;
        }
        text.setEnabled(false);
        Button connect = activity.connectButton;
        if (connect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connect");
            throw null;
        }
        connect.setEnabled(false);
        ProgressBar bar = activity.progressCircular;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressCircular");
            throw null;
        }
        bar.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new dialog on each call and rebinds every dialog field, so the helpers act on the
     * dialog shown most recently. An empty linkId opens the dialog in add mode, and any other
     * value opens it in edit mode for the file at fileUrl, named fileName. The dialog cannot be
     * cancelled, so in this file only the close button and hideProgress dismiss it.
     */
    public final void showUploadDialog(String hint, String platform, String fileUrl, String linkId, String fileName) {
        // The content root is passed only so the inflated view gets layout params; attachToRoot is
        // false, and the dialog holds the view instead.
        ViewGroup group = findViewById(android.R.id.content);
        View view = LayoutInflater.from(this).inflate(R.layout.upload_file_dialog, group, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(false);
        dialogPopUp = builder.create();
        // Each lookup is checked for null, so a layout that lacks one of these ids fails here with
        // a NullPointerException rather than later in a listener.
        View nameView = view.findViewById(R.id.socialMediaName);
        Intrinsics.checkNotNull(nameView);
        socialMediaName = (MaterialTextView) nameView;
        View removeView = view.findViewById(R.id.remove);
        Intrinsics.checkNotNull(removeView);
        remove = (MaterialTextView) removeView;
        View closeView = view.findViewById(R.id.close);
        Intrinsics.checkNotNull(closeView);
        closeButton = (AppCompatImageButton) closeView;
        View iconView = view.findViewById(R.id.socialMediaIcon);
        Intrinsics.checkNotNull(iconView);
        socialMediaIcon = (AppCompatImageView) iconView;
        View mailView = view.findViewById(R.id.mail_field);
        Intrinsics.checkNotNull(mailView);
        mailField = (TextInputEditText) mailView;
        View connectView = view.findViewById(R.id.connect);
        Intrinsics.checkNotNull(connectView);
        connectButton = (MaterialButton) connectView;
        View progressView = view.findViewById(R.id.progressCircular);
        Intrinsics.checkNotNull(progressView);
        progressCircular = (ProgressBar) progressView;
        View linkAccountsView = view.findViewById(R.id.linkAccounts);
        Intrinsics.checkNotNull(linkAccountsView);
        ((TextInputLayout) linkAccountsView).setHint(hint);
        // A non-empty id means an existing file is being edited
        if (linkId.length() > 0) {
            EditText text = mailField;
            if (text == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mailField");
                throw null;
            }
            // Pre-fills the name field with the stored name, so pressing connect without typing
            // keeps that name.
            text.setText(fileName);
            // Only a lowercase ".pdf" suffix sets isPdf. On connect the suffix is added to a typed
            // name that lacks it, so "a" and "a.pdf" both save "a.pdf".
            if (StringsKt.endsWith(fileName, ".pdf", false)) {
                isPdf = true;
            }
            // Shows the digitalData image in the icon, with R.drawable.ic_insta as the
            // placeholder.
            RequestManager manager = Glide.with(this);
            AddLinks.DigitalData data = digitalData;
            RequestBuilder<Drawable> request = manager.load(data != null ? data.getImage() : null)
                    .placeholder(R.drawable.ic_insta);
            AppCompatImageView icon = socialMediaIcon;
            if (icon == null) {
                Intrinsics.throwUninitializedPropertyAccessException("socialMediaIcon");
                throw null;
            }
            request.into(icon);
            TextView removeText = remove;
            if (removeText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("remove");
                throw null;
            }
            // The remove action and the update label appear only in edit mode; in add mode they
            // keep the layout's defaults.
            removeText.setVisibility(View.VISIBLE);
            Button button = connectButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("connect");
                throw null;
            }
            button.setText(getResources().getString(R.string.update_file));
        }
        AppCompatImageView icon = socialMediaIcon;
        if (icon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("socialMediaIcon");
            throw null;
        }
        // Tapping the icon opens a cancelable bottom sheet with images, video and PDF options, and
        // each option's listener gets this activity and the sheet.
        final class IconClickListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                AddSocialAccountActivity activity = AddSocialAccountActivity.this;
                BottomSheetDialog dialog = new BottomSheetDialog(activity);
                dialog.setContentView(activity.getLayoutInflater()
                        .inflate(R.layout.bottom_file_selection_sheet, null));
                dialog.setCancelable(true);
                View imagesView = dialog.findViewById(R.id.images);
                Intrinsics.checkNotNull(imagesView);
                MaterialTextView images = (MaterialTextView) imagesView;
                View videoView = dialog.findViewById(R.id.video);
                Intrinsics.checkNotNull(videoView);
                MaterialTextView video = (MaterialTextView) videoView;
                View pdfView = dialog.findViewById(R.id.pdf);
                Intrinsics.checkNotNull(pdfView);
                MaterialTextView pdf = (MaterialTextView) pdfView;
                ClickHelper.setClickListener(images, new ImagesClickListener(activity, dialog));
                ClickHelper.setClickListener(video, new VideoClickListener(activity, dialog));
                ClickHelper.setClickListener(pdf, new PdfClickListener(activity, dialog));
                dialog.show();
                return Unit.INSTANCE;
            }

            public IconClickListener() {
                super(1);
            }
        }
        ClickHelper.setClickListener(icon, new IconClickListener());
        AppCompatImageButton close = closeButton;
        if (close == null) {
            Intrinsics.throwUninitializedPropertyAccessException("close");
            throw null;
        }
        // Clears the picked-file flags so the next dialog starts without a file. fileName is left
        // as it is, but connect reads it again from the field before using it.
        final class CloseClickListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                AddSocialAccountActivity activity = AddSocialAccountActivity.this;
                activity.fileSelected = false;
                activity.isPdf = false;
                activity.getDialogPopUp().dismiss();
                return Unit.INSTANCE;
            }

            public CloseClickListener() {
                super(1);
            }
        }
        ClickHelper.setClickListener(close, new CloseClickListener());
        MaterialTextView removeText = remove;
        if (removeText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remove");
            throw null;
        }
        // Deletes the stored object at fileUrl. Only on success, and on the main thread,
        // UploadSuccessListener runs with platform and the fileName and fileUrl parameters; this
        // fileName is the method parameter, not the field. No failure listener is attached and
        // showProgress is not called, so a failed delete leaves the dialog as it was.
        final class RemoveClickListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                AddSocialAccountActivity.this.setStorage(FirebaseStorage.getInstance().getReferenceFromUrl(fileUrl));
                StorageReference storageRef = AddSocialAccountActivity.this.getStorage();
                Task<Void> task = storageRef.delete();
                AddSocialAccountActivity activity = AddSocialAccountActivity.this;
                UploadSuccessListener listener = new UploadSuccessListener(activity, platform, fileName, fileUrl);
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
                return Unit.INSTANCE;
            }

            public RemoveClickListener() {
                super(1);
            }
        }
        ClickHelper.setClickListener(removeText, new RemoveClickListener());
        MaterialButton connect = connectButton;
        if (connect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connect");
            throw null;
        }
        // Checks the input and chooses the action. In edit mode: an empty name shows a toast; with
        // a picked file, the new file is uploaded and then the old one is deleted; without a
        // picked file, the view model renames the file. In add mode: an empty name or no picked
        // file shows a toast; otherwise the file is uploaded under "stage".
        final class ConnectClickListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                AddSocialAccountActivity activity = AddSocialAccountActivity.this;
                TextInputEditText text = activity.mailField;
                if (text == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mailField");
                    throw null;
                }
                // Reads the current text each time connect is pressed; the check on the next lines
                // throws if the reader returns null.
                activity.fileName = EditTextReader.readFromEditText(text);
                if (linkId.length() > 0) {
                    String currentName = activity.fileName;
                    Intrinsics.checkNotNull(currentName);
                    if (currentName.length() != 0) {
                        // Example: with isPdf true, "report" becomes "report.pdf", while
                        // "report.pdf" stays as it is.
                        if (activity.isPdf && !StringsKt.endsWith(activity.fileName, ".pdf", false)) {
                            activity.fileName = new StringBuilder().append(activity.fileName).append(".pdf").toString();
                        }
                        if (activity.fileSelected) {
                            // Replace the stored file: upload the new one, then delete the old one
                            activity.setStorage(FirebaseStorage.getInstance().getReferenceFromUrl(fileUrl));
                            // Keeps the old reference in a local variable, because storage is
                            // overwritten with the new path just below, and the success callback
                            // still has to reach the old object.
                            StorageReference oldRef = activity.getStorage();
                            // Locks the dialog before the upload starts, so the file cannot be
                            // changed while the upload runs.
                            showProgress(activity);
                            // Replacements are stored directly under the user id, not under
                            // "stage" as new files are in the add branch.
                            StorageReference userRef = FirebaseStorage.getInstance().getReference().child(AppState.userId);
                            String newName = activity.fileName;
                            Intrinsics.checkNotNull(newName);
                            activity.setStorage(userRef.child(newName));
                            StorageReference storageRef = activity.getStorage();
                            // putFile reads getUri, which is set because fileSelected is true only
                            // after onActivityResult has assigned uri.
                            UploadTask uploadTask = storageRef.putFile(activity.getUri());
                            uploadTask.addOnSuccessListener(new StorageCompleteListener(storageRef, activity, platform));
                            // A file kept under the same name was overwritten by the upload itself.
                            uploadTask.addOnSuccessListener(snapshot -> {
                                // Example: old "a.pdf" and new "a.pdf" give equal references, so
                                // nothing is deleted; a new name "b.pdf" deletes the old "a.pdf".
                                if (!oldRef.equals(storageRef)) oldRef.delete().addOnSuccessListener(TaskExecutors.MAIN_THREAD, StatusListener.INSTANCE);
                            });
                            // On failure, hideProgress unlocks and closes the dialog and resets
                            // the name and flags, and the exception message is shown as a toast.
                            uploadTask.addOnFailureListener(e -> { activity.hideProgress(); AppState.INSTANCE.showToast(activity, e.getMessage()); });
                        } else {
                            ConnectionViewModel viewModel = activity.getViewModel();
                            String currentUserId = AppState.userId;
                            // A null user id is sent as "" here, whereas the upload paths pass
                            // AppState.userId to child() unchanged.
                            String userIdValue = currentUserId == null ? "" : currentUserId;
                            String newName = activity.fileName;
                            Intrinsics.checkNotNull(newName);
                            // Rename without upload: the view model gets the existing fileUrl, the
                            // new name and the action "update".
                            viewModel.updateFile(platform, userIdValue, newName, fileUrl, "update");
                        }
                    } else {
                        // The toast is the enter_username string followed by " FileName".
                        AppState.INSTANCE.showToast(activity,
                                new StringBuilder().append(activity.getResources()
                                        .getString(R.string.enter_username)).append(" FileName").toString());
                    }
                } else {
                    String currentName = activity.fileName;
                    Intrinsics.checkNotNull(currentName);
                    if (currentName.length() != 0) {
                        // Add mode requires a picked file, because there is no stored file to fall
                        // back on.
                        if (!activity.fileSelected) {
                            String message = activity.getResources().getString(R.string.add_file);
                            AppState.INSTANCE.showToast(activity, message);
                        } else {
                            if (activity.isPdf && !StringsKt.endsWith(activity.fileName, ".pdf", false)) {
                                activity.fileName = new StringBuilder().append(activity.fileName).append(".pdf").toString();
                            }
                            showProgress(activity);
                            // New files are uploaded under stage/<userId>/<name>.
                            StorageReference userRef = FirebaseStorage.getInstance().getReference().child("stage")
                                    .child(AppState.userId);
                            String newName = activity.fileName;
                            Intrinsics.checkNotNull(newName);
                            activity.setStorage(userRef.child(newName));
                            StorageReference storageRef = activity.getStorage();
                            UploadTask uploadTask = storageRef.putFile(activity.getUri());
                            // Unlike the replace path, the success listener gets only the
                            // reference and the activity, not the platform.
                            uploadTask.addOnSuccessListener(new FileUploadListener(storageRef, activity));
                            uploadTask.addOnFailureListener(e -> { activity.hideProgress(); AppState.INSTANCE.showToast(activity, e.getMessage()); });
                        }
                    } else {
                        AppState.INSTANCE.showToast(activity,
                                new StringBuilder().append(activity.getResources()
                                        .getString(R.string.enter_username)).append(" FileName").toString());
                    }
                }
                return Unit.INSTANCE;
            }

            public ConnectClickListener() {
                super(1);
            }
        }
        ClickHelper.setClickListener(connect, new ConnectClickListener());
        // The dialog is shown only after every listener is attached.
        getDialogPopUp().show();
    }

    /**
     * Sends {"userid": id}, using "" when AppState.userId is null, and enqueues the call. The
     * result comes back later through AddLinksCallback, which holds the view model's repository,
     * not as a return value. onStart calls this method, so the list is requested again each time
     * the activity starts.
     */
    public final void fetchAddLinks() {
        ConnectionViewModel viewModel = getViewModel();
        String currentUserId = AppState.userId;
        if (currentUserId == null) {
            currentUserId = "";
        }
        ConnectionRepository repository = viewModel.repository;
        JsonObject json = new JsonObject();
        json.addProperty("userid", currentUserId);
        ApiClient.Provider.getService().getAddLinks(json).enqueue(new AddLinksCallback(repository));
    }

    /**
     * Handles the file picker. Only content URIs are size-checked and accepted, so a file picked
     * with any other scheme leaves fileSelected unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code or with a result other than RESULT_OK are ignored. For
        // an accepted result, a null Intent or data URI throws here.
        if (requestCode == pickFileRequestCode && resultCode == RESULT_OK) {
            Intrinsics.checkNotNull(data);
            Uri selected = data.getData();
            Intrinsics.checkNotNull(selected);
            uri = selected;
            // String.valueOf turns a null scheme into "null", so the content check below rejects a
            // URI with no scheme.
            String scheme = String.valueOf(getUri().getScheme());
            System.out.println("Scheme type " + scheme);
            if (Intrinsics.areEqual(scheme, "content")) {
                int available;
                // The size is taken from available() on a freshly opened stream. If opening or
                // reading throws, the size becomes 0, and the file passes the size check.
                try {
                    InputStream stream = getApplicationContext().getContentResolver().openInputStream(getUri());
                    Intrinsics.checkNotNull(stream);
                    available = stream.available();
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    available = 0;
                }
                // Files of 10 MB and more are rejected
                if (available / 1024 / 1024 >= 10) {
                    String message = getResources().getString(R.string.less);
                    AppState.INSTANCE.showToast(this, message);
                } else {
                    fileSelected = true;
                    String path = getUri().getPath();
                    Intrinsics.checkNotNull(path);
                    // Reloads the icon after a file is accepted. This throws if no dialog has
                    // bound socialMediaIcon yet.
                    RequestManager manager = Glide.with(this);
                    AddLinks.DigitalData digital = digitalData;
                    RequestBuilder<Drawable> request = manager.load(digital != null ? digital.getImage() : null)
                            .placeholder(R.drawable.ic_insta);
                    AppCompatImageView icon = socialMediaIcon;
                    if (icon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("socialMediaIcon");
                        throw null;
                    }
                    request.into(icon);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getBinding inflates the layout here, on its first call.
        setContentView(getBinding().root);
        // Must be set before onStart, which throws if it is still null.
        firebaseAuth = FirebaseAuth.getInstance();
        // Each observer is attached with this activity as lifecycle owner, so it receives updates
        // only while the activity is active, and it is removed when the activity is destroyed.
        getViewModel().linksLiveData.getValue().observe(this, linksObserver);
        getViewModel().userIdLiveData.getValue().observe(this, userIdObserver);
        getViewModel().statusLiveData.getValue().observe(this, statusObserver);
        getViewModel().tokenLiveData.getValue().observe(this, tokenObserver);
        getViewModel().deleteResponseLiveData.getValue().observe(this, deleteResponseObserver);
        getViewModel().stringLiveData.getValue().observe(this, stringObserver);
        getViewModel().responseLiveData.getValue().observe(this, responseObserver);
        getViewModel().errorLiveData.getValue().observe(this, errorObserver);
        getViewModel().linkResponseLiveData.getValue().observe(this, linkResponseObserver);
        getViewModel().messageLiveData.getValue().observe(this, messageObserver);
        // The back button finishes the activity, as onBackPressed does.
        AppCompatImageButton back = getBinding().back;
        final class BackClickListener extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                AddSocialAccountActivity.this.finish();
                return Unit.INSTANCE;
            }

            public BackClickListener() {
                super(1);
            }
        }
        ClickHelper.setClickListener(back, new BackClickListener());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The permission request is asynchronous; the link fetch and the sign-in below run whether
        // or not it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, permissionRequestCode);
        }
        fetchAddLinks();
        if (firebaseAuth == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAuth");
            throw null;
        }
        if (firebaseAuth == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseAuth");
            throw null;
        }
        // Signs in anonymously each time the activity starts. Because the listener is bound to the
        // activity, it is removed when the activity stops.
        firebaseAuth.signInAnonymously().addOnCompleteListener(this, new AuthStateListener(this));
    }

    /**
     * Only sets up the lazy holders and constants here; no view is inflated and no view model is
     * created until getBinding or getViewModel is first called.
     */
    public AddSocialAccountActivity() {
        final class BindingInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = AddSocialAccountActivity.this.getLayoutInflater()
                        .inflate(R.layout.activity_add_social_account, null, false);
                // id follows the view being checked, so the error names the first missing view.
                // For example, if addLink is present but addLinkRecycler is missing, the message
                // names addLinkRecycler.
                int id = R.id.addLink;
                MaterialTextView addLink = ViewBindings.findChildViewById(view, R.id.addLink);
                if (addLink != null) {
                    id = R.id.addLinkRecycler;
                    RecyclerView addLinkRecycler = ViewBindings.findChildViewById(view, R.id.addLinkRecycler);
                    if (addLinkRecycler != null) {
                        id = R.id.back;
                        AppCompatImageButton back = ViewBindings.findChildViewById(view, R.id.back);
                        if (back != null) {
                            // The root view must be a ConstraintLayout, or this cast fails.
                            return new ActivityAddSocialAccountBinding((ConstraintLayout) view, addLink, addLinkRecycler, back);
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            public BindingInitializer() {
                super(0);
            }
        }
        bindingLazy = LazyKt.lazy(new BindingInitializer());
        DefaultFactoryProvider factoryProvider = new DefaultFactoryProvider(this);
        // The store and the factory are both read lazily from this activity when the view model is
        // first requested.
        viewModelLazy = new ViewModelLazy<ConnectionViewModel>(
                Reflection.getOrCreateKotlinClass(ConnectionViewModel.class),
                new ViewModelStoreProvider(this), factoryProvider);
        fileName = "";
        pickFileRequestCode = 1;
        permissionRequestCode = 100;
        linksObserver = new ActivityObserver(this, 0);
        userIdObserver = new ActivityObserver(this, 1);
        responseObserver = new ActivityObserver(this, 2);
        errorObserver = new ActivityObserver(this, 3);
        messageObserver = new ActivityObserver(this, 4);
        statusObserver = new ActivityObserver(this, 5);
        linkResponseObserver = new ActivityObserver(this, 6);
        tokenObserver = new ActivityObserver(this, 7);
        deleteResponseObserver = new ActivityObserver(this, 8);
        stringObserver = new ActivityObserver(this, 9);
    }

    /**
     * Undoes showProgress, clears the entered name and the picked file's flags, so the next dialog
     * does not inherit them, and closes the dialog. It needs dialogPopUp and the dialog views to be
     * set already.
     */
    public final void hideProgress() {
        fileName = "";
        fileSelected = false;
        isPdf = false;
        // Dismisses the dialog first; the views are re-enabled afterwards so a later showProgress
        // starts from an enabled state.
        getDialogPopUp().dismiss();
        ImageButton button = closeButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("close");
            throw null;
        }
        button.setEnabled(true);
        EditText text = mailField;
        if (text == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mailField");
            throw null;
        }
        text.setEnabled(true);
        Button connect = connectButton;
        if (connect == null) {
            Intrinsics.throwUninitializedPropertyAccessException("connect");
            throw null;
        }
        connect.setEnabled(true);
        ProgressBar bar = progressCircular;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressCircular");
            throw null;
        }
        bar.setVisibility(View.GONE);
    }

    /**
     * Resolves the ViewModelLazy, so the first call creates or fetches ConnectionViewModel and
     * later calls reuse it.
     */
    public final ConnectionViewModel getViewModel() {
        return (ConnectionViewModel) viewModelLazy.getValue();
    }

    public final ActivityAddSocialAccountBinding getBinding() {
        return (ActivityAddSocialAccountBinding) bindingLazy.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException until showUploadDialog has built a dialog.
     */
    public final AlertDialog getDialogPopUp() {
        AlertDialog dialog = dialogPopUp;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogPopUp");
            throw null;
        }
        return dialog;
    }

    /**
     * Returns the reference set most recently; the remove and connect paths each call setStorage
     * before reading it.
     */
    public final StorageReference getStorage() {
        StorageReference reference = storage;
        if (reference == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storage");
            throw null;
        }
        return reference;
    }

    /**
     * Throws until onActivityResult has accepted a picked result.
     */
    public final Uri getUri() {
        Uri current = uri;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uri");
            throw null;
        }
        return current;
    }

    public final void setStorage(StorageReference reference) {
        storage = reference;
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
