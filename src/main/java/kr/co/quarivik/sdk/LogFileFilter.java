package kr.co.quarivik.sdk;

import java.io.File;
import java.io.FilenameFilter;

public final class LogFileFilter
        implements FilenameFilter
{
  public final boolean accept(File dir, String filename)
  {
    // Case-insensitive under the default locale, so "APP.LOG" is accepted.
    return filename.toLowerCase().endsWith(".log");
  }
}
