package com.b2b.zngkdt.framework.tools.rsa;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the login and password fields for the server with its RSA public key.
 */
public class RsaUtil {

	/** The server's public key, X.509 encoded, Base64. The server keeps the private key. */
	private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvuR3vQaYRX+yC3+Gy5ldPeR8BTlsxOeGuLcQ/bI/baQUX9tdFrB4hk5hK2IenO/5ZhcdvzXN009/J4txLvmpMIgvYfpdnwLq1qt+NnImiMOIKLC1E+IjkPeyL0jnjhkFzVhjVsVmqputacYFZaLWOMJZDxzcrjRB9bpKqwzRWvjtgWU6v7wR6z1eh5hyZ39fSrb+Y7Wfgjuow6bnMkqzUPFXZNciXbsj3nIoEa+DZoz9Qlt1YcpmTYLt+O/hZ0HkRLztNnr5fLcXBJL50PDBcbeMx1b+q7t3/edjOMPg4OjMCl6SZswam6hqCtKUy7dOPlYb+JfWpcFJ9ozu+S6jHwIDAQAB";

	/**
	 * Encrypts data (at most 245 bytes) with RSA/ECB/PKCS1Padding and returns the cipher text as
	 * Base64 on one line, or null if the encryption fails.
	 */
	public static String encryptByPublicKey(byte[] data) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
