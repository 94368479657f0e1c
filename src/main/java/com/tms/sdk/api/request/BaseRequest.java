/*
 * Shared base for request classes: the constructor takes the instance APIManager.getInstance
 * returns for the context, plus its Prefs and TMSDB, so subclasses reuse them. parseResponseMsg
 * returns the response's "msg" field, or an empty string when that field is missing.
 */
package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.common.util.Prefs;
import com.tms.sdk.db.TMSDB;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest implements ITMSConsts{

	protected Context mContext;
	
	protected APIManager mApiManager;
	
	protected Prefs mPrefs;
	
	protected TMSDB mDB;

	public BaseRequest(Context context) {
		this.mContext = context;
		mApiManager = APIManager.getInstance(context);
		mPrefs = mApiManager.getPrefs();
		mDB = mApiManager.getTmsDb();
		
	}
	
	/**
	 * Default result hook that accepts every response; subclasses such as ClickMsg declare their
	 * own.
	 */
	boolean requiredResultProc(JSONObject response) {
		return true;
	}

	protected String parseResponseMsg(JSONObject response){
		String msg = "";
		try {
			msg = response.getString("msg");

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return msg;
	}
	
}
