package com.telvanix.lib.info;

public final class LibVersion {

	public static final int MAJOR = 1;
	public static final int MINOR = 0;
	public static final int PATCH = 0;

	public static final String NAME = MAJOR + "." + MINOR + "." + PATCH;
}
