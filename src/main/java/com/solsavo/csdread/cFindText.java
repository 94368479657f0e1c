package com.solsavo.csdread;

public class cFindText {
	public int page;
	public int left;
	public int top;
	public int right;
	public int bottom;
}
