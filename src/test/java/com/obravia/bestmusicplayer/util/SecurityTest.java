/*
 * Checks Security.verifyPurchase against an RSA key pair made in the test, so a real signature
 * over a fixed purchase JSON can be tried against changed data, empty arguments and unusable keys.
 * Robolectric runs it so that android.util.Base64 works on the JVM.
 */
package com.obravia.bestmusicplayer.util;

import static org.junit.Assert.*;

import android.util.Base64;

import com.obravia.bestmusicplayer.ui.activities.PremiumMemberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    /** A key pair of the test's own: the signature decides; empty arguments false; a bad key throws. */
    @Test
    public void verifyPurchase() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        String json = "{\"productId\":\"p\"}";
        // The first assertion holds only if verifyPurchase checks with this same SHA1withRSA
        // algorithm.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(json.getBytes());
        String sig = Base64.encodeToString(signer.sign(), Base64.DEFAULT);

        assertTrue(Security.verifyPurchase(key, json, sig));
        // One trailing space changes the signed bytes, so the same signature no longer matches.
        assertFalse(Security.verifyPurchase(key, json + " ", sig));
        assertFalse(Security.verifyPurchase(key, json, "c2ln"));
        // Each empty argument gives false, not an exception.
        assertFalse(Security.verifyPurchase("", json, sig));
        assertFalse(Security.verifyPurchase(key, "", sig));
        assertFalse(Security.verifyPurchase(key, json, ""));
        // A key that verifyPurchase cannot use throws IOException instead of returning false,
        // unlike a bad signature.
        assertThrows(IOException.class, () -> Security.verifyPurchase(PremiumMemberActivity.LICENSE_KEY, json, sig));
        assertThrows(IOException.class, () -> Security.verifyPurchase("c2ln", json, sig));
    }
}
