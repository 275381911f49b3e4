/*
 * Supplies the AES secret key used by the SDK and chooses its storage by Android version. From API
 * 23 the key is created and kept inside the AndroidKeyStore provider and looked up by alias on
 * each call. Below API 23 it is rebuilt with SecretKeySpec from stored bytes. Either way the first
 * call creates the key, and later calls return the stored one.
 */
package com.payu.android.sdk.internal;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class KeyManager {
    /**
     * One alias names the key in both stores; changing it makes the next call create a new key
     * rather than find the stored one.
     */
    private static final String PAYU_SECRET_KEY_ALIAS = "payu_sdk_key_1.0";

    public KeystoreHelper keystoreHelper;

    public KeyManager(KeystoreHelper keystoreHelper) {
        this.keystoreHelper = keystoreHelper;
    }

    /**
     * With this constructor keystoreHelper stays null until assigned, so getSecretKey throws
     * NullPointerException below API 23.
     */
    public KeyManager() {
    }



    /**
     * load(null) must precede any lookup on AndroidKeyStore. An existing entry is cast to
     * SecretKeyEntry, so a non-secret entry under the alias would throw ClassCastException, while
     * a missing alias falls through to createKey. Every checked keystore exception becomes a
     * RuntimeException with the same message.
     */
    private static SecretKey loadOrCreateKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            SecretKey secretKey = null;
            if (keyStore.containsAlias(PAYU_SECRET_KEY_ALIAS)) {
                KeyStore.SecretKeyEntry secret = (KeyStore.SecretKeyEntry) keyStore.getEntry
                        (PAYU_SECRET_KEY_ALIAS, null);
                secretKey = secret.getSecretKey();
            } else {
                secretKey = createKey();
            }
            return secretKey;
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        } catch (CertificateException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        } catch (IOException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        } catch (UnrecoverableEntryException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        }
    }

    /**
     * Generates the key inside AndroidKeyStore for encryption and decryption, using CBC with PKCS7
     * padding and no user authentication. generateKey stores it under the alias, and the key is
     * then read back from the store rather than taken from the generator's return value.
     */
    private static SecretKey createKey() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(PAYU_SECRET_KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(false)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
            return (SecretKey) keyStore.getKey(PAYU_SECRET_KEY_ALIAS, null);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        } catch (NoSuchProviderException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        } catch (CertificateException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        } catch (IOException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        } catch (UnrecoverableKeyException e) {
            throw new RuntimeException("Failed to create a symmetric key", e);
        }
    }


    /**
     * Branches at API 23 because KeyGenParameterSpec and AES keys in AndroidKeyStore exist only
     * from that level.
     */
    public final SecretKey getSecretKey() {
        SecretKey secretKey;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before API 23 the raw key bytes are kept through the keystore helper.
            byte[] bKey;
            if (keystoreHelper.contains(PAYU_SECRET_KEY_ALIAS)) {
                bKey = keystoreHelper.get(PAYU_SECRET_KEY_ALIAS);
            } else {
                // On the first call on old devices, SecretKeyGenerator makes the key and its
                // encoded bytes are stored before use. Later calls take the contains branch and
                // rebuild the same key.
                bKey = SecretKeyGenerator.generate().getEncoded();
                keystoreHelper.put(PAYU_SECRET_KEY_ALIAS, bKey);
            }
            secretKey = new SecretKeySpec(bKey, "AES");
        } else {
            secretKey = loadOrCreateKey();
        }
        return secretKey;
    }

}
