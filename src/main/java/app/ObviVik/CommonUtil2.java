package app.ObviVik;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import com.selvetra.ks.KSSha2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.StringTokenizer;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;
import app.ObviVik.encrypt.Base64Util;

public class CommonUtil2
{
  public static final int VALUE_ZERO = 0;
  public static final int VALUE_ONE = 1;
  private static boolean debugEnabled = false;
  public static Bitmap lastScaledBitmap = null;
  
  public CommonUtil2() {}
  
  public static HashMap<String, String> splitToMap(String paramString1, String paramString2, String paramString3)
  {
    ArrayList localArrayList = tokenize(paramString1, paramString2);
    int i = localArrayList.size();
    HashMap localHashMap = new HashMap(i);
    int k = VALUE_ZERO;
    for (int m = VALUE_ZERO; k < i; m++)
    {
      String str1 = (String)localArrayList.get(m);
      int j = str1.indexOf(paramString3);
      if (j > 0)
      {
        String str2 = str1.substring(VALUE_ZERO, j);
        String str3 = str1.substring(j + 1);
        localHashMap.put(str2, str3);
      }
      k++;
    }
    return localHashMap;
  }
  
  public static ArrayList<String> tokenize(String paramString1, String paramString2)
  {
    ArrayList localArrayList = new ArrayList();
    if (!isBlank(paramString1))
    {
      StringTokenizer localStringTokenizer = new StringTokenizer(paramString1, paramString2);
      while (localStringTokenizer.hasMoreTokens()) {
        localArrayList.add(localStringTokenizer.nextToken());
      }
    }
    return localArrayList;
  }
  
  public static boolean isBlank(String paramString)
  {
    return (paramString == null) || ("".equals(paramString.trim()));
  }
  
  public static String substringBetween(String paramString1, String paramString2, String paramString3)
  {
    int i = paramString1.indexOf(paramString2);
    if (i == -1) {
      return "";
    }
    int j = i + paramString2.length();
    
    int k = -1;
    if ("".equals(paramString3)) {
      k = paramString1.length();
    } else {
      k = paramString1.indexOf(paramString3, j);
    }
    String str2 = "";
    if ((j == -1) && (k == -1)) {
      str2 = "";
    } else if ((j > -1) && (k == -1)) {
      str2 = str2 + paramString1.substring(j, paramString1.length());
    } else {
      str2 = str2 + paramString1.substring(j, k);
    }
    return str2;
  }
  
  public static String padNumber(int paramInt1, int paramInt2, char paramChar, int paramInt3)
  {
    String str1 = String.valueOf(paramInt1);
    return pad(str1, paramInt2, paramChar, paramInt3);
  }
  
  public static String pad(String paramString, int paramInt1, char paramChar, int paramInt2)
  {
    if ((paramString == null) || (paramString.length() >= paramInt1)) {
      return paramString;
    }
    int i = paramInt1 - paramString.length();
    String str = "";
    for (int j = VALUE_ZERO; j < i; j++) {
      str = str + paramChar;
    }
    if (paramInt2 == 0) {
      paramString = str + paramString;
    } else {
      paramString = paramString + str;
    }
    return paramString;
  }
  
