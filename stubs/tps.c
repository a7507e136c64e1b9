/* Stand-in for the native libraries tps_client and tps_server: built once per class, with P the
   JNI prefix and V the version; OpenSSL does the crypto. */
#define OPENSSL_SUPPRESS_DEPRECATED
#include <jni.h>
#include <stdlib.h>
#include <openssl/evp.h>
#include <openssl/rand.h>
#include <openssl/rc4.h>
#include <openssl/sha.h>

#define CAT(a, b) a##b
#define NAME(p, n) CAT(p, n)
#define F(t, n) JNIEXPORT t JNICALL NAME(P, n)

static unsigned char key[32];
static int method, err;

F(jint, TpsSdkInit)(JNIEnv *e, jclass c, jbyteArray cfg, jint m) {
	jsize n = cfg ? (*e)->GetArrayLength(e, cfg) : 0;
	method = 0;
	if (m < 1 || m > 4)
		return err = 2;
	if (!n)
		return err = 3;
	jbyte *b = (*e)->GetByteArrayElements(e, cfg, NULL);
	SHA256((unsigned char *)b, n, key);
	(*e)->ReleaseByteArrayElements(e, cfg, b, JNI_ABORT);
	method = m;
	return err = 0;
}

F(jint, TpsSdkGetLastError)(JNIEnv *e, jclass c) {
	return err;
}

F(void, TpsSdkClose)(JNIEnv *e, jclass c) {
	OPENSSL_cleanse(key, sizeof key);
	method = err = 0;
}

static jbyteArray run(JNIEnv *e, jbyteArray in, int enc) {
	if (!method) {
		err = 1;
		return NULL;
	}
	jsize n = (*e)->GetArrayLength(e, in);
	unsigned char *buf = malloc(2 * n + 32), *src = buf + n + 32;
	(*e)->GetByteArrayRegion(e, in, 0, n, (jbyte *)src);
	int len = n, end = 0, ok = 1;
	if (method == 1) {
		RC4_KEY k;
		RC4_set_key(&k, 16, key);
		RC4(&k, n, src, buf);
	} else {
		/* AES-CBC, the IV in front */
		const EVP_CIPHER *aes = method == 2 ? EVP_aes_128_cbc() : method == 3 ? EVP_aes_192_cbc() : EVP_aes_256_cbc();
		EVP_CIPHER_CTX *x = EVP_CIPHER_CTX_new();
		unsigned char *out = enc ? buf + 16 : buf, *iv = enc ? buf : src;
		ok = (enc ? RAND_bytes(buf, 16) : n >= 16)
			&& EVP_CipherInit_ex(x, aes, NULL, key, iv, enc)
			&& EVP_CipherUpdate(x, out, &len, enc ? src : src + 16, enc ? n : n - 16)
			&& EVP_CipherFinal_ex(x, out + len, &end);
		len += end + (out - buf);
		EVP_CIPHER_CTX_free(x);
	}
	jbyteArray r = ok ? (*e)->NewByteArray(e, len) : NULL;
	if (r)
		(*e)->SetByteArrayRegion(e, r, 0, len, (jbyte *)buf);
	free(buf);
	err = ok ? 0 : 4;
	return r;
}

F(jbyteArray, TpsSdkEncrypt)(JNIEnv *e, jclass c, jbyteArray in) {
	return run(e, in, 1);
}

F(jbyteArray, TpsSdkDecrypt)(JNIEnv *e, jclass c, jbyteArray in) {
	return run(e, in, 0);
}

F(jstring, TpsSdkVersion)(JNIEnv *e, jclass c) {
	return (*e)->NewStringUTF(e, V);
}
