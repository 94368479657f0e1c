/*
 * Checked exception type whose constructor takes a description string.
 */
package com.dalrinex.m.properties;

public class UninitializePropertiesException extends Exception{
	public UninitializePropertiesException(String description){
	}
}
