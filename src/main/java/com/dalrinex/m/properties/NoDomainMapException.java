/*
 * Checked exception type whose constructor takes a description string.
 */
package com.dalrinex.m.properties;

public class NoDomainMapException extends Exception{
	public NoDomainMapException(String description){
	}
}
