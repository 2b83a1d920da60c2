/*
 * Checks that a value Keeva stores under a plain key survives a fresh instance with the same store
 * and key, is not held in plain text in the SharedPreferences file, and reads back null under
 * another key name.
 */
package com.dralatec.keeva;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeevaTest {

    @Test
    public void keepsAValueEncryptedAcrossAReopen() {
        Context context = RuntimeEnvironment.getApplication();
        new Keeva(context, "store", "key-1").putForNonEncryptedKey("k", "plain value");

        assertEquals("plain value", new Keeva(context, "store", "key-1").getForNonEncryptedKey("k"));
        // The preference is looked up under "k" itself, since the key name is stored unencrypted.
        String raw = context.getSharedPreferences("store", Context.MODE_PRIVATE).getString("k", null);
        assertFalse("stored in plain text: " + raw, raw.contains("plain"));
        assertNull("read with another key", new Keeva(context, "store", "key-2").getForNonEncryptedKey("k"));
    }
}