  public static String bytesToString(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
    throws ArrayIndexOutOfBoundsException
  {
    String str1 = "";
    byte[] arrayOfByte = new byte[paramInt2];
    for (int i = VALUE_ZERO; i < arrayOfByte.length; i++) {
      arrayOfByte[i] = paramArrayOfByte[(paramInt1 + i)];
    }
    try
    {
      str1 = new String(arrayOfByte, StringDecoder.decode(""));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return str1;
  }
  
  public static String addThousandsSeparator(String paramString)
  {
    String str1 = "";
    String str2 = SlidingActivityHelper.iiiiiiIIiiI("");
    if ((paramString == null) || (paramString.length() <= 0)) {
      return str1;
    }
    String str3 = "";
    for (int i = VALUE_ZERO; i < paramString.length(); i++) {
      if (i == paramString.length() - VALUE_ONE)
      {
        str3 = str3 + paramString.charAt(i);
      }
      else
      {
        int j = (paramString.length() - (i + VALUE_ONE)) % 3;
        if (j == 0) {
          str3 = str3 + paramString.charAt(i) + str2;
        } else {
          str3 = str3 + paramString.charAt(i);
        }
      }
    }
    return str3;
  }
  
  public static String normalizeSuffix(String paramString)
  {
    String str = SlidingActivityHelper.iiiiiiIIiiI("");
    if (str.equals(paramString)) {
      return StringDecoder.decode("");
    }
    return paramString + SlidingActivityHelper.iiiiiiIIiiI("");
  }
  
  public static String currentTimeString()
  {
    String str1 = Long.toString(System.currentTimeMillis());
    
    String str2 = str1.trim();
    return str2;
  }
  
  public static String encodeKey(String paramString)
  {
    String str1 = paramString + paramString;
    

    String str2 = str1.substring(5, 21);
    try
    {
      String str3 = new String(Base64Util.encode(str2.getBytes()));
      return str3.trim();
    }
    catch (IOException localIOException) {}
    return StringDecoder.decode("");
  }
  
  public static String randomDigits()
  {
    Random localRandom = new SecureRandom();
    String str1 = "";
    for (int i = 0; i < 16; i++)
    {
      int j = localRandom.nextInt() % 10;
      if (j < 0) {
        j *= -1;
      }
      str1 = str1 + Integer.toString(j);
    }
    String str2 = encodeKey(str1);
    

    String str3 = str2.substring(0, 16);
    return str3;
  }
  
  public static String sha2Base64(String paramString)
  {
    String str = "";
    try
    {
      KSSha2 localKSSha2 = new KSSha2();
      byte[] arrayOfByte1 = paramString.getBytes();
      byte[] arrayOfByte2 = localKSSha2.digest(arrayOfByte1);
      str = new String(Base64Util.encode(arrayOfByte2)).trim();
    }
    catch (Exception localException)
    {
      str = "";
      logException(localException);
    }
    return str;
  }
  
  public static Bitmap decodeBase64Bitmap(String paramString)
  {
    Bitmap localBitmap = null;
    try
    {
      byte[] arrayOfByte1 = Base64Util.decode(paramString.getBytes());
      byte[] arrayOfByte2 = arrayOfByte1;
      
      localBitmap = BitmapFactory.decodeByteArray(arrayOfByte1, VALUE_ZERO, arrayOfByte2.length);
    }
    catch (Exception localException)
    {
      localBitmap = null;
      logException(localException);
    }
    return localBitmap;
  }
  
  public static Bitmap decodeSampledBase64Bitmap(String paramString, int paramInt1, int paramInt2)
  {
    Bitmap localBitmap = null;
    try
    {
      byte[] arrayOfByte1 = Base64Util.decode(paramString.getBytes());
      byte[] arrayOfByte2 = arrayOfByte1;
      
      BitmapFactory.Options localOptions1 = new BitmapFactory.Options();
      localOptions1.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(arrayOfByte1, VALUE_ZERO, arrayOfByte2.length, localOptions1);
      int i = localOptions1.outWidth;
      int j = localOptions1.outHeight;
      int k = Math.min(i / paramInt1, j / paramInt2);
      if (k < VALUE_ONE) {
        k = VALUE_ONE;
      }
      localOptions1.inJustDecodeBounds = false;
      localOptions1.inSampleSize = k;
      localOptions1.inPurgeable = true;
      localBitmap = BitmapFactory.decodeByteArray(arrayOfByte1, VALUE_ZERO, arrayOfByte2.length, localOptions1);
    }
    catch (IOException localIOException)
    {
      logException(localIOException);
    }
    return localBitmap;
  }
  
  public static Bitmap decodeSampledStream(InputStream paramInputStream, int paramInt1, int paramInt2)
  {
    int i = VALUE_ZERO;
    Bitmap localBitmap = null;
    BitmapFactory.Options localOptions1 = new BitmapFactory.Options();
    localOptions1.inJustDecodeBounds = true;
    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
    try
    {
      byte[] arrayOfByte = new byte[8192];
      int m;
      while ((m = paramInputStream.read(arrayOfByte)) != -1) {
        localByteArrayOutputStream.write(arrayOfByte, VALUE_ZERO, m);
      }
    }
    catch (IOException localIOException)
    {
      logException(localIOException);
      return null;
    }
    byte[] arrayOfByte1 = localByteArrayOutputStream.toByteArray();

    BitmapFactory.decodeByteArray(arrayOfByte1, VALUE_ZERO, arrayOfByte1.length, localOptions1);
    

    int j = localOptions1.outWidth;
    int k = localOptions1.outHeight;
    printDebugInt(StringDecoder.decode(""), j);
    printDebugInt(SlidingActivityHelper.iiiiiiIIiiI(""), k);
    printDebugInt(StringDecoder.decode(""), paramInt1);
    printDebugInt(SlidingActivityHelper.iiiiiiIIiiI(""), paramInt2);
    i = Math.min(j / paramInt1, k / paramInt2);
    if (i < VALUE_ONE) {
      i = VALUE_ONE;
    }
    printDebugInt(StringDecoder.decode(""), i);
    localOptions1.inJustDecodeBounds = false;
    localOptions1.inSampleSize = i;
    localOptions1.inPurgeable = true;
    
    localBitmap = BitmapFactory.decodeByteArray(arrayOfByte1, VALUE_ZERO, arrayOfByte1.length, localOptions1);
    
    return localBitmap;
  }
  
  public static Bitmap cropBase64Bitmap(String paramString, int paramInt1, int paramInt2)
  {
    Bitmap localBitmap1 = null;
    try
    {
      byte[] arrayOfByte1 = Base64Util.decode(paramString.getBytes());
      
      byte[] arrayOfByte2 = arrayOfByte1;
      
      Bitmap localBitmap2 = BitmapFactory.decodeByteArray(arrayOfByte1, VALUE_ZERO, arrayOfByte2.length);
      
      localBitmap1 = Bitmap.createBitmap(localBitmap2, 0, 0, paramInt1, paramInt2);
    }
    catch (Exception localException)
    {
      localBitmap1 = null;
      logException(localException);
    }
    return localBitmap1;
  }
  
  public static Bitmap scaleBitmap(Bitmap paramBitmap, int paramInt1, int paramInt2)
  {
    Bitmap localBitmap = null;
    try
    {
      lastScaledBitmap = Bitmap.createScaledBitmap(paramBitmap, paramInt1, paramInt2, true);
      localBitmap = lastScaledBitmap;
    }
    catch (Exception localException)
    {
      localBitmap = null;
      logException(localException);
    }
    return localBitmap;
  }
  
  public static String encodeBitmapToBase64(Bitmap paramBitmap)
  {
    String str = null;
    try
    {
      ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
      Bitmap.CompressFormat localCompressFormat = Bitmap.CompressFormat.PNG;
      int i = 100;
      paramBitmap.compress(localCompressFormat, i, localByteArrayOutputStream);
      byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
      int j = VALUE_ZERO;
      str = Base64.encodeToString(arrayOfByte, j);
    }
    catch (Exception localException)
    {
      str = null;
      logException(localException);
    }
    return str;
  }
  
  public static String readStreamToString(InputStream paramInputStream)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    
    BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(paramInputStream));
    try
    {
      String str1;
      while ((str1 = localBufferedReader.readLine()) != null)
      {
        String str2 = str1;
        
        localStringBuilder.append(str2);
      }
    }
    catch (IOException localIOException)
    {
      logException(localIOException);
    }
    finally
    {
      try
      {
        paramInputStream.close();
      }
      catch (IOException localIOException1)
      {
        logException(localIOException1);
      }
    }
    return localStringBuilder.toString();
  }
  
