/*
 * Single-method filter that decides whether a given tag is accepted.
 */
package com.drarario.daily.ui;

public interface ViewCallback {
	public boolean accept(String tag);
}
