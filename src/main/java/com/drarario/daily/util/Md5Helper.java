package com.drarario.daily.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Helper {

	/**
	 * md5 as a signed decimal number
	 */
	public static String md5Decimal(String str) {
		try {
			return new BigInteger(MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))).toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
