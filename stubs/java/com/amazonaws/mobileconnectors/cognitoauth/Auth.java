// Stand-in for the Cognito hosted-UI auth library (aws-android-sdk-cognitoauth), which is not served here;
// aws-android-sdk-mobile-client refers to it. Sign-in through it is never available: calls report failure / no session.
package com.amazonaws.mobileconnectors.cognitoauth;

import android.content.Context;
import android.net.Uri;

import com.amazonaws.mobileconnectors.cognitoauth.exceptions.AuthClientException;
import com.amazonaws.mobileconnectors.cognitoauth.handlers.AuthHandler;

import java.util.Set;

public class Auth {

    private AuthHandler authHandler;

    private Auth(AuthHandler authHandler) {
        this.authHandler = authHandler;
    }

    public Auth getCurrentUser() {
        return this;
    }

    public void setAuthHandler(AuthHandler authHandler) {
        this.authHandler = authHandler;
    }

    public void getSession() {
        getSession(true);
    }

    public void getSession(boolean showSignInIfExpired) {
        fail();
    }

    public void getTokens(Uri uri) {
        fail();
    }

    /** There is never a session here, so signing out always succeeds. */
    public void signOut() {
        signOut(false);
    }

    public void signOut(boolean clearLocalTokensOnly) {
        if (authHandler != null) {
            authHandler.onSignout();
        }
    }

    private void fail() {
        if (authHandler != null) {
            authHandler.onFailure(new AuthClientException("Hosted-UI sign-in is not available"));
        }
    }

    public static class Builder {
        private AuthHandler authHandler;

        public Builder setApplicationContext(Context context) {
            return this;
        }

        public Builder setUserPoolId(String userPoolId) {
            return this;
        }

        public Builder setAppClientId(String appClientId) {
            return this;
        }

        public Builder setAppClientSecret(String appClientSecret) {
            return this;
        }

        public Builder setAppCognitoWebDomain(String webDomain) {
            return this;
        }

        public Builder setSignInRedirect(String signInRedirect) {
            return this;
        }

        public Builder setSignOutRedirect(String signOutRedirect) {
            return this;
        }

        public Builder setScopes(Set<String> scopes) {
            return this;
        }

        public Builder setAdvancedSecurityDataCollection(boolean enabled) {
            return this;
        }

        public Builder setIdentityProvider(String identityProvider) {
            return this;
        }

        public Builder setIdpIdentifier(String idpIdentifier) {
            return this;
        }

        public Builder setPersistenceEnabled(boolean enabled) {
            return this;
        }

        public Builder setAuthHandler(AuthHandler authHandler) {
            this.authHandler = authHandler;
            return this;
        }

        public Auth build() {
            return new Auth(authHandler);
        }
    }
}
