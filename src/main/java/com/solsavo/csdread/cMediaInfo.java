package com.solsavo.csdread;

public class cMediaInfo {
	public int embed_type;
	public int media_type;
	public int media_length;
	public String media_fname;
	public byte[] media_data;
}
