/*
 * Named list of UserPermission, held by UserRole.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class UserPermissions extends ArrayList<UserPermission> {
	private static final long serialVersionUID = -4580929828568778663L;
}
