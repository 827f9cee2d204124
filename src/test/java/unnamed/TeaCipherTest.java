/*
 * Checks that TeaCipher round trips inputs of 13, 8 and 0 bytes and returns null for ciphertext of
 * a bad size or with an oversized length. It also checks that a key under 16 bytes is refused.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class TeaCipherTest
{
    private static final byte[] KEY = "0123456789abcdef".getBytes();

    @Test
    public void decryptGivesBackWhatEncryptGot() throws Exception
    {
        TeaCipher cipher = new TeaCipher(KEY);
        byte[] whole = "eight by".getBytes();
        byte[] part = "thirteen byte".getBytes();

        // 13 bytes round up to two 8-byte blocks, 16 bytes, plus 4 for the length word: 20.
        byte[] secret = cipher.encrypt(part);
        // the length word and two blocks
        assertEquals(20, secret.length);
        // Bytes 4 to 16 are where the plaintext would sit if it were copied unchanged.
        assertFalse(Arrays.equals(Arrays.copyOfRange(secret, 4, 17), part));
        assertArrayEquals(part, cipher.decrypt(secret));
        assertArrayEquals(whole, cipher.decrypt(cipher.encrypt(whole)));
        // no bytes: the length word alone
        assertArrayEquals(new byte[0], cipher.decrypt(cipher.encrypt(new byte[0])));
    }

    @Test
    public void inputOfAWrongLengthGivesNull() throws Exception
    {
        TeaCipher cipher = new TeaCipher(KEY);
        // not whole words, and an even number of words
        assertNull(cipher.decrypt(new byte[10]));
        assertNull(cipher.decrypt(new byte[8]));
        // a length word larger than the data
        byte[] secret = cipher.encrypt(new byte[3]);
        // Three bytes fill one 8-byte block, giving 12 bytes in all, and byte 3 lies inside the
        // leading length word.
        secret[3] = 100;
        assertNull(cipher.decrypt(secret));
    }

    @Test(expected = RuntimeException.class)
    public void keyShorterThanSixteenBytesThrows() throws Exception
    {
        // Any RuntimeException subclass satisfies the expected clause.
        new TeaCipher(new byte[15]);
    }
}
