package com.solsavo.csdread;

public class cCsdPoint {
	public int x;
	public int y;
}
