/*
 * Builds request and response signatures from a shared app id and key. Both first hash the
 * content, then run HMAC-SHA256 over the result with appKey, then Base64-encode the lowercase hex
 * text of the MAC rather than its raw bytes. Requests also put the app id, version and timestamp
 * ahead of the hash.
 */
package com.galrenia.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名工具类
 */
public class SignatureUtils {
	public static final String AppId = "YOUR_APP_ID";

	public static final String appKey = "YOUR_APP_KEY";

    public static String getRequestSignature(String content, String version, String timestamp) {
		// Empty or null content gives a null hash, which the concatenation below turns into the
		// text "null".
		String sha256 = SHA256Hex(content);
		// The four parts are joined with no separators, in this order.
		String signContent = AppId + version + timestamp + sha256;
		return encodeBase64(sha256_HMAC(signContent, appKey).getBytes());
	}

    public static String getResponseSignature(String content) {
		String md5 = md5Hex(content);
		// The response side hashes with MD5, and empty content hashes to an empty string before
		// signing.
		return encodeBase64(sha256_HMAC(md5, appKey).getBytes());
	}



	/**
	 * 使用 Java-Hmac-SHA256 加密
	 *
	 * @param message
	 * @param secret
	 * @return SHA-256加密后的String，失败返回null
	 */
	private static String sha256_HMAC(String message, String secret) {
		String hash = null;
		try {
			Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
			// Key and message bytes come from getBytes() with the platform default charset, unlike
			// SHA256, which names UTF-8.
			SecretKeySpec secret_key = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
			sha256_HMAC.init(secret_key);
			byte[] bytes = sha256_HMAC.doFinal(message.getBytes());
			hash = byte2Hex(bytes);

		} catch (Exception e) {
			System.out.println("Error HmacSHA256 ===========" + e.getMessage());
		}
		return hash;
	}

	/**
	 * 使用 base64进行编码
	 *
	 * @param bstr
	 * @return
	 */
	private static String encodeBase64(byte[] bstr) {
		return Base64.encodeToString(bstr, Base64.NO_WRAP);
	}

	/**
	 * 进行Sha256编码
	 *
	 * @param requestBody
	 * @return
	 */
	private static String SHA256Hex(String requestBody) {
		if (android.text.TextUtils.isEmpty(requestBody)) {
			return null;
		}
		return SHA256(requestBody);
	}

	private static String md5Hex(String key) {
		return md5(key);
	}

	///////////辅助函数
	public static String md5(String key) {
		String cacheKey;
		if (android.text.TextUtils.isEmpty(key)) {
			return "";
		}
		try {
			MessageDigest mDigest = MessageDigest.getInstance("MD5");
			byte[] md5Data = mDigest.digest(key.getBytes());
			cacheKey = "";
			// Each byte is masked to 0-255 and padded to two hex digits, so 16 bytes yield 32
			// characters.
			for (byte cache : md5Data) {
				String str = Integer.toHexString(cache & 0xFF);
				if (str.length() == 1) {
					str = "0" + str;
				}
				cacheKey = cacheKey + str;
			}
			return cacheKey;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String SHA256(String requestBody) {
		String result = "";
		try {

			MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
			sha256.update(requestBody.getBytes("UTF-8"));

			byte[] bytes = sha256.digest();
			result = byte2Hex(bytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * byte数组转16进制String
	 *
	 * @param bytes
	 * @return
	 */
	private static String byte2Hex(byte[] bytes) {
		StringBuffer sign = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF stops sign extension, so byte -1 prints as ff rather than
			// ffffffff; 0x0a is padded to 0a.
			String hex = Integer.toHexString(bytes[i] & 0xFF);
			if (hex.length() == 1) {
				sign.append("0");
			}
			sign.append(hex);
		}
		return sign.toString().toLowerCase();
	}
}
