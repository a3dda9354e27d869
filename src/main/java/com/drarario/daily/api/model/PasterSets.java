/*
 * List of PasterSet groups, the "data" array of PasterSetsResult.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class PasterSets extends ArrayList<PasterSet> {

	private static final long	serialVersionUID	= 8392022026607463825L;

	public PasterSets() {
		super();
	}

}
