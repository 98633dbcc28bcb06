// Stand-in for the Cognito hosted-UI auth library (aws-android-sdk-cognitoauth), which is not served here;
// aws-android-sdk-mobile-client refers to it. Sign-in through it is never available: calls report failure / no session.
package com.amazonaws.mobileconnectors.cognitoauth.exceptions;

public class AuthServiceException extends RuntimeException {

    public AuthServiceException(String message) {
        super(message);
    }
}
