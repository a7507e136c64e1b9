/*
 * Tests the server lifecycle, and checks that client and server open each other's output when both
 * are initialized with the same config and method, for methods 1 through 4.
 */
package com.bytedance.tpssdk.server;

import static com.bytedance.tpssdk.server.TpsSdkServer.*;
import static org.junit.Assert.*;

import com.bytedance.tpssdk.TpsSdkClient;
import java.util.Arrays;
import org.junit.Test;

public class TpsSdkServerTest {
  static final byte[] CFG = "key = test".getBytes();

  @Test
  public void serverJobs() {
    assertEquals(0, Init(CFG, 3));
    assertArrayEquals(CFG, Decrypt(Encrypt(CFG)));
    assertFalse(Version().isEmpty());
    Close();
    // Once closed, Encrypt yields null and the error code becomes 1.
    assertNull(Encrypt(CFG));
    assertEquals(1, GetLastError());
  }

  @Test
  public void decryptsWhatTheClientEncrypts() {
    for (int method = 1; method <= 4; method++) {
      TpsSdkClient.Init(CFG, method);
      Init(CFG, method);
      assertArrayEquals(CFG, Decrypt(TpsSdkClient.Encrypt(CFG)));
      assertArrayEquals(CFG, TpsSdkClient.Decrypt(Encrypt(CFG)));
      // Re-initializing just the server with another config must break the round trip.
      Init(new byte[1], method);
      assertFalse(Arrays.equals(CFG, Decrypt(TpsSdkClient.Encrypt(CFG))));
    }
  }
}
