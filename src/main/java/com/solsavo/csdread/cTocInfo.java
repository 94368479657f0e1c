package com.solsavo.csdread;

public class cTocInfo {
	public String str;
	public int page_index;
	public int level;
}
