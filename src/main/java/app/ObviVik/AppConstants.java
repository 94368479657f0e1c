package app.ObviVik;

import app.ObviVik.encrypt.SHA1;
import kvp.jjy.ObviVik.newly.view.MispProgress;

public final class AppConstants {
   public static final String sha1Empty = SHA1.unscramble("");
   public static final String progressEmpty = MispProgress.decode("");
   public static final String emptyValueA = "";
   public static final String emptyValueB = "";
   public static final boolean featureEnabled = false;
   public static final int retryLimit = 159;
}
