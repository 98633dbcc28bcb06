// Stand-in for the Cognito hosted-UI auth library (aws-android-sdk-cognitoauth), which is not served here;
// aws-android-sdk-mobile-client refers to it. Sign-in through it is never available: calls report failure / no session.
package com.amazonaws.mobileconnectors.cognitoauth.util;

/** mobile-client names this class, but the constants it reads were compiled into its own code; none is read here. */
public final class ClientConstants {

    private ClientConstants() {
    }
}
