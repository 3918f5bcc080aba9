// Stand-in for Firebase Authentication (not available here): the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    /**
     * Firebase's AuthResult also has getAdditionalUserInfo and getCredential; this stub gives only
     * the user.
     */
    FirebaseUser getUser();
}
