package org.renvaren.app.lib.common.codec;

/**
 * Decodes data stored the project's way: each byte is changed on its own
 * (xor with a key), so the change is its own reverse and any chunking of
 * the data gives the same result.
 */
public class ByteDecoder {
	private static final int KEY = 0x5A;

	public static void decode(byte[] buffer, int length) {
		for (int i = 0; i < length; i++) {
			buffer[i] = (byte) (buffer[i] ^ KEY);
		}
	}
}
