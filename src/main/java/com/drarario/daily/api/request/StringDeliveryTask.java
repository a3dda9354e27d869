/*
 * Runnable that hands the accumulated stream contents, decoded as text, to the owner request's
 * string callback.
 */
package com.drarario.daily.api.request;

import java.io.ByteArrayOutputStream;

class StringDeliveryTask implements Runnable {

	final StreamRequest owner;
	final ByteArrayOutputStream stream;

	StringDeliveryTask(StreamRequest owner, ByteArrayOutputStream stream) {
		this.owner = owner;
		this.stream = stream;
	}

	@Override
	public void run() {
		// ByteArrayOutputStream.toString() decodes with the platform default charset.
		this.owner.callback.onStringResult(stream.toString());
	}
}