  public static String repeatString(int paramInt, String paramString)
  {
    String str = "";
    for (int i = VALUE_ZERO; i < paramInt; i++) {
      str = str + paramString;
    }
    return str;
  }
  
  public static String repeatPerChunk(String paramString1, int paramInt, String paramString2)
  {
    String str = "";
    if (paramString1 == null) {
      return str;
    }
    for (int i = VALUE_ZERO; i < paramString1.length() / paramInt; i++) {
      str = str + paramString2;
    }
    return str;
  }
  
  public static String padRight(String paramString, int paramInt)
  {
    String str1 = SlidingActivityHelper.iiiiiiIIiiI("");
    if (paramString == null) {
      return paramString;
    }
    String str2 = paramString.trim();
    StringBuilder localStringBuilder = new StringBuilder(str2);
    
    int i = localStringBuilder.length();
    for (int j = i; j < paramInt; j++) {
      localStringBuilder.append(str1);
    }
    return localStringBuilder.toString();
  }
  
  public static String numberToWords(int paramInt1, int paramInt2)
  {
    String str1 = StringDecoder.decode("");
    String str2 = SlidingActivityHelper.iiiiiiIIiiI("");
    String str3 = StringDecoder.decode("");
    String str4 = SlidingActivityHelper.iiiiiiIIiiI("");
    String str5 = StringDecoder.decode("");
    String str6 = SlidingActivityHelper.iiiiiiIIiiI("");
    String str7 = StringDecoder.decode("");
    String str8 = SlidingActivityHelper.iiiiiiIIiiI("");
    String str9 = StringDecoder.decode("");
    String str10 = SlidingActivityHelper.iiiiiiIIiiI("");
    
    // digits are stored least significant first, then zero-padded up to paramInt2 digits
    int[] arrayOfInt = new int[30];
    int i = VALUE_ZERO;
    while (true)
    {
      int k = paramInt1 % 10;
      arrayOfInt[i] = k;
      
      paramInt1 /= 10;
      if (paramInt1 == 0) {
        break;
      }
      i++;
    }
    for (int m = i + 1; m < paramInt2; m++)
    {
      arrayOfInt[m] = 0;
      i++;
    }
    String str17 = "";
    int j = i;
    while (j >= 0) {
      switch (arrayOfInt[j])
      {
      case 0: 
        str17 = str17 + str1;
        break;
      case 1: 
        str17 = str17 + str2;
        break;
      case 2: 
        str17 = str17 + str3;
        break;
      case 3: 
        str17 = str17 + str4;
        break;
      case 4: 
        str17 = str17 + str5;
        break;
      case 5: 
        str17 = str17 + str6;
        break;
      case 6: 
        str17 = str17 + str7;
        break;
      case 7: 
        str17 = str17 + str8;
        break;
      case 8: 
        str17 = str17 + str9;
        break;
      case 9: 
        str17 = str17 + str10;
      }
      j--;
    }
    return str17;
  }
  
