/*
 * Response with no payload, judged only by its status code.
 */
package com.drarario.daily.api.model;

public class BooleanResult extends EntityBase {

	private static final long	serialVersionUID	= 3841309518942632161L;

	public BooleanResult() {
		super();
	}

	/**
	 * Same test as the inherited isSuccess: true only when respCode is 10000.
	 */
	public boolean isSuccessful() {
		return (10000 == respCode);
	}
}
