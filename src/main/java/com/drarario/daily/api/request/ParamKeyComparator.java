/*
 * Orders parameter keys by plain string comparison; the stored request reference plays no part in
 * the ordering.
 */
package com.drarario.daily.api.request;

import java.util.Comparator;

class ParamKeyComparator implements Comparator<String> {

	final ApiRequest wrapper;

	ParamKeyComparator(ApiRequest wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public int compare(String leftKey, String rightKey) {
		return compareKeys(leftKey, rightKey);
	}

	public int compareKeys(String leftKey, String rightKey) {
		// Lexicographic by UTF-16 code units, so "Age" sorts before "age"; a null key throws
		// NullPointerException.
		return leftKey.compareTo(rightKey);
	}
}
