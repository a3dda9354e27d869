/*
 * List of NotificationMessage entries, the "message" array inside MessagesResult.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class Messages extends ArrayList<NotificationMessage> {

	private static final long	serialVersionUID	= -2912458608709409129L;

	public Messages() {
		super();
	}

}
