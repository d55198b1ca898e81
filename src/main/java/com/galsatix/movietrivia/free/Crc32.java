package com.galsatix.movietrivia.free;

public final class Crc32 {
  private static int[] table = null;

  // Computes the CRC-32 of len bytes of data starting at pos; the table is built on first use
  public static int get(byte[] data, int pos, int len) {
    if (table == null) {
        table = new int[256];

        for (int n = 0; n < 256; n++) {
				int c = n;
				for (int k = 0; k < 8; k++) {
					// Reflected CRC-32 polynomial. Masking with 0x7FFFFFFF makes the signed shift
					// act as an unsigned shift.
					c = (c & 1) != 0 ? 0xEDB88320 ^ ((c >> 1) & 0x7FFFFFFF)
									 : ((c >> 1) & 0x7FFFFFFF);
				}
				table[n] = c;
			}
    }

    // Register starts all ones and is inverted at the end, as standard CRC-32 requires; data bytes
    // are masked through the table index.
    int C = 0xFFFFFFFF;
    for (int n = 0; n < len; n++) {
			C = table[(C ^ data[pos + n]) & 0xFF] ^ ((C >> 8) & 0x00FFFFFF);
		}
    return C ^ 0xFFFFFFFF;
	}
}
