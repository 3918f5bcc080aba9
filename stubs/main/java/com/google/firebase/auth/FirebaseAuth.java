// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which is not available
// here: users kept in memory, anonymous sign-in and sign-in with a provider's credential, each
// user with its own uid.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** The user of each credential ("provider:token") that has signed in. */
    private final Map<String, FirebaseUser> credentialUsers = new HashMap<>();
    private FirebaseUser currentUser;

    FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in a new anonymous user, or gives back the anonymous user already signed in. */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null || !currentUser.isAnonymous()) {
            currentUser = new FirebaseUser(newUid(), true);
        }
        // Here and in signInWithCredential, the task is already complete; Firebase's finishes
        // later, after a network call.
        return Tasks.forResult(new SignInResult(currentUser));
    }

    /** Signs in the user of the credential: the same credential always gives the same user. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String key = credential.getProvider() + ":" + credential.token;
        FirebaseUser user = credentialUsers.get(key);
        if (user == null) {
            user = new FirebaseUser(newUid(), false);
            credentialUsers.put(key, user);
        }
        currentUser = user;
        return Tasks.forResult(new SignInResult(user));
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    private static final class SignInResult implements AuthResult {
        private final FirebaseUser user;

        SignInResult(FirebaseUser user) {
            this.user = user;
        }

        @Override
        public FirebaseUser getUser() {
            return user;
        }
    }
}
