// Stand-in for the Cognito hosted-UI auth library (aws-android-sdk-cognitoauth), which is not served here;
// aws-android-sdk-mobile-client refers to it. Sign-in through it is never available: calls report failure / no session.
package com.amazonaws.mobileconnectors.cognitoauth.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/** PKCE (RFC 7636) code verifier and its S256 challenge, both base64url without padding. */
public final class Pkce {

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private Pkce() {
    }

    public static String generateRandom() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.encodeToString(bytes, FLAGS);
    }

    public static String generateHash(String verifier) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.encodeToString(digest, FLAGS);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
