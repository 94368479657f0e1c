/*
 * Holds process-wide flags and a debug helper; memoryStatusPrint logs Java heap and native heap
 * figures, then a used/total pair whose source depends on the Android version, and does nothing
 * unless debug is set.
 */
package com.quarira.transkey;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.util.Log;

public class Global {
   public final static String majorVersion = "";
   public final static String minorVersion = "";
   public final static String patchVersion = "";
   /**
    * Public, static and mutable, so setting it anywhere turns on memory logging for the whole
    * process.
    */
   public static boolean debug = false;
   public static int useModule = 0;
   public static int CMVP_MODULE_SUPPORT_MODE = 0;
    
   public static void memoryStatusPrint(Context ctx) {
      if (debug) {
        Log.d(AlgorithmNames.decode(""), StringDecoder.decode("") + Runtime.getRuntime().freeMemory());
        Log.d(AlgorithmNames.decode(""), StringDecoder.decode("") + Runtime.getRuntime().maxMemory());
        Log.d(AlgorithmNames.decode(""), StringDecoder.decode("") + Runtime.getRuntime().totalMemory());
        Log.d(AlgorithmNames.decode(""), StringDecoder.decode("") + Debug.getNativeHeapFreeSize());
        // Native allocated and heap sizes are divided by 1024*1024, so they are logged in whole
        // megabytes, rounded down; e.g. 5,500,000 bytes logs as 5.
        Log.d(AlgorithmNames.decode(""), StringDecoder.decode("") + (Debug.getNativeHeapAllocatedSize()/(1024*1024)));
        Log.d(AlgorithmNames.decode(""), StringDecoder.decode("") + (Debug.getNativeHeapSize()/(1024*1024)));
        long total = 0;
        long free = 0;
    
        // Below Honeycomb, total is the memory class from ActivityManager and free is native
        // allocated bytes; otherwise total is the Java heap size and the variable named free holds
        // used bytes, total minus free memory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
        ActivityManager am = (ActivityManager) ctx.getSystemService(AlgorithmNames.decode(""));
        total = am.getMemoryClass();
        free = Debug.getNativeHeapAllocatedSize();   
        }else{
        total = Runtime.getRuntime().totalMemory();
        free = Runtime.getRuntime().totalMemory()- Runtime.getRuntime().freeMemory();
        }
        Log.d(StringDecoder.decode(""), AlgorithmNames.decode("") + free + StringDecoder.decode("") + total );
       }
   }
}
