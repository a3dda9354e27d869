/*
 * Named list of strings, used as the data payload of PicturesResult.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class Pictures extends ArrayList<String> {
	private static final long serialVersionUID = 9135244068940130231L;
}
