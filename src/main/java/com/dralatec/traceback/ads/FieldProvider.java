package com.dralatec.traceback.ads;

import java.lang.reflect.Field;

/**
 * Provides the fields of an object.
 */
public interface FieldProvider {

	/**
	 * Returns the fields of the given object.
	 * 
	 * @param host the object whose fields are requested
	 * @return the fields of the object
	 */
	public Field[] getDeclaredFields(Object host);
	
}
