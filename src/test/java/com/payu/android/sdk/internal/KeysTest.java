/*
 * Tests KeyManager's AES key on both API paths, plus a round trip through the KeystoreService
 * binder proxy. Below API 23 the key's raw bytes go into a KeystoreHelper, and a second manager
 * over that helper must produce an equal key. From API 23 the key comes from the JCA
 * "AndroidKeyStore" provider, which Robolectric lacks. The test therefore registers an in-memory
 * provider whose Generator and Store share the static KEYS map, and checks that the key is created
 * once and then loaded. assertUsable then proves the key encrypts and decrypts.
 */
package com.payu.android.sdk.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Build;
import android.os.IBinder;
import android.security.keystore.KeyGenParameterSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/** KeyManager's AES key on both paths, and the KeystoreService binder proxy. */
@RunWith(RobolectricTestRunner.class)
public class KeysTest {
    /**
     * The alias KeyManager files its key under on both paths; the tests look the key up by it in
     * the helper and in KEYS.
     */
    private static final String ALIAS = "payu_sdk_key_1.0";
    /**
     * Static because the JCA instantiates Generator and Store by class name, so this map is the
     * only state they can share; it is cleared before the API 23 run.
     */
    static final Map<String, SecretKey> KEYS = new HashMap<String, SecretKey>();

    @Test
    public void belowApi23TheKeyBytesAreKeptThroughTheHelper() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Lowered by reflection so KeyManager takes the pre-23 path; the finally block puts it
        // back so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            KeystoreHelper helper = new KeystoreHelper();
            SecretKey key = new KeyManager(helper).getSecretKey();
            assertArrayEquals(key.getEncoded(), helper.get(ALIAS));
            // A second manager over the same helper must give back an equal key rather than
            // generate another one.
            assertEquals(key, new KeyManager(helper).getSecretKey());
            assertUsable(key);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void fromApi23TheKeyIsCreatedInAndroidKeyStoreThenLoaded() throws Exception {
        // Robolectric has no AndroidKeyStore: the checked failure comes out wrapped.
        try {
            new KeyManager().getSecretKey();
            fail();
        } catch (RuntimeException e) {
            // The cause must be the KeyStoreException itself, so the checked failure is wrapped,
            // not swallowed or replaced.
            assertTrue(e.getCause() instanceof KeyStoreException);
        }
        // A JCA provider under that name stands for it from here on.
        KEYS.clear();
        Security.addProvider(new FakeAndroidKeyStore());
        try {
            SecretKey created = new KeyManager().getSecretKey();
            // Being the very object in KEYS proves the key came from Generator under ALIAS.
            assertSame(KEYS.get(ALIAS), created);
            // Had the second manager generated again, Generator would have returned a new object;
            // sameness shows it loaded the key through Store.
            assertSame(created, new KeyManager().getSecretKey());
            assertUsable(created);
        } finally {
            // Removed again because the first half of this test needs the provider to be absent.
            Security.removeProvider("AndroidKeyStore");
        }
    }

    @Test
    public void proxyTalksToStub() throws Exception {
        final Map<String, byte[]> stored = new HashMap<String, byte[]>();
        final int[] uidAndFlags = new int[2];
        KeystoreService.Stub stub = new KeystoreService.Stub() {
            @Override public int getVersion() { return 3; }
            // Returns the stored length when the alias exists, and otherwise echoes the uid it
            // received, so the test can see what uid the proxy sent.
            @Override public int getInt(String alias, int uid) { return stored.containsKey(alias) ? stored.get(alias).length : uid; }
            @Override public int putBytes(String alias, byte[] value, int uid, int flags) {
                stored.put(alias, value);
                uidAndFlags[0] = uid;
                uidAndFlags[1] = flags;
                return 1;
            }
            @Override public byte[] getBytes(String alias) { return stored.get(alias); }
            // Two different results show whether anything was removed.
            @Override public int remove(String alias, int uid) { return stored.remove(alias) != null ? 1 : 7; }
            @Override public IBinder asBinder() { return this; }
        };
        KeystoreService service = KeystoreService.Stub.asInterface(stub);
        // asInterface wraps even this local stub in a Proxy, so the calls below go through the
        // proxy.
        assertTrue(service instanceof KeystoreService.Stub.Proxy);
        assertSame(stub, service.asBinder());
        assertEquals(3, service.getVersion());
        assertEquals(1, service.putBytes("klucz", new byte[] {4, 5}, 0, 0));
        // The caller passed uid 0 and flags 0, but the stub received -1 and 1, so the proxy sends
        // its own values for these two arguments.
        assertArrayEquals(new int[] {-1, 1}, uidAndFlags);
        assertArrayEquals(new byte[] {4, 5}, service.getBytes("klucz"));
        // 2 is the length of the stored {4, 5}.
        assertEquals(2, service.getInt("klucz", 0));
        assertEquals(1, service.remove("klucz", 0));
        assertNull(service.getBytes("klucz"));
        // After removal getInt echoes the uid, and -1 arrives although 0 was passed, so the proxy
        // substitutes the uid here too.
        assertEquals(-1, service.getInt("klucz", 0));
        assertEquals(7, service.remove("klucz", 0));
        assertNull(KeystoreService.Stub.asInterface(null));
    }

    /** The key encrypts and decrypts as KeyManager's AndroidKeyStore key is meant to: AES/CBC/PKCS7. */
    private static void assertUsable(SecretKey key) throws Exception {
        // In JCA naming, PKCS5Padding is the same padding as PKCS7 for AES's 16-byte blocks.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // No IV is given for encryption, so the cipher picks one; decryption must be given that
        // same IV.
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] iv = cipher.getIV();
        byte[] sealed = cipher.doFinal("karta".getBytes("UTF-8"));
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
        assertEquals("karta", new String(cipher.doFinal(sealed), "UTF-8"));
    }

    /**
     * Registers the AndroidKeyStore key store type and an AES key generator by class name; the JCA
     * creates those classes reflectively, which is why they are public static with no-argument
     * constructors.
     */
    public static final class FakeAndroidKeyStore extends java.security.Provider {
        FakeAndroidKeyStore() {
            super("AndroidKeyStore", 1.0, "in-memory keys for tests");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        /**
         * Only the spec form of init works, and its alias decides where the next generated key is
         * filed.
         */
        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
        }
        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException(); }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException(); }
        @Override protected SecretKey engineGenerateKey() {
            // The key is recorded in KEYS before it is returned, so Store finds it later under the
            // same alias.
            SecretKey key = SecretKeyGenerator.generate();
            KEYS.put(alias, key);
            return key;
        }
    }

    /**
     * A key store backed by KEYS: load and store do nothing because the map is the only storage,
     * there are no certificates, and setting entries throws, so keys enter only through Generator.
     */
    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter p) {
            return new KeyStore.SecretKeyEntry(KEYS.get(alias));
        }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }
    }
}
