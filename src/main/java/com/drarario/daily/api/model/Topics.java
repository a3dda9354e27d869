/*
 * Named list of Topic, used in search results and in TopicsResult.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class Topics extends ArrayList<Topic> {
	private static final long serialVersionUID = 5715895783407273003L;
}
