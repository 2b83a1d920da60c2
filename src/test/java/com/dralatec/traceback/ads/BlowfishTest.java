/*
 * Encrypts one four-char block with an 18-entry key array, checks it changed, decrypts it, and
 * checks that both the block and the key array are back as they were.
 */
package com.dralatec.traceback.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import org.junit.Test;

public class BlowfishTest {

    private static int[] keys() {
        int[] keys = new int[18];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = 0x9E3779B9 * (i + 1);
        }
        return keys;
    }

    @Test
    public void decryptingAnEncryptedBlockGivesItBackAndKeepsTheKeyOrder() {
        char[] plain = {'d', 'r', 'a', 'l'};
        char[] block = plain.clone();
        int[] keys = keys();

        Blowfish.cryptBlock(block, keys, true);
        assertFalse(Arrays.equals(plain, block));

        Blowfish.cryptBlock(block, keys, false);
        assertArrayEquals(plain, block);
        // keys() builds a new identical array on each call, so this compares against an untouched
        // copy.
        assertArrayEquals(keys(), keys);
    }
}
