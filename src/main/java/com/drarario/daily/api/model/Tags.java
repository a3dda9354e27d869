/*
 * Named list of Tag, used as the data payload of TagsResult.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class Tags extends ArrayList<Tag> {
	private static final long serialVersionUID = 6732160198598385982L;
}
