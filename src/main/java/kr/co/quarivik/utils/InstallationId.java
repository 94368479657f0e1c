/*
 * Returns an id made once per installation. The first call in a process writes a random UUID to a
 * file in the app's files directory if the file is missing, then reads the file back and caches
 * the value in a static field. synchronized stops concurrent first calls from each creating the
 * file. I/O failures surface as RuntimeException.
 */
package kr.co.quarivik.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.UUID;

public final class InstallationId
{
  private static String installationId = null;

  public static synchronized String getInstallationId(Context context)
  {
    if (installationId == null)
    {
      File file = new File(context.getFilesDir(), "INSTALLATION");
      try
      {
        if (!file.exists())
        {
          FileOutputStream output = new FileOutputStream(file);
          output.write(UUID.randomUUID().toString().getBytes());
          output.close();
        }
        // The file is read back even right after writing, so the cached value always equals its
        // content.
        RandomAccessFile input = new RandomAccessFile(file, "r");
        byte[] bytes = new byte[(int)input.length()];
        input.readFully(bytes);
        input.close();
        installationId = new String(bytes);
      }
      catch (Exception exception)
      {
        throw new RuntimeException(exception);
      }
    }
    return installationId;
  }
}
