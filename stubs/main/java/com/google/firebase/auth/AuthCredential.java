// Stand-in for Firebase Authentication (not available here): a provider's credential for sign-in.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    /** The provider's token that identifies the account. */
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }
}
