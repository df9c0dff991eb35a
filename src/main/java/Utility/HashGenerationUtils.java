package Utility;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashGenerationUtils {

	/**
	 * PayU hash: lowercase hex SHA-512 of the hash string followed by the salt.
	 */
	public static String generateHashFromSDK(String hashString, String salt) {
		StringBuilder hexString = new StringBuilder();
		try {
			MessageDigest algorithm = MessageDigest.getInstance("SHA-512");
			for (byte b : algorithm.digest((hashString + salt).getBytes())) {
				hexString.append(String.format("%02x", b));
			}
		} catch (NoSuchAlgorithmException nsae) {
		}
		return hexString.toString();
	}
}
