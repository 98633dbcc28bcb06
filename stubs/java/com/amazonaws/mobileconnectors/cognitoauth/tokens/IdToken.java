// Stand-in for the Cognito hosted-UI auth library (aws-android-sdk-cognitoauth), which is not served here;
// aws-android-sdk-mobile-client refers to it. Sign-in through it is never available: calls report failure / no session.
package com.amazonaws.mobileconnectors.cognitoauth.tokens;

public class IdToken {

    private final String jwtToken;

    public IdToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public String getJWTToken() {
        return jwtToken;
    }
}
