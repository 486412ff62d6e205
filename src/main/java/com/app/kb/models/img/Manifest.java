/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.app.kb.models.img;

public final class Manifest
{
	public static final class permission 
	{
		public static final String C2D_MESSAGE = "com.app.kb.models.img.permission.C2D_MESSAGE";
	}
}
