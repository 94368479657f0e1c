package com.tms.sdk.bean;

import android.database.Cursor;

/**
 * TB_LOG 한 행 ("A": API 로그, "P": 개인 로그)
 */
public class Logs {
	public String logFlag;
	public String date;
	public String time;
	public String api;
	public String param;
	public String result;
	public String privateLog;

	public Logs(Cursor c) {
		logFlag = c.getString(c.getColumnIndexOrThrow("LOG_FLAG"));
		date = c.getString(c.getColumnIndexOrThrow("DATE"));
		time = c.getString(c.getColumnIndexOrThrow("TIME"));
		api = c.getString(c.getColumnIndexOrThrow("API"));
		param = c.getString(c.getColumnIndexOrThrow("PARAM"));
		result = c.getString(c.getColumnIndexOrThrow("RESULT"));
		privateLog = c.getString(c.getColumnIndexOrThrow("PRIVATE_LOG"));
	}
}
