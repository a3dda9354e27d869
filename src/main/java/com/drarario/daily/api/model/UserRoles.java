/*
 * Named list of UserRole.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class UserRoles extends ArrayList<UserRole> {
	private static final long serialVersionUID = -2917701657744284617L;
}
