/*
 * Holds an access key, secret key and bucket name, with no accessors.
 */
package com.drarario.daily.api.upload;

public class UploadParams {
	private String accessKey;
	private String secretKey;
	private String bucket;
}
