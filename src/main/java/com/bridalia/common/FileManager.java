/*
 * Helpers for external storage paths, the app cache directory and installed launcher apps. The app
 * and temp paths are built by adding a fixed suffix to the storage root, which is empty when
 * storage is not mounted. The cache helpers sum and delete only the top-level entries of the cache
 * directory. removeTempSaveFile deletes matching files in the temp folder and then asks the media
 * scanner to rescan the storage root.
 */
package com.bridalia.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.List;

public class FileManager {

	
    public static final String PATH_APP = "/Gluon/";
    public static final String PATH_TEMP = "/data/temp/";
	/**
	 * 캐쉬파일제한용량(100MB) : 이 용량을 넘어가면 캐쉬영역내의 파일을 삭제한다.
	 */
	public static final long limit = (1024 * 1024 * 100);

	/**
	 * 외부 저장소 경로를 미디어 스캐너로 갱신
	 */
	public static void onMediaScannerConnection(Context context) {
		// Scans the storage root as a single path with no MIME types; the callback only logs the
		// scanned path and URI.
		MediaScannerConnection.scanFile(context, new String[] {Environment.getExternalStorageDirectory().toString() }, 
        null,new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
						LogPrint.d(String.format("Scanned path %s -> URI = %s",path, String.valueOf(uri)));
					}
				});
	}


    
	public static String getStoragePath() {
        String result = "";
        // When storage is not mounted the result stays empty, so callers receive relative-looking
        // paths such as "/Gluon/".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        	result = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return result;
    }

    public static String getAppPath() {
    	// Example: with root R this returns R + "/Gluon/"; with storage unmounted it returns
    	// "/Gluon/".
    	return getStoragePath() + PATH_APP;
    }
    public static String getAppPathTemp() {
        return getStoragePath() + PATH_TEMP;
    }
    
    public static void createFolder(String path) {
    	File file = new File(path);
    	
    	if (!file.exists()) {
    		// mkdirs also creates any missing parents; its boolean result is ignored.
    		file.mkdirs();
    	}
    }
    
    
	
	/**
	 * 캐쉬파일 용량이 제한을 넘으면 삭제
	 */
	public static void cacheDirClear(Context context){

		File dir = context.getCacheDir();
		File[] filelist = dir.listFiles();
		LogPrint.d("FILE TOTAL SIZE : "+(fileSize(context)/(1024*1024))+"MB");
		LogPrint.d("LIMIT TOTAL SIZE : 100MB");
		
		// Once the 104,857,600-byte limit is exceeded, every top-level entry is deleted, not just
		// enough to fall under it. A directory that still holds files stays, because File.delete
		// removes only empty directories.
		if (limit < fileSize(context)) {
			if (filelist != null) {
				for (File f : filelist) {
					LogPrint.d("> 삭제 된 파일 : "+ f.getName());
					// 각 파일 삭제
					f.delete();
				}
			}
		}
	}

	/**
	 * 캐쉬파일 강제 삭제
	 */
	public static void cacheDirDirectClear(Context context){

		File dir = context.getCacheDir();
		File[] filelist = dir.listFiles();
		LogPrint.d("FILE TOTAL SIZE : "+(fileSize(context)/(1024*1024))+"MB");
		LogPrint.d("LIMIT TOTAL SIZE : 100MB");
		
		if (filelist != null) {
			for (File f : filelist) {
				LogPrint.d("> 삭제 된 파일 : "+ f.getName());
				// 각 파일 삭제
				f.delete();
			}
		}
		
	}
	/**
	 * 캐쉬파일용량 구하기
	 */
	public static long fileSize(Context context){
		long size = 0;
		File dir = context.getCacheDir();
		File[] files = dir.listFiles();

		// listFiles returns null when the cache directory is missing or cannot be read, which
		// counts as size 0.
		if (files == null)	
			return 0;
		else {
			for (File fileDir : files) {
				// Only top-level entries are summed, so files inside subdirectories are not
				// counted.
				size += fileDir.length();
			}
		}
		return size;
	}

	/**
	 * 앱 리스트 조회
	 *
	 * @param context
	 *            각 액티비티 당 context를 넘겨 받음
	 */
	public static void appList(Context context) {
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// ACTION_MAIN together with CATEGORY_LAUNCHER matches the activities that appear in the
		// launcher.
		List<ResolveInfo> appsList = packageManager.queryIntentActivities(intent, 0);
		for (int i = 0; i < appsList.size(); i++) {
			ResolveInfo info = appsList.get(i);

			String activity = info.activityInfo.name;
			String packages = info.activityInfo.packageName;
			CharSequence appName = info.loadLabel(packageManager).toString();

			LogPrint.d(packages);
		}
	}

	/**
	 * 특정 앱이 존재 하는지 체크
	 * @param context 	각 액티비티 당 context를 넘겨 받음
	 * @param findAppName 	체크하고자 하는 앱 이름
	 */
	public static String findAppIsExist(Context context, String findAppName) {
		String resultApp = "";

		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> appsList = packageManager.queryIntentActivities(intent, 0);
		for (int i = 0; i < appsList.size(); i++) {
			// This is a substring match and the loop keeps running, so the last matching package
			// wins; "" is returned when nothing matches.
			if (appsList.get(i).activityInfo.packageName.indexOf(findAppName) != -1) {
				resultApp = appsList.get(i).activityInfo.packageName;
			}
		}

		return resultApp;
	}

	
	public static void removeTempSaveFile(Context context) {

		try{
		    File[] oneDepths;
		    File oneDepth = new File(getAppPathTemp());
		    
		    if (oneDepth != null) {
		    	oneDepths = oneDepth.listFiles();
		    	
		    	if (oneDepths != null) {
			    	for (int i = 0; i < oneDepths.length; i++) {
						// contains matches anywhere in the name, so "a_tmp_b" is deleted as well
						// as "tmp_a".
						if (oneDepths[i].getName().contains("tmp_") || oneDepths[i].getName().contains("save_")) {
							if (oneDepths[i].delete() == true) {
								LogPrint.d("파일 " + oneDepths[i].getName() + "가 삭제되었음");
							} else {
								LogPrint.d("파일 " + oneDepths[i].getName() + " 삭제실패");
							}
						}
					}
			    }
		    	
		    	// The rescan runs whenever the folder had any entries, even if none of them
		    	// matched or were deleted.
		    	if (oneDepths != null && oneDepths.length > 0) {
		    		onMediaScannerConnection(context);	
		    	}
		    }
			
		}catch(Exception ex){ LogPrint.e("removeTempSaveFile() Exception!", ex); }
	
	}

}
