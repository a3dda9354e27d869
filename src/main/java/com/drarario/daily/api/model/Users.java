/*
 * Named list of User, used in search results and in UsersResult.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class Users extends ArrayList<User> {
	private static final long serialVersionUID = -5034166358317945072L;
}
