/*
 * Exposes a native encryption library through static wrappers: each public method passes its
 * arguments to a private native method and returns that result unchanged. Init, GetLastError and
 * Close are synchronized on the class, so they never overlap each other; Encrypt, Decrypt and
 * Version take no lock.
 */
package com.bytedance.tpssdk;

import androidx.annotation.Keep;

@Keep
public final class TpsSdkClient {
	//加密算法
	public static final int TPSSDK_CRYPTO_RC4 = 1;			//RC4流加密算法
	public static final int TPSSDK_CRYPTO_AES_CBC_128 = 2;	//AES CBC 128加密算法
	public static final int TPSSDK_CRYPTO_AES_CBC_192 = 3;	//AES CBC 192加密算法
	public static final int TPSSDK_CRYPTO_AES_CBC_256 = 4;	//AES CBC 256加密算法

	static {
		// Runs once when the class is initialized; if the library cannot be loaded, an
		// UnsatisfiedLinkError is thrown and the class is unusable.
		System.loadLibrary("tps_client");
	}

	private final static native int TpsSdkInit(byte[] cfgBuf, int cryptoMethod);
	private final static native int TpsSdkGetLastError();
	private final static native void TpsSdkClose();
	private final static native byte[] TpsSdkEncrypt(byte[] inData);
	private final static native byte[] TpsSdkDecrypt(byte[] inData);
	private final static native String TpsSdkVersion();

	/*
	 * 初始化函数
	 * cfgBuf --- 加密库相关的配置信息
	 * cryptoMethod --- 加密库使用的加密算法，TPSSDK_CRYPTO_* 之一
	 */
	public synchronized static int Init(byte[] cfgBuf, int cryptoMethod) {
		return TpsSdkInit(cfgBuf, cryptoMethod);
	}

	/*
	 * 获取上一次接口使用的错误码
	 */
	public synchronized static int GetLastError() {
		return TpsSdkGetLastError();
	}

	/*
	 * 结束使用
	 */
	public synchronized static void Close() {
		TpsSdkClose();
	}

	/*
	 * 对数据进行加密
	 */
	public static byte[] Encrypt(byte[] inData) {
		return TpsSdkEncrypt(inData);
	}

	/*
	 * 对数据进行解密
	 */
	public static byte[] Decrypt(byte[] inData) {
		return TpsSdkDecrypt(inData);
	}

	public static String Version() {
		return TpsSdkVersion();
	}
}
