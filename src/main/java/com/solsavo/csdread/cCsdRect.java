package com.solsavo.csdread;

public class cCsdRect {
	public int upx;
	public int upy;
	public int dnx;
	public int dny;
}
