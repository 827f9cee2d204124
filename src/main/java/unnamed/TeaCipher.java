/*
 * Encrypts and decrypts byte arrays in 8-byte blocks with a 16-byte key, using 32 rounds of mixing
 * two ints per block. encrypt packs the input behind a length word, mixes each pair after it and
 * returns every word as bytes. decrypt checks the size, undoes the rounds in reverse order and
 * uses the length word to drop the padding.
 */
package unnamed;

public final class TeaCipher {
   private int[] key = new int[4];

   /**
    * Only the first 16 bytes are used, read little-endian: byte 0 is the low byte of key[0].
    */
   public TeaCipher(byte[] keyBytes) {
      if (keyBytes == null) {
         throw new RuntimeException("Invalid key: Key was null");
      } else if (keyBytes.length < 16) {
         throw new RuntimeException("Invalid key: Length was less than 16 bytes");
      } else {
         int offset = 0;

         for(int index = 0; index < 4; ++index) {
            this.key[index] = (keyBytes[offset++] & 255) | ((keyBytes[offset++] & 255) << 8) | ((keyBytes[offset++] & 255) << 16) | ((keyBytes[offset++] & 255) << 24);
         }

      }
   }

   public final byte[] encrypt(byte[] data) {
      // word 0 holds the plain length, followed by whole 8-byte blocks
      int[] words = new int[((data.length / 8 + (data.length % 8 == 0 ? 0 : 1)) << 1) + 1];
      words[0] = data.length;
      packBytes(data, words, 1);
      if (words.length % 2 == 1) {
         for(int index = 1; index < words.length; index += 2) {
            int rounds = 32;
            int first = words[index];
            int second = words[index + 1];
            int sum = 0;

            while(rounds-- > 0) {
               sum -= 1640531527;
               // Java groups this as (((second << 4) + key[0]) ^ second) + (sum ^ (second >>> 5))
               // + key[1].
               first += ((second << 4) + this.key[0] ^ second) + (sum ^ second >>> 5) + this.key[1];
               second += ((first << 4) + this.key[2] ^ first) + (sum ^ first >>> 5) + this.key[3];
            }

            words[index] = first;
            words[index + 1] = second;
         }
      }

      return unpackBytes(words, 0, words.length << 2);
   }

   public final byte[] decrypt(byte[] data) {
      // Input must hold an odd number of whole ints, the length word plus pairs, or null is
      // returned.
      if (data.length % 4 != 0) {
         return null;
      } else if (data.length / 4 % 2 != 1) {
         return null;
      } else {
         int[] words = new int[data.length / 4];
         packBytes(data, words, 0);
         if (words.length % 2 == 1) {
            for(int index = 1; index < words.length; index += 2) {
               int rounds = 32;
               int first = words[index];
               int second = words[index + 1];
               // This is the sum after 32 encryption rounds, and each round here steps it back.
               int sum = -957401312;

               while(rounds-- > 0) {
                  second -= ((first << 4) + this.key[2] ^ first) + (sum ^ first >>> 5) + this.key[3];
                  first -= ((second << 4) + this.key[0] ^ second) + (sum ^ second >>> 5) + this.key[1];
                  sum += 1640531527;
               }

               words[index] = first;
               words[index + 1] = second;
            }
         }

         // Word 0 is never mixed, so the stored length comes back as-is and trims the zero
         // padding.
         return unpackBytes(words, 1, words[0]);
      }
   }

   // packs bytes big-endian into ints, starting at the given word
   private static void packBytes(byte[] source, int[] target, int start) {
      if (start + source.length / 4 > target.length) {
         return;
      }

      int shift = 24;
      int wordIndex = start;
      if (start < target.length) {
         target[start] = 0;
      }

      for(int index = 0; index < source.length; ++index) {
         target[wordIndex] |= (source[index] & 255) << shift;
         if (shift == 0) {
            shift = 24;
            ++wordIndex;
            if (wordIndex < target.length) {
               target[wordIndex] = 0;
            }
         } else {
            shift -= 8;
         }
      }

   }

   private static byte[] unpackBytes(int[] source, int start, int length) {
      // Shift binds looser than minus, so this checks length against (source.length - start) * 4
      // bytes.
      if (length > source.length - start << 2) {
         return null;
      } else {
         byte[] result = new byte[length];
         int wordIndex = start;
         int byteIndex = 0;

         for(int index = 0; index < length; ++index) {
            result[index] = (byte)(source[wordIndex] >> 24 - byteIndex * 8);
            if (++byteIndex == 4) {
               byteIndex = 0;
               ++wordIndex;
            }
         }

         return result;
      }
   }
}
