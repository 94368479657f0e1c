/*
 * Finds certificate files under the NPKI folder tree on external storage, and can filter them by
 * the policy list an HSM object supplies. listAllCertificates and findMatchingCertificates both
 * check the storage state, create the expected folders, and collect TimedRecords from every USER
 * subfolder through listCertificates. findMatchingCertificates then reads a second file for each
 * record and keeps only those that matchesPolicy accepts.
 */
package com.dalleria.mvaccine.crypto;

import android.os.Environment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class CertificateList implements NpkiPaths {
   /**
    * Returns TimedRecords built from a second file read next to each candidate, and only for
    * candidates whose certificate data passes matchesPolicy.
    */
   public static Vector findMatchingCertificates(KSHsmNet hsmNet) throws CryptoException {
      Vector certificates = new Vector();
      // Throws unless the external storage state equals the expected decoded value, so nothing is
      // listed while storage is unavailable.
      if(!Environment.getExternalStorageState().equals(StringDecoder.decode(""))) {
         throw new CryptoException(TextDecoder.decode(""));
      } else {
         createNpkiDirectories();
         new Vector();
         Vector matches = new Vector();
         // Each first-level entry under the NPKI folder is treated as a provider folder, and its
         // USER subfolder is scanned.
         String[] entries = (new File("/sdcard/NPKI")).list();

         for(int index = 0; index < entries.length; ++index) {
            Vector found = listCertificates(StringDecoder.decode("") + entries[index] + "/" + "USER");

            for(int item = 0; item < found.size(); ++item) {
               certificates.addElement(found.elementAt(item));
            }
         }

         for(int index = 0; index < certificates.size(); ++index) {
            String source = ((TimedRecord)certificates.elementAt(index)).getSource();

            try {
               if(matchesPolicy(FileUtils.readFileBytes(source + TextDecoder.decode("")), hsmNet)) {
                  TimedRecord record = new TimedRecord(FileUtils.readFileBytes(source + StringDecoder.decode("")), source);
                  matches.addElement(record);
               }
            } catch (Exception e) {
               // A candidate whose files cannot be read or parsed is skipped, and the rest are
               // still checked.
               e.printStackTrace();
            }
         }

         return matches;
      }
   }

   /**
    * With no policies configured, every certificate is accepted; otherwise the certificate must
    * match at least one acceptable entry by name and by date.
    */
   private static boolean matchesPolicy(byte[] certificateData, KSHsmNet hsmNet) throws CryptoException, UnsupportedEncodingException {
      int policyCount = hsmNet.getNumberOfPolicy();
      StringBuilder builder = new StringBuilder();
      DebugLog.logErrorLine(builder.append(StringDecoder.decode("")).append(policyCount).toString());
      if(policyCount == 0) {
         return true;
      } else {
         // Parses the certificate to get its policy value and the name string that acceptable
         // entries are compared against.
         SecureConfig config = new SecureConfig(certificateData);
         byte[] policyValue = config.certificate.policy.value;
         builder = new StringBuilder();
         String expected = builder.append(config.getFieldE()).append(TextDecoder.decode("")).toString();
         byte[][] acceptableList = hsmNet.getAcceptablelist();
         boolean matched = false;

         for(int index = 0; index < policyCount; ++index) {
            int separator = 0;

            // entries are split at the first ';' (59)
            while(separator < acceptableList[index].length && acceptableList[index][separator] != 59) {
               ++separator;
            }

            byte[] name = new byte[separator];
            // Each entry must contain a ';'. For example, "abc;xyz" splits at index 3 into the
            // name "abc" and the 3-byte value "xyz".
            byte[] value = new byte[acceptableList[index].length - separator - 1];
            System.arraycopy(acceptableList[index], 0, name, 0, separator);
            System.arraycopy(acceptableList[index], separator + 1, value, 0, acceptableList[index].length - separator - 1);
            // The name must equal expected exactly, and FileUtils.compareDates must accept the
            // value against the certificate's policy bytes.
            if((new String(name)).compareTo(expected) == 0 && FileUtils.compareDates(value, policyValue)) {
               matched = true;
               break;
            }
         }

         return matched;
      }
   }

   /**
    * File.mkdir creates only the last path level, so each provider folder is created before its
    * USER subfolder.
    */
   public static void createNpkiDirectories() {
      File root = new File("/sdcard/NPKI");
      if(!root.exists()) {
         root.mkdir();
      }

      File directory = new File("/sdcard/NPKI/KISA");
      if(!directory.exists()) {
         directory.mkdir();
      }

      directory = new File("/sdcard/NPKI/yessign");
      if(!directory.exists()) {
         directory.mkdir();
      }

      directory = new File("/sdcard/NPKI/yessign/USER");
      if(!directory.exists()) {
         directory.mkdir();
      }

      directory = new File("/sdcard/NPKI/SignKorea");
      if(!directory.exists()) {
         directory.mkdir();
      }

      directory = new File("/sdcard/NPKI/SignKorea/USER");
      if(!directory.exists()) {
         directory.mkdir();
      }

      directory = new File("/sdcard/NPKI/KICA");
      if(!directory.exists()) {
         directory.mkdir();
      }

      directory = new File("/sdcard/NPKI/KICA/USER");
      if(!directory.exists()) {
         directory.mkdir();
      }

      directory = new File("/sdcard/NPKI/CrossCert");
      if(!directory.exists()) {
         directory.mkdir();
      }

      directory = new File("/sdcard/NPKI/CrossCert/USER");
      if(!directory.exists()) {
         directory.mkdir();
      }

      directory = new File("/sdcard/NPKI/TradeSign");
      if(!directory.exists()) {
         directory.mkdir();
      }

      directory = new File("/sdcard/NPKI/TradeSign/USER");
      if(!directory.exists()) {
         directory.mkdir();
      }

      File extraDirectory = new File("");
      if(!extraDirectory.exists()) {
         extraDirectory.mkdir();
      }

      File ncaUserDirectory = new File("/sdcard/NPKI/NCASign/USER");
      if(!ncaUserDirectory.exists()) {
         ncaUserDirectory.mkdir();
      }
   }

   /**
    * Same scan as findMatchingCertificates but without policy filtering, returning records in
    * folder-listing order.
    */
   public static Vector listAllCertificates() throws CryptoException {
      if(!Environment.getExternalStorageState().equals(TextDecoder.decode(""))) {
         throw new CryptoException(StringDecoder.decode(""));
      } else {
         createNpkiDirectories();
         new Vector();
         Vector certificates = new Vector();
         String[] entries = (new File("/sdcard/NPKI")).list();

         for(int index = 0; index < entries.length; ++index) {
            Vector found = listCertificates(TextDecoder.decode("") + entries[index] + "/" + "USER");

            for(int item = 0; item < found.size(); ++item) {
               certificates.addElement(found.elementAt(item));
            }
         }

         return certificates;
      }
   }

   /**
    * A missing folder yields an empty Vector rather than an exception.
    */
   public static Vector listCertificates(String directoryPath) {
      File directory = new File(directoryPath);
      Vector certificates = new Vector();
      if(directory.exists()) {
         String[] entries = directory.list();

         for(int index = 0; index < entries.length; ++index) {
            String path = directoryPath + "/" + entries[index];

            try {
               // Each entry is treated as a folder; the certificate file is read from a fixed name
               // inside it, and the entry path is kept as the record's source.
               byte[] data = FileUtils.readFileBytes(path + StringDecoder.decode(""));
               certificates.addElement(new TimedRecord(data, path));
            } catch (Exception e) {
               // Unreadable entries are printed and left out, so the result can hold fewer records
               // than the folder has entries.
               System.out.println(e);
            }
         }
      }

      return certificates;
   }
}
