/*
 * List of FrameSet groups, the "data" array of FrameSetsResult.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class FrameSets extends ArrayList<FrameSet> {

	private static final long	serialVersionUID	= 2472312484261381246L;

	public FrameSets() {
		super();
	}

}
