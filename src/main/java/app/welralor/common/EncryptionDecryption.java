/*
 * Encrypts or decrypts a whole file with AES, using a key built from the bytes of a string, and
 * writes the result to a second file. Both public entry points pass a cipher mode to one shared
 * routine. That routine reads the entire input into memory, runs a single doFinal over it and
 * writes the output. Every checked crypto or I/O failure is rethrown wrapped in CryptoException.
 */
package app.welralor.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionDecryption {
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES";

    public EncryptionDecryption() {
    }

    public static void encrypt(String key, File inputFile, File outputFile)
            throws CryptoException {
        doCrypto(Cipher.ENCRYPT_MODE, key, inputFile, outputFile);
    }

    public static void decrypt(String key, File inputFile, File outputFile)
            throws CryptoException {
        doCrypto(Cipher.DECRYPT_MODE, key, inputFile, outputFile);
    }

    private static void doCrypto(int cipherMode, String key, File inputFile,
                                 File outputFile) throws CryptoException {
        try {
            // The key's byte length sets the AES key size: 16, 24 or 32 bytes give AES-128, 192 or
            // 256, and any other length fails at init with InvalidKeyException. An empty key makes
            // SecretKeySpec throw IllegalArgumentException, which is unchecked and so is not
            // wrapped below.
            Key secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(cipherMode, secretKey);

            FileInputStream inputStream = new FileInputStream(inputFile);
            // The buffer is sized from the file's length, so the whole file is held in memory at
            // once.
            byte[] inputBytes = new byte[(int) inputFile.length()];
            inputStream.read(inputBytes);

            // All bytes go through one doFinal call. In decrypt mode, input whose length or
            // padding does not fit AES blocks raises IllegalBlockSizeException or
            // BadPaddingException, and both become CryptoException.
            byte[] outputBytes = cipher.doFinal(inputBytes);

            FileOutputStream outputStream = new FileOutputStream(outputFile);
            outputStream.write(outputBytes);

            inputStream.close();
            outputStream.close();

        } catch (NoSuchPaddingException | NoSuchAlgorithmException
                | InvalidKeyException | BadPaddingException
                | IllegalBlockSizeException | IOException ex) {
            throw new CryptoException("Error encrypting/decrypting file", ex);
        }
    }

    /**
     * Callers catch this single checked type for every failure of doCrypto; the original exception
     * is kept as the cause.
     */
    public static class CryptoException extends Exception {
        public CryptoException() {
        }

        public CryptoException(String message, Throwable throwable) {
            super(message, throwable);
        }
    }
}
