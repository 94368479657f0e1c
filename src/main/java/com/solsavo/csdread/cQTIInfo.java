package com.solsavo.csdread;

public class cQTIInfo {
	public cCsdRect[] choice_rect = new cCsdRect[15];
	public int correct_choice;
	public byte type;
	public byte choice_count;
	public byte no_guide;
}
