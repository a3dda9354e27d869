/*
 * Named list of Paster, so fields can declare the element type without generics.
 */
package com.drarario.daily.api.model;

import java.util.ArrayList;

public class Pasters extends ArrayList<Paster> {
	private static final long serialVersionUID = -5189194778749410186L;
}
