package com.drarario.daily.util.common;

import java.io.Closeable;

public class StreamUtil {

	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Exception e) {
				// ignore
			}
		}
	}
}
