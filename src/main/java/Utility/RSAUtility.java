/*
 * Encrypts text with an RSA public key supplied as Base64 X.509 data, using PKCS#1 v1.5 padding,
 * and returns the ciphertext as Base64. Any failure returns null.
 */
package Utility;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtility {

//	Encryption method in RSA

	public static String encrypt( String _plainText, String _key) {

		String _encoded = "";

		try {

		// Public key from the Base64 X.509 data

		KeyFactory keyFactory = KeyFactory.getInstance("RSA");

		X509EncodedKeySpec _x509_publicKey = new X509EncodedKeySpec(Base64.decode(_key,Base64.DEFAULT));

		PublicKey _publicKey = keyFactory.generatePublic(_x509_publicKey);

		// Cipher

		Cipher _cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

		_cipher.init(Cipher.ENCRYPT_MODE, _publicKey);

		// PKCS#1 padding caps the input at the key size in bytes minus 11, so 245 bytes for a
		// 2048-bit key. Longer text throws and gives null.
		byte[] _cipherText = _cipher.doFinal(_plainText.getBytes("UTF-8"));

		// Base64

		_encoded = Base64.encodeToString(_cipherText, Base64.DEFAULT);

		} catch (Exception e) {

		e.printStackTrace();

		return null;

		}

		return _encoded;

		}

}
