package com.bytedance.tpssdk.server;

import androidx.annotation.Keep;

/**
 * Kept through shrinking because JNI binds the native methods by this class and method name, so
 * renaming either breaks linking.
 */
@Keep
public final class TpsSdkServer {
  static {
    // Runs once on first use of the class; if the library cannot load, an UnsatisfiedLinkError
    // makes the whole class unusable.
    System.loadLibrary("tps_server");
  }

  /**
   * Values to pass as cryptoMethod to Init.
   */
  public static final int TPSSDK_CRYPTO_RC4 = 1;
  public static final int TPSSDK_CRYPTO_AES_CBC_128 = 2;
  public static final int TPSSDK_CRYPTO_AES_CBC_192 = 3;
  public static final int TPSSDK_CRYPTO_AES_CBC_256 = 4;

  private static final native int TpsSdkInit(byte[] cfgBuf, int cryptoMethod);

  private static final native int TpsSdkGetLastError();

  private static final native void TpsSdkClose();

  private static final native byte[] TpsSdkEncrypt(byte[] inData);

  private static final native byte[] TpsSdkDecrypt(byte[] inData);

  private static final native String TpsSdkVersion();

  /**
   *  public:
   *    Init
   *  brief:
   *    init the TpsServer
   *  param:
   *    <cfgBuf> the config file's buffer
   *    <cryptoMethod> the AES or RC4 crypto parameter
   *  return:
   *    the native init result code
   */
  public static synchronized int Init(byte[] cfgBuf, int cryptoMethod) {
    return TpsSdkInit(cfgBuf, cryptoMethod);
  }

  /**
   *  public:
   *    GetLastError
   *  brief:
   *    get the current error
   *  return:
   *    current last error
   */
  public static synchronized int GetLastError() {
    return TpsSdkGetLastError();
  }

  /**
   *  public:
   *    Close
   *  brief:
   *    Close the TpsSdkServer
   */
  public static synchronized void Close() {
    TpsSdkClose();
  }

  /**
   *  public:
   *    Encrypt
   *  brief:
   *    encrypt the data
   *  param:
   *    <inData> the plain data buffer
   *  return:
   *    the encrypted data
   */
  public static byte[] Encrypt(byte[] inData) {
    return TpsSdkEncrypt(inData);
  }

  /**
   *  public:
   *    Decrypt
   *  brief:
   *    decrypt the data
   *  param:
   *    <inData> the encrypted data buffer
   *  return:
   *    the decrypted data
   */
  public static byte[] Decrypt(byte[] inData) {
    return TpsSdkDecrypt(inData);
  }

  /**
   *  public:
   *    Version
   *  brief:
   *    get current version
   *  return:
   *    the version string
   */
  public static String Version() {
    return TpsSdkVersion();
  }
}
