/*
 * Named list of PostMeta, used as the data payload of PostMetasResult.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class PostMetas extends ArrayList<PostMeta> {
	private static final long serialVersionUID = -6996608052858643693L;
}
