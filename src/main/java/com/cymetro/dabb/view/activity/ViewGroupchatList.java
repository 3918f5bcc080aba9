/*
 * Reads the chat id and group name from the intent, seeds the shared AppState.selectedTokens from
 * AppState.participants and subscribes two ViewGroupchatObserver instances to
 * ConnectionViewModel's live data. Each start requests the chat's connections; selectedUsers is
 * drawn by setupAdapter and trimmed by taps through ItemClickListener. Add opens
 * CreateGroupChatActivity while some dabb user is unselected; save sends the selected members to
 * DashboardViewModel.saveGroupChat, then copies selectedTokens into AppState.participants.
 */
package com.cymetro.dabb.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ViewGroupchatObserver;

import adapter.UserSelectAdapter;

import com.cymetro.dabb.R;
import com.cymetro.dabb.model.MapData;
import com.cymetro.dabb.model.User;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

import viewmodel.ConnectionViewModel;
import viewmodel.DashboardViewModel;

import base.BaseActivity;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import databinding.ActivityViewGroupchatListBinding;

import com.google.gson.JsonObject;

import kotlin.text.StringsKt;

import repository.ConnectionRepository;
import repository.ConnectionsCallback;

import state.AppState;
import config.Constants;

import extensions.ClickHelper;

import kotlin.LazyKt;

import network.ApiClient;

/**
 * Screen for editing an existing group chat's members. It seeds its selection from
 * AppState.participants and writes the saved selection back there.
 */
public final class ViewGroupchatList extends BaseActivity {

    /**
     * Mode value given to the user observer; the message observer is built with 1, so the two
     * ViewGroupchatObserver instances differ only in this argument.
     */
    public static final int INITIAL_STATE = 0;

    /**
     * Users shown in the recycler; it may hold several entries with one id, which setupAdapter
     * collapses, and SaveClickHandler keeps only entries whose selected flag is true.
     */
    public ArrayList<MapData> selectedUsers = new ArrayList<>();
    public ArrayList<MapData> availableUsers = new ArrayList<>();
    public ArrayList<String> participants = new ArrayList<>();

    /**
     * Empty until onCreate reads the required chatId extra; onStart sends it as firebase_token and
     * save passes it as the last saveGroupChat argument.
     */
    public String chatId = "";

