package kr.co.quarivik.sdk;

import android.util.Log;

/**
 * SDK 로그. plant 한 Tree 하나로 기록한다 (DebugTree: logcat, HollowTree: 기록 안 함).
 */
public final class Logger {

    private static final String TAG = "Quarivik";
    private static Tree tree = new HollowTree();

    public static abstract class Tree {
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    public static class DebugTree extends Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (t != null) {
                message = message + '\n' + Log.getStackTraceString(t);
            }
            Log.println(priority, tag, String.valueOf(message));
        }
    }

    public static class HollowTree extends Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
        }
    }

    public static void plant(Tree newTree) {
        tree = newTree;
    }

    public static void verbose(String message) {
        tree.log(Log.VERBOSE, TAG, message, null);
    }

    public static void debug(String message) {
        tree.log(Log.DEBUG, TAG, message, null);
    }

    public static void debug(String tag, String message) {
        tree.log(Log.DEBUG, tag, message, null);
    }

    public static void info(String message) {
        tree.log(Log.INFO, TAG, message, null);
    }

    public static void error(String message) {
        tree.log(Log.ERROR, TAG, message, null);
    }

    public static void error(String message, Throwable t) {
        tree.log(Log.ERROR, TAG, message, t);
    }

    public static void error(Throwable t, String message) {
        tree.log(Log.ERROR, TAG, message, t);
    }
}
