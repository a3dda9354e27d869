/*
 * List of Frame entries, used by FrameSet, FramesResult and MaterialPackageElement.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class Frames extends ArrayList<Frame> {

	private static final long	serialVersionUID	= 3379600303696347934L;

	public Frames() {
		super();
	}

}
