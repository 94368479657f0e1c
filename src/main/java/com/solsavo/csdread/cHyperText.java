package com.solsavo.csdread;

public class cHyperText {
	public int src_page;
	public int upx;
	public int upy;
	public int dnx;
	public int dny;
	public int trg_page;
	public String URL;
}
