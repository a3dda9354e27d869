package com.drarario.daily.util;

import java.security.MessageDigest;
import java.util.Locale;

public class HashUtil {

	public static String md5Hex(String str) {
		return md5HexUpper(str).toLowerCase(Locale.US);
	}

	public static String md5HexUpper(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02X", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
