/*
 * Tests the client alone: each method from 1 to 4 round-trips data, and misuses yield null or
 * nonzero codes that GetLastError reports.
 */
package com.bytedance.tpssdk;

import static com.bytedance.tpssdk.TpsSdkClient.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import org.junit.Test;

public class TpsSdkClientTest {
	static final byte[] CFG = "key = test".getBytes();

	@Test
	public void roundTripsEachMethod() {
		for (int method = 1; method <= 4; method++) {
			assertEquals(0, Init(CFG, method));
			// Both the short config text and 40 zero bytes must come out changed and decrypt back.
			for (byte[] text : new byte[][] {CFG, new byte[40]}) {
				byte[] sealed = Encrypt(text);
				assertFalse(Arrays.equals(text, sealed));
				assertArrayEquals(text, Decrypt(sealed));
			}
		}
		assertFalse(Version().isEmpty());
	}

	@Test
	public void reportsMistakes() {
		Init(CFG, 2);
		assertNull(Decrypt(new byte[5]));
		assertEquals(4, GetLastError());
		assertEquals(2, Init(CFG, 9));
		assertEquals(2, GetLastError());
		// A failed Init leaves Encrypt returning null even though the earlier method-2 Init
		// succeeded.
		assertNull(Encrypt(CFG));
		assertEquals(3, Init(new byte[0], 1));
		assertEquals(3, GetLastError());
		Init(CFG, 1);
		Close();
		assertNull(Encrypt(CFG));
		assertEquals(1, GetLastError());
	}
}
