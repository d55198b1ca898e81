package com.galsatix.movietrivia.free;

/**
 * Big-endian ints in a byte array, as PNG chunk lengths and CRCs are stored.
 */
final class ByteArrayStream {
	static int readInt(byte[] buf, int pos) {
		// The 0xFF masks stop sign extension, so byte 0x80 reads as 128, not -128.
		return ((buf[pos] & 0xFF) << 24) | ((buf[pos + 1] & 0xFF) << 16)
				| ((buf[pos + 2] & 0xFF) << 8) | (buf[pos + 3] & 0xFF);
	}

	static void putInt(int value, byte[] buf, int pos) {
		// Writes the high byte first, the inverse of readInt.
		buf[pos] = (byte) (value >> 24);
		buf[pos + 1] = (byte) (value >> 16);
		buf[pos + 2] = (byte) (value >> 8);
		buf[pos + 3] = (byte) value;
	}
}
