// Stand-in for the Cognito hosted-UI auth library (aws-android-sdk-cognitoauth), which is not served here;
// aws-android-sdk-mobile-client refers to it. Sign-in through it is never available: calls report failure / no session.
package com.amazonaws.mobileconnectors.cognitoauth.handlers;

import com.amazonaws.mobileconnectors.cognitoauth.AuthUserSession;

public interface AuthHandler {

    void onSuccess(AuthUserSession session);

    void onSignout();

    void onFailure(Exception e);
}
