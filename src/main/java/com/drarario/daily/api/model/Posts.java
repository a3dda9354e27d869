/*
 * Named list of Post, used inside the feed and liked-posts responses.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class Posts extends ArrayList<Post> {
	private static final long serialVersionUID = -5805525683421801941L;
}