  public static void disableClickTemporarily(View paramView)
  {
    if (paramView.isClickable())
    {
      new Handler().postDelayed(new RestoreClickableTask(paramView), 1000L);
      
      paramView.setClickable(false);
    }
  }
  
  public static boolean isExpired(long paramLong, int paramInt)
  {
    Calendar localCalendar = Calendar.getInstance();
    long l1 = System.currentTimeMillis();
    localCalendar.setTimeInMillis(l1);
    String str1 = StringDecoder.decode("");
    long l2 = localCalendar.getTimeInMillis();
    printDebugValue(str1, Long.valueOf(l2));
    localCalendar.add(5, paramInt);
    String str2 = SlidingActivityHelper.iiiiiiIIiiI("");
    long l3 = localCalendar.getTimeInMillis();
    printDebugValue(str2, Long.valueOf(l3));
    printDebugValue(StringDecoder.decode(""), Long.valueOf(paramLong));
    printDebugValue(SlidingActivityHelper.iiiiiiIIiiI(""), Boolean.valueOf(localCalendar.getTimeInMillis() < paramLong));
    
    printDebugValue(StringDecoder.decode(""), Boolean.valueOf(localCalendar.getTimeInMillis() > paramLong));
    return localCalendar.getTimeInMillis() > paramLong;
  }
  
  public static void logDebug(String paramString, Object paramObject)
  {
    if (debugEnabled) {
      try
      {
        Log.i(paramString, String.valueOf(paramObject));
      }
      catch (Exception localException)
      {
        Log.i(paramString, SlidingActivityHelper.iiiiiiIIiiI(""));
      }
    }
  }
  
  public static void printDebug(String paramString1, String paramString2)
  {
    if (debugEnabled) {
      System.out.println(paramString1 + SlidingActivityHelper.iiiiiiIIiiI("") + paramString2 + StringDecoder.decode(""));
    }
  }
  
  public static void printDebugInt(String paramString, int paramInt)
  {
    if (debugEnabled) {
      System.out.println(paramString + StringDecoder.decode("") + paramInt + SlidingActivityHelper.iiiiiiIIiiI(""));
    }
  }
  
  public static void printDebugValue(String paramString, Object paramObject)
  {
    if (debugEnabled) {
      System.out.println(paramString + StringDecoder.decode("") + paramObject + SlidingActivityHelper.iiiiiiIIiiI(""));
    }
  }
  
  public static void logException(Exception paramException)
  {
    if (debugEnabled) {
      paramException.printStackTrace();
    }
  }
  
  public static void logError(NoClassDefFoundError paramNoClassDefFoundError)
  {
    if (debugEnabled) {
      paramNoClassDefFoundError.printStackTrace();
    }
  }

  public static void log(String paramString, Object paramObject)
  {
    logDebug(paramString, paramObject);
  }
  
  public static void logString(String paramString1, String paramString2)
  {
    printDebug(paramString1, paramString2);
  }
  
  public static void logInt(String paramString, int paramInt)
  {
    printDebugInt(paramString, paramInt);
  }
  
  public static void printError(Exception paramException)
  {
    logException(paramException);
  }
  
  public static boolean isEmpty(String paramString)
  {
    return (paramString == null) || (paramString.length() == 0);
  }
  
  public static HashMap<String, String> toMap(String paramString1, String paramString2, String paramString3)
  {
    return splitToMap(paramString1, paramString2, paramString3);
  }
  
  public static HashMap<String, String> parseResult(String paramString1, String paramString2, String paramString3)
  {
    return splitToMap(paramString1, paramString2, paramString3);
  }
  
  public static void preventDoubleClick(View paramView)
  {
    disableClickTemporarily(paramView);
  }
  
  public static void handleClick(View paramView)
  {
    disableClickTemporarily(paramView);
  }
}
