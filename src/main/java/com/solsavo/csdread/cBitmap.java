package com.solsavo.csdread;

public class cBitmap {
	public int[] data;
	public int biWidth;
	public int biHeight;
	public int imgWidth;
	public int imgHeight;
}