    /**
     * Inflates the layout once, on the first getBinding call, and checks each required child in
     * turn; missingId holds the id of the last lookup, so if back is absent the chain stops there
     * and the exception names back.
     */
    public final Lazy bindingLazy = LazyKt.lazy(new Function0<ActivityViewGroupchatListBinding>() {

        public final ActivityViewGroupchatListBinding invoke() {
            View rootView = ViewGroupchatList.this.getLayoutInflater().inflate(R.layout.activity_view_groupchat_list, null, false);
            int missingId = R.id.add;
            AppCompatImageView add = (AppCompatImageView) ViewBindings.findChildViewById(rootView, missingId);
            if (add != null) {
                missingId = R.id.back;
                AppCompatImageButton back = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, missingId);
                if (back != null) {
                    missingId = R.id.groupName;
                    MaterialTextView groupName = (MaterialTextView) ViewBindings.findChildViewById(rootView, missingId);
                    if (groupName != null) {
                        missingId = R.id.removeListRecycler;
                        RecyclerView removeListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, missingId);
                        if (removeListRecycler != null) {
                            missingId = R.id.save;
                            MaterialTextView save = (MaterialTextView) ViewBindings.findChildViewById(rootView, missingId);
                            if (save != null) {
                                missingId = R.id.view;
                                View view = ViewBindings.findChildViewById(rootView, missingId);
                                if (view != null) {
                                    return new ActivityViewGroupchatListBinding((RelativeLayout) rootView, add, back, groupName, removeListRecycler, save, view);
                                }
                            }
                        }
                    }
                }
            }

            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
    });
    /**
     * ViewModelLazy resolves ConnectionViewModel on the first getChatViewModel call from this
     * activity's store and default factory, then returns that same instance for the store's
     * lifetime, including across configuration changes.
     */
    public final Lazy chatViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ConnectionViewModel.class), new ChatViewModelStoreProvider(this), new ChatViewModelFactoryProvider(this));
    /**
     * Resolved the same way but only when the save button runs, so opening the screen alone does
     * not create DashboardViewModel.
     */
    public final Lazy groupViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(DashboardViewModel.class), new GroupViewModelStoreProvider(this), new GroupViewModelFactoryProvider(this));

    public final Observer<ArrayList<MapData>> userObserver = new ViewGroupchatObserver(this, INITIAL_STATE);
    public final Observer<String> messageObserver = new ViewGroupchatObserver(this, 1);

    public final ConnectionViewModel getChatViewModel() {
        return (ConnectionViewModel) this.chatViewModelLazy.getValue();
    }

    public final ActivityViewGroupchatListBinding getBinding() {
        return (ActivityViewGroupchatListBinding) this.bindingLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getBinding().rootView);
        Bundle extras = this.getIntent().getExtras();
        // The intent must carry extras and a chatId string or onCreate fails fast; groupName may
        // be null, which leaves the title empty.
        Intrinsics.checkNotNull(extras);
        String name = extras.getString("groupName");
        String chatIdExtra = extras.getString("chatId");
        Intrinsics.checkNotNull(chatIdExtra);
        this.chatId = chatIdExtra;
        this.getBinding().groupName.setText(name);
        // AppState lists are static, so both are cleared before refilling to drop entries from
        // earlier visits; for participants [me, A, B] the result is selectedTokens [A, B] and
        // participants [me, A, B].
        AppState.selectedTokens.clear();
        this.participants.clear();
        AppState.selectedTokens.addAll(AppState.participants);
        AppState.selectedTokens.remove(Constants.currentUser); // the user is no member to add or select
        this.participants.addAll(AppState.participants);
        Log.d("Devon", "participants size: " + AppState.participants.size());
        // Both observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        this.getChatViewModel().usersData.getValue().observe(this, this.userObserver);
        this.getChatViewModel().messageLiveData.getValue().observe(this, this.messageObserver);
        AppCompatImageButton backButton = this.getBinding().back;
        Intrinsics.checkNotNullExpressionValue(backButton, "binding.back");
        ClickHelper.setClickListener(backButton, new ViewGroupchatList.BackClickHandler());
        AppCompatImageView addButton = this.getBinding().add;
        Intrinsics.checkNotNullExpressionValue(addButton, "binding.add");
        ClickHelper.setClickListener(addButton, new ViewGroupchatList.AddClickHandler());
        MaterialTextView saveButton = this.getBinding().save;
        Intrinsics.checkNotNullExpressionValue(saveButton, "binding.save");
        ClickHelper.setClickListener(saveButton, new ViewGroupchatList.SaveClickHandler());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the return from CreateGroupChatActivity, so the list is
        // requested again each time with sort "2".
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("firebase_token", this.chatId);
        jsonObject.addProperty("sort", "2");
        ConnectionRepository repository = this.getChatViewModel().repository;
        // The call is enqueued, so onStart returns before any reply, which goes to a
        // ConnectionsCallback built around the view model's repository.
        ApiClient.Provider.getService().fetchConnections(jsonObject).enqueue(new ConnectionsCallback(repository));
    }

    /**
     * Builds a fresh UserSelectAdapter on every call, so after ItemClickListener removes a user
     * the recycler shows the shortened list.
     */
    public final void setupAdapter() {
        RecyclerView recycler = this.getBinding().removeListRecycler;
        // keep only the first entry for each user id
        HashSet<Object> ids = new HashSet<>();
        ArrayList<MapData> distinctUsers = new ArrayList<>();
        for (MapData user : this.selectedUsers) {
            // HashSet.add returns false for an id already seen, so for A(id 1), B(id 2), A2(id 1)
            // only A and B are shown.
            if (ids.add(user.getId())) {
                distinctUsers.add(user);
            }
        }
        recycler.setAdapter(new UserSelectAdapter(distinctUsers, new ItemClickListener(this), false));
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    final class BackClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
        public BackClickHandler() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            ViewGroupchatList.this.finish();
            return Unit.INSTANCE;
        }
    }

    /**
     * Counts dabb users in availableUsers, case-insensitively, and compares the count with the
     * size of AppState.selectedTokens; with 3 dabb users and 3 selected tokens it shows the
     * message instead of opening the picker.
     */
    final class AddClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
        public AddClickHandler() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            int dabbUsers = 0;
            for (MapData data : ViewGroupchatList.this.availableUsers) {
                if (StringsKt.equals(data.getUserType(), "dabb", true)) {
                    dabbUsers++;
                }
            }
            if (dabbUsers != AppState.selectedTokens.size()) {
                // open the picker only when some dabb user is not selected yet
                for (MapData data : ViewGroupchatList.this.availableUsers) {
                    if (StringsKt.equals(data.getUserType(), "dabb", true)) {
                        // The first dabb user whose token is missing from selectedTokens launches
                        // CreateGroupChatActivity with the addNew extra once; if the counts differ
                        // but every dabb token is already selected, nothing happens.
                        if (!CollectionsKt.contains(AppState.selectedTokens, data.getFireStoreToken())) {
                            ViewGroupchatList.this.startActivity(new Intent(ViewGroupchatList.this,
                                    CreateGroupChatActivity.class).putExtra("addNew", "addNew"));
                            break;
                        }
                    }
                }
            } else {
                AppState.INSTANCE.showMessage(ViewGroupchatList.this, "No new user's to add");
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Saving needs at least one selected token and at least one entry in AppState.userDetails,
     * whose first entry supplies the current user's name and image.
     */
    final class SaveClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
        public SaveClickHandler() {
            super(1);
        }

        @Override
        public Unit invoke(View it) {
            if (!AppState.selectedTokens.isEmpty()) {
                ArrayList<User> members = new ArrayList<>();
                ArrayList<String> memberTokens = new ArrayList<>();
                String userToken = Constants.currentUser;
                ArrayList<User> details = AppState.userDetails;
                String name = details.get(0).getName();
                String image = details.get(0).getImage();
                User user = new User(userToken, name, image);
                User emptyUser = new User("", "", "");
                // memberTokens starts with the current user, while members lists only the others;
                // for selected A and unselected B the result is memberTokens [me, A] and members
                // [A].
                memberTokens.add(Constants.currentUser);
                for (MapData data : ViewGroupchatList.this.selectedUsers) {
                    Boolean selected = data.getSelected();
                    // Every entry needs a non-null selected flag, and each selected one a token,
                    // name and image, or the save fails fast.
                    Intrinsics.checkNotNull(selected);
                    if (selected) {
                        String fireStoreToken = data.getFireStoreToken();
                        Intrinsics.checkNotNull(fireStoreToken);
                        memberTokens.add(fireStoreToken);
                        String memberToken = data.getFireStoreToken();
                        String memberName = data.getName();
                        Intrinsics.checkNotNull(memberName);
                        String memberImage = data.getImage();
                        Intrinsics.checkNotNull(memberImage);
                        members.add(new User(memberToken, memberName, memberImage));
                    }
                }
                ((DashboardViewModel) ViewGroupchatList.this.groupViewModelLazy.getValue())
                        .saveGroupChat(user, emptyUser, "", members, memberTokens, "", false, ViewGroupchatList.this.chatId);
                // participants becomes a copy of selectedTokens rather than memberTokens, so the
                // current user token removed in onCreate is not put back here before the screen
                // closes.
                AppState.participants.clear();
                AppState.participants.addAll(AppState.selectedTokens);
                ViewGroupchatList.this.finish();
            } else {
                AppState.INSTANCE.showMessage(ViewGroupchatList.this, "Select user's");
            }
            return Unit.INSTANCE;
        }
    }
}
