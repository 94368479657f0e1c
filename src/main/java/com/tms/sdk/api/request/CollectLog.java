/*
 * Gathers stored API logs (flag A) and private logs (flag P) from TMSDB, one day at a time from a
 * start date, and posts them to collectLog.m. The payload holds apiLogs and privateLogs objects,
 * each keyed by date. Private logs are grouped by hour: each hour keeps only a tail of its text,
 * and an extra S entry records, for each hour, the key with the largest time gap.
 * requiredResultProc is the result hook: it deletes logs for the days that have passed, then
 * stamps today as the new start date.
 */
package com.tms.sdk.api.request;

import android.content.Context;
import android.database.Cursor;

import com.tms.sdk.ITMSConsts;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.Logs;
import com.tms.sdk.common.util.DataKeyUtil;
import com.tms.sdk.common.util.DateUtil;
import com.tms.sdk.db.TMSDB;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectLog implements ITMSConsts{
	
	private APIManager apiManager;
	private TMSDB mDB;
	private Context mContext;
	public CollectLog(Context context) {
		apiManager = APIManager.getInstance(context);
		mDB = apiManager.getTmsDb();
		mContext = context;
	}
	//값이 가장 큰 key를 찾아 오는 로직 (같은 값이면 나중에 순회된 key)
	private String getMaxTime(HashMap<String, Long> pvtTimeList) {
		
		// Starting at 0 and comparing with <= means the last key reaching the maximum wins, and an
		// empty map yields an empty string; e.g. {a=5, b=5} visited a then b gives b.
		long max = 0;
		String maxStr = "";
		
		Iterator<String> it = pvtTimeList.keySet().iterator();
	 
		while (it.hasNext()) {
			String key = (String) it.next(); 
			long value = pvtTimeList.get(key);			
		    if (max <= value){
		    	max = value;
		    	maxStr = key;
			}
		}
		return maxStr;
	}
	
	final boolean requiredResultProc(JSONObject response){
		
		String mYesterday = "";
		long diffDate = 0;
		
		try{
			
			// The loop deletes one day per step from the stored date forward, diffDate times; e.g.
			// if diffOfDate reports 2, the stored day and the next are cleared before today is
			// saved as the new start.
			mYesterday = DataKeyUtil.getDBKey(mContext, "yesterday");
	    	diffDate = DateUtil.diffOfDate(mYesterday, DateUtil.getNowDateMo());
			//로그 수집 및 삭제 => DB에 저장된 날짜가 몇일이 경과되었는지 검사해서 diff만큼 삭제
			for(int i=0; i<diffDate; i++){
				mDB.deleteLog(mYesterday);
				mYesterday = DateUtil.getTomorrowDate(mYesterday);
			}
			
			DataKeyUtil.setDBKey(mContext, "yesterday", DateUtil.getNowDateMo());
			DataKeyUtil.setDBKey(mContext, "oneday_log", "Y");
			
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Keeps the larger of the new and the stored gap for a key; e.g. a stored 30 followed by 20
	 * stays 30, and a later 45 replaces it.
	 */
	private void setHashMapDate(HashMap<String, Long> pvtTimeList, long pvtDiff, String logTime){
		if (pvtTimeList.containsKey(logTime)) {
			long prevDiff = Long.valueOf((Long)pvtTimeList.get(logTime));
			if (pvtDiff < prevDiff) {
				pvtDiff = prevDiff;
			}
		}
		pvtTimeList.put(logTime, pvtDiff);
	}
    
     public JSONObject getParam(String nowDate) {
    	JSONObject dataObj = null;
    	try{
    		HashMap<String, Long> pvtTimeList = new HashMap<String, Long>();
    		dataObj = new JSONObject();
    		JSONObject logs = null;
    		String logParent = ""; 
    		
    		String mYesterday = nowDate; // 최초보여줘야하는 날짜
    		String mToday = DateUtil.getNowDateMo(); // 오늘 날짜
    		
    		Boolean firstRow = false;
    		// diffDate is how many days the inner loop reads, starting at nowDate; zero or less
    		// reads nothing, so firstRow stays false and null is returned.
    		long diffDate = DateUtil.diffOfDate(mYesterday, mToday);
    		// Pass 0 collects API logs and pass 1 private logs; each pass fills a fresh per-day
    		// object under its parent key, and mYesterday is rewound to nowDate after the pass.
    		for(int j=0; j<2; j++){
    			logs = new JSONObject();
        		
        		JSONArray apiLogsArray = new JSONArray();
    			JSONObject apiLog = new JSONObject();
    			JSONObject pvtLogs = new JSONObject();
    			
    			StringBuilder pvtLogList = new StringBuilder(1024);
    			StringBuilder strList = new StringBuilder(1024);
    			
    			String pvtLogTime = "-1";
    			String pvtHH = "00";
    			String beforeLogTimeA = "000000";
    			
    			Cursor curA = null;
    			int pvtRowCount = 0;
    			
	    		for(int i=0; i<diffDate; i++){
	    			if(j==0){
	    				curA = mDB.selectLog("A", mYesterday);
	    				logParent = "apiLogs";
	    			}else if(j==1){
	    				curA = mDB.selectLog("P", mYesterday);
	    				logParent = "privateLogs";
	    			}
	    			
			    	while(curA.moveToNext()){
			    		firstRow = true;
			    		
			    		Logs tLog = new Logs(curA);
			    		
			    		// API rows are kept only while api_log_flag is Y; each row becomes its own
			    		// object, appended to the day's array.
			    		if("A".equals(tLog.logFlag) && "Y".equals(DataKeyUtil.getDBKey(mContext, "api_log_flag"))){
			    			apiLog.put("time", tLog.time);
			    			apiLog.put("api", tLog.api);
			    			apiLog.put("param", tLog.param);
			    			apiLog.put("result", tLog.result);
			    			apiLogsArray.put(apiLog);
			    			apiLog = new JSONObject();
			    		}else if("P".equals(tLog.logFlag) && "Y".equals(DataKeyUtil.getDBKey(mContext, "private_log_flag"))){
			    			String logTimeA = tLog.time;
			    			String logHH = logTimeA.substring(0, 2);
			    			// The gap comes from DateUtil.diffOfTime between the previous row's
			    			// time and this one's; the day's first row is measured from 000000.
			    			long pvtDiff = DateUtil.diffOfTime(beforeLogTimeA, logTimeA, mYesterday);
			    			
			    			beforeLogTimeA = logTimeA;
			    			
			    			// A row in the same hour as the previous one, or the day's first row
			    			// (marker still -1), extends the current hour's text; its gap is
			    			// recorded against the previous row's privateLog.
			    			if(logHH.equals(pvtHH) || pvtLogTime.equals("-1")){
			    				pvtLogList.append(tLog.privateLog);
								if(!pvtLogTime.equals("-1")){
									setHashMapDate(pvtTimeList, pvtDiff, pvtLogTime);
								}
			    			}else{
			    				// On an hour change, the finished hour is saved under its hour key
			    				// as at most its last 10 characters, its largest-gap key plus | is
			    				// appended to strList, and the buffers restart with this row.
			    				String str = pvtLogList.toString();
			    				
			    				if(str.length() >= 10){
			    					str = str.substring(str.length()-10, str.length());
			    				}
			    				
			    				//HashMap 최대값 찾기...
			    				setHashMapDate(pvtTimeList, pvtDiff, pvtLogTime);
			    				pvtLogs.put(pvtHH, str);			    				
			    				pvtLogList.delete(0, pvtLogList.length());     
			    				pvtLogList.append(tLog.privateLog);
			    				
			    				strList.append(getMaxTime(pvtTimeList)+"|");
			    				pvtTimeList.clear();
			    			}
			    			
			    			//강제 넣어주기
			    			if(curA.getCount()-1 == pvtRowCount){
			    				String str = pvtLogList.toString();
			    				if(str.length() >= 10){
			    					str = str.substring(str.length()-10, str.length());
			    				}
			    				strList.append(getMaxTime(pvtTimeList)+"|");
			    				pvtLogs.put(pvtHH, str);
				    			pvtLogs.put("S", strList.toString().substring(0, strList.length()-1));
			    			}
			    			
			    			pvtRowCount++;
			    			
			    			// This row becomes the reference: its hour for the next comparison and
			    			// its privateLog as the key for the next gap.
			    			pvtHH = logHH;
			    			pvtLogTime = tLog.privateLog;
			    		}
			    	}
			    	curA.close();
			    	// The private pass resets all hour state after each day so that hours and gaps
			    	// never carry into the next date.
			    	if(j==0){
			    		logs.put(mYesterday, apiLogsArray);
			    	}else if(j==1){
			    		logs.put(mYesterday, pvtLogs);
			    		pvtLogs = new JSONObject();
			    		pvtRowCount = 0;
			    		pvtHH = "00";
			    		pvtLogTime = "-1";
			    		beforeLogTimeA = "000000";
			    		strList.setLength(0);
			    		pvtLogList.setLength(0);
			    		pvtTimeList.clear();
			    	}
			    	mYesterday = DateUtil.getTomorrowDate(mYesterday);
	    		}  
    			dataObj.put(logParent, logs);
    			mYesterday = nowDate;
    		}
    		// firstRow is set by any row of either type, even one the flags skip, so null here
    		// means the range held no rows at all.
    		if(!firstRow){
    			return null;
    		}
    	}catch(JSONException e){
    		e.printStackTrace();
    		return null;
    	}
    	return dataObj;
    }

   //실제로 api 요청하는 부분
   public void request(String param, APIManager.APICallback callback){
    	try{	  		
    		JSONObject data = getParam(param);
    		// A null payload, from no rows or a JSON error, returns before the server is
    		// contacted, so the callback never runs.
    		if(data == null){
    			return;
    		}
			apiManager.call("collectLog.m", data, new CollectLogCallback(this, callback));
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
}
