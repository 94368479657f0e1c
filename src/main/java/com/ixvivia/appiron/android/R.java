package com.ixvivia.appiron.android;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int ic_launcher=0x7f020000;
	}

	public static final class id {
		public static final int appIdTextView=0x7f060004;
		public static final int appVerTextView=0x7f060005;
		public static final int appironDeviceIdTextView=0x7f060006;
		public static final int authAppBtn=0x7f060000;
		public static final int averTimeTextView=0x7f06000c;
		public static final int countTextView=0x7f06000b;
		public static final int doubleCheckBtn=0x7f060001;
		public static final int elapsedTimeTextView=0x7f060007;
		public static final int maxTimeTextView=0x7f06000d;
		public static final int minTimeTextView=0x7f06000e;
		public static final int progressBar=0x7f06000f;
		public static final int registDeviceBtn=0x7f060002;
		public static final int resultTextView=0x7f060008;
		public static final int sessionIdTextView=0x7f060009;
		public static final int tokenTextView=0x7f06000a;
		public static final int urlTextView=0x7f060003;
	}

	public static final class layout {
		public static final int main=0x7f030000;
	}

	public static final class string {
		public static final int app_id=0x7f050002;
		public static final int app_name=0x7f050000;
		public static final int app_ver=0x7f050003;
		public static final int appiron_device_id=0x7f050004;
		public static final int auth_app=0x7f05000d;
		public static final int auth_count=0x7f050009;
		public static final int aver_time=0x7f05000a;
		public static final int double_check=0x7f05000e;
		public static final int elapsed_time=0x7f050008;
		public static final int max_time=0x7f05000b;
		public static final int min_time=0x7f05000c;
		public static final int regist_device=0x7f05000f;
		public static final int result=0x7f050005;
		public static final int session_id=0x7f050006;
		public static final int token=0x7f050007;
		public static final int url=0x7f050001;
	}

	public static final class style {
		public static final int AppBaseTheme=0x7f040000;
		public static final int AppTheme=0x7f040001;
	}
}
