/*
 * Static helpers for parsing delimited text into lists and maps, padding and formatting strings,
 * making Base64 keys from random digits, SHA-2 hashing, and decoding, sampling, cropping, scaling
 * and encoding bitmaps. The two-pass sampled decoders read the image size first and then decode at
 * a reduced size. All logging and printing goes through the private debugEnabled flag, so output
 * appears only when it is true. Several public methods near the end just forward to splitToMap,
 * disableClickTemporarily or the debug printers.
 */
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
  /**
   * Gates every log and print helper below; it starts false.
   */
  private static boolean debugEnabled = false;
  /**
   * Shared across callers and replaced on each successful scaleBitmap call; it keeps its previous
   * value when scaling throws.
   */
  public static Bitmap lastScaledBitmap = null;
  
  public CommonUtil2() {}
  
  /**
   * Splits each token at the first separator, so "k=v=w" maps k to "v=w". Tokens with no
   * separator, or with an empty key (separator at index 0), are skipped, and a repeated key keeps
   * its last value. Example with delimiters "&" and separator "=": "a=1&=x&c&b=2" gives {a=1,
   * b=2}. Blank text gives an empty map.
   */
  public static HashMap<String, String> splitToMap(String text, String delimiters, String separator)
  {
    ArrayList tokens = tokenize(text, delimiters);
    int count = tokens.size();
    HashMap map = new HashMap(count);
    int counted = VALUE_ZERO;
    // counted and index advance together, so each token is visited once.
    for (int index = VALUE_ZERO; counted < count; index++)
    {
      String token = (String)tokens.get(index);
      int separatorIndex = token.indexOf(separator);
      if (separatorIndex > 0)
      {
        String key = token.substring(VALUE_ZERO, separatorIndex);
        String value = token.substring(separatorIndex + 1);
        map.put(key, value);
      }
      counted++;
    }
    return map;
  }
  
  /**
   * StringTokenizer treats each character of delimiters as a delimiter and drops empty tokens, so
   * "a,,b" with "," gives [a, b]. Null or whitespace-only text returns an empty list without
   * creating a tokenizer.
   */
  public static ArrayList<String> tokenize(String text, String delimiters)
  {
    ArrayList tokens = new ArrayList();
    if (!isBlank(text))
    {
      StringTokenizer tokenizer = new StringTokenizer(text, delimiters);
      while (tokenizer.hasMoreTokens()) {
        tokens.add(tokenizer.nextToken());
      }
    }
    return tokens;
  }
  
  public static boolean isBlank(String value)
  {
    // Whitespace-only text counts as blank here, unlike isEmpty, which accepts only null or zero
    // length.
    return (value == null) || ("".equals(value.trim()));
  }
  
  /**
   * Returns the text after the first occurrence of open, up to the next occurrence of close found
   * after open. Example: ("x[ab]y", "[", "]") gives "ab". A missing open gives "", and null text
   * throws.
   */
  public static String substringBetween(String text, String open, String close)
  {
    int openIndex = text.indexOf(open);
    if (openIndex == -1) {
      return "";
    }
    int start = openIndex + open.length();
    
    int end = -1;
    // An empty close means take everything to the end.
    if ("".equals(close)) {
      end = text.length();
    } else {
      end = text.indexOf(close, start);
    }
    String result = "";
    if ((start == -1) && (end == -1)) {
      result = "";
    } else if ((start > -1) && (end == -1)) {
      result = result + text.substring(start, text.length());
    } else {
      result = result + text.substring(start, end);
    }
    return result;
  }
  
  /**
   * The number is padded as its decimal string, so padNumber(42, 5, '0', 0) gives "00042".
   */
  public static String padNumber(int number, int length, char padChar, int side)
  {
    String digits = String.valueOf(number);
    return pad(digits, length, padChar, side);
  }
  
  /**
   * A side of 0 pads on the left and any other value pads on the right. Values already at least
   * length long are returned unchanged, not truncated, and null is returned as null.
   */
  public static String pad(String value, int length, char padChar, int side)
  {
    if ((value == null) || (value.length() >= length)) {
      return value;
    }
    int padCount = length - value.length();
    String padding = "";
    for (int j = VALUE_ZERO; j < padCount; j++) {
      padding = padding + padChar;
    }
    if (side == 0) {
      value = padding + value;
    } else {
      value = value + padding;
    }
    return value;
  }
  
  /**
   * Copies length bytes starting at offset, so a range past the end of source throws
   * ArrayIndexOutOfBoundsException from the copy loop. Decoding failures are caught and give "".
   */
  public static String bytesToString(byte[] source, int offset, int length)
    throws ArrayIndexOutOfBoundsException
  {
    String result = "";
    byte[] bytes = new byte[length];
    for (int i = VALUE_ZERO; i < bytes.length; i++) {
      bytes[i] = source[(offset + i)];
    }
    try
    {
      result = new String(bytes, StringDecoder.decode(""));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }
  
  /**
   * Puts the separator after each character that has a multiple of three characters to its right,
   * except the last character. Example: "1234567" has 6 characters to the right of '1' and 3 to
   * the right of '4', giving 1, sep, 234, sep, 567. Characters are not checked to be digits, and
   * null or empty input gives "".
   */
  public static String addThousandsSeparator(String digits)
  {
    String empty = "";
    String separator = SlidingActivityHelper.iiiiiiIIiiI("");
    if ((digits == null) || (digits.length() <= 0)) {
      return empty;
    }
    String result = "";
    for (int i = VALUE_ZERO; i < digits.length(); i++) {
      if (i == digits.length() - VALUE_ONE)
      {
        result = result + digits.charAt(i);
      }
      else
      {
        int groupPosition = (digits.length() - (i + VALUE_ONE)) % 3;
        if (groupPosition == 0) {
          result = result + digits.charAt(i) + separator;
        } else {
          result = result + digits.charAt(i);
        }
      }
    }
    return result;
  }
  
  /**
   * One fixed value is swapped for another fixed value; any other value gets a fixed suffix
   * appended.
   */
  public static String normalizeSuffix(String value)
  {
    String str = SlidingActivityHelper.iiiiiiIIiiI("");
    if (str.equals(value)) {
      return StringDecoder.decode("");
    }
    return value + SlidingActivityHelper.iiiiiiIIiiI("");
  }
  
  /**
   * Decimal epoch milliseconds from the system clock.
   */
  public static String currentTimeString()
  {
    String millis = Long.toString(System.currentTimeMillis());
    
    String trimmed = millis.trim();
    return trimmed;
  }
  
  /**
   * The seed is doubled and characters 5 to 20 are taken, so the seed needs at least 11 characters
   * or substring throws. Example: seed "0123456789012345" gives "5678901234501234", whose
   * default-charset bytes are then Base64-encoded. An IOException from encoding returns a fixed
   * fallback string.
   */
  public static String encodeKey(String seed)
  {
    String doubled = seed + seed;
    

    String keyChars = doubled.substring(5, 21);
    try
    {
      String encoded = new String(Base64Util.encode(keyChars.getBytes()));
      return encoded.trim();
    }
    catch (IOException e) {}
    return StringDecoder.decode("");
  }
  
  public static String randomDigits()
  {
    // SecureRandom supplies the digits.
    Random random = new SecureRandom();
    String digits = "";
    for (int i = 0; i < 16; i++)
    {
      // nextInt() % 10 ranges from -9 to 9, so negating negatives keeps each digit in 0 to 9.
      int digit = random.nextInt() % 10;
      if (digit < 0) {
        digit *= -1;
      }
      digits = digits + Integer.toString(digit);
    }
    String encoded = encodeKey(digits);
    

    // The result is the first 16 characters of the encoded key, which is Base64 text rather than
    // the raw digits. This depends on encodeKey returning at least 16 characters.
    String key = encoded.substring(0, 16);
    return key;
  }
  
  /**
   * Hashes the text's default-charset bytes with KSSha2 and returns the digest Base64-encoded and
   * trimmed. Any exception, including null text, gives "" and is passed to logException.
   */
  public static String sha2Base64(String text)
  {
    String result = "";
    try
    {
      KSSha2 sha2 = new KSSha2();
      byte[] input = text.getBytes();
      byte[] digest = sha2.digest(input);
      result = new String(Base64Util.encode(digest)).trim();
    }
    catch (Exception e)
    {
      result = "";
      logException(e);
    }
    return result;
  }
  
  /**
   * Returns null when decoding throws. BitmapFactory itself also returns null for bytes it cannot
   * decode.
   */
  public static Bitmap decodeBase64Bitmap(String base64)
  {
    Bitmap bitmap = null;
    try
    {
      byte[] arrayOfByte1 = Base64Util.decode(base64.getBytes());
      byte[] arrayOfByte2 = arrayOfByte1;
      
      bitmap = BitmapFactory.decodeByteArray(arrayOfByte1, VALUE_ZERO, arrayOfByte2.length);
    }
    catch (Exception e)
    {
      bitmap = null;
      logException(e);
    }
    return bitmap;
  }
  
  /**
   * Decodes twice: the first pass, with inJustDecodeBounds, only fills outWidth and outHeight
   * without allocating pixels. Example: a 2000x1500 image with a 400x400 request gives min(5, 3) =
   * 3, and Android may round that sample size down to a power of two. A sample below 1 is raised
   * to 1. Only IOException is caught, so a zero reqWidth or reqHeight throws ArithmeticException
   * to the caller.
   */
  public static Bitmap decodeSampledBase64Bitmap(String base64, int reqWidth, int reqHeight)
  {
    Bitmap bitmap = null;
    try
    {
      byte[] arrayOfByte1 = Base64Util.decode(base64.getBytes());
      byte[] arrayOfByte2 = arrayOfByte1;
      
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeByteArray(arrayOfByte1, VALUE_ZERO, arrayOfByte2.length, options);
      int width = options.outWidth;
      int height = options.outHeight;
      int sampleSize = Math.min(width / reqWidth, height / reqHeight);
      if (sampleSize < VALUE_ONE) {
        sampleSize = VALUE_ONE;
      }
      options.inJustDecodeBounds = false;
      options.inSampleSize = sampleSize;
      options.inPurgeable = true;
      bitmap = BitmapFactory.decodeByteArray(arrayOfByte1, VALUE_ZERO, arrayOfByte2.length, options);
    }
    catch (IOException e)
    {
      logException(e);
    }
    return bitmap;
  }
  
  /**
   * The whole stream is buffered into memory in 8 KB chunks first, because the two decode passes
   * each need the data from the start. A read failure returns null. The stream is not closed here,
   * so the caller still owns it.
   */
  public static Bitmap decodeSampledStream(InputStream in, int reqWidth, int reqHeight)
  {
    int sampleSize = VALUE_ZERO;
    Bitmap bitmap = null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try
    {
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, VALUE_ZERO, read);
      }
    }
    catch (IOException e)
    {
      logException(e);
      return null;
    }
    byte[] bytes = out.toByteArray();

    BitmapFactory.decodeByteArray(bytes, VALUE_ZERO, bytes.length, options);
    

    int width = options.outWidth;
    int height = options.outHeight;
    printDebugInt(StringDecoder.decode(""), width);
    printDebugInt(SlidingActivityHelper.iiiiiiIIiiI(""), height);
    printDebugInt(StringDecoder.decode(""), reqWidth);
    printDebugInt(SlidingActivityHelper.iiiiiiIIiiI(""), reqHeight);
    // Same sampling rule as decodeSampledBase64Bitmap: the smaller of the two ratios, at least 1.
    sampleSize = Math.min(width / reqWidth, height / reqHeight);
    if (sampleSize < VALUE_ONE) {
      sampleSize = VALUE_ONE;
    }
    printDebugInt(StringDecoder.decode(""), sampleSize);
    options.inJustDecodeBounds = false;
    options.inSampleSize = sampleSize;
    options.inPurgeable = true;
    
    bitmap = BitmapFactory.decodeByteArray(bytes, VALUE_ZERO, bytes.length, options);
    
    return bitmap;
  }
  
  /**
   * Keeps the top-left width by height region of the decoded image. A region larger than the
   * image, or an undecodable string that leaves decoded null, throws inside the try and gives
   * null.
   */
  public static Bitmap cropBase64Bitmap(String base64, int width, int height)
  {
    Bitmap cropped = null;
    try
    {
      byte[] arrayOfByte1 = Base64Util.decode(base64.getBytes());
      
      byte[] arrayOfByte2 = arrayOfByte1;
      
      Bitmap decoded = BitmapFactory.decodeByteArray(arrayOfByte1, VALUE_ZERO, arrayOfByte2.length);
      
      cropped = Bitmap.createBitmap(decoded, 0, 0, width, height);
    }
    catch (Exception e)
    {
      cropped = null;
      logException(e);
    }
    return cropped;
  }
  
  public static Bitmap scaleBitmap(Bitmap source, int width, int height)
  {
    Bitmap scaled = null;
    try
    {
      // filter=true asks for smoothed scaling. The result is also stored in the shared
      // lastScaledBitmap.
      lastScaledBitmap = Bitmap.createScaledBitmap(source, width, height, true);
      scaled = lastScaledBitmap;
    }
    catch (Exception e)
    {
      scaled = null;
      logException(e);
    }
    return scaled;
  }
  
  /**
   * PNG is lossless, so Android ignores the quality value. Flags 0 is Base64.DEFAULT, which wraps
   * lines in the output. A null bitmap or a compression failure gives null.
   */
  public static String encodeBitmapToBase64(Bitmap bitmap)
  {
    String base64 = null;
    try
    {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
      int quality = 100;
      bitmap.compress(format, quality, out);
      byte[] png = out.toByteArray();
      int flags = VALUE_ZERO;
      base64 = Base64.encodeToString(png, flags);
    }
    catch (Exception e)
    {
      base64 = null;
      logException(e);
    }
    return base64;
  }
  
  /**
   * Lines are joined without their line breaks, so "a\nb" reads as "ab". The stream is always
   * closed in finally, and on a read error the text read so far is returned.
   */
  public static String readStreamToString(InputStream in)
  {
    StringBuilder text = new StringBuilder();
    
    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
    try
    {
      String line;
      while ((line = reader.readLine()) != null)
      {
        String str2 = line;
        
        text.append(str2);
      }
    }
    catch (IOException e)
    {
      logException(e);
    }
    finally
    {
      try
      {
        in.close();
      }
      catch (IOException closeException)
      {
        logException(closeException);
      }
    }
    return text.toString();
  }
  
  /**
   * A count of zero or less gives "".
   */
  public static String repeatString(int count, String unit)
  {
    String result = "";
    for (int i = VALUE_ZERO; i < count; i++) {
      result = result + unit;
    }
    return result;
  }
  
  /**
   * Appends unit once per whole chunk of text, using integer division. Example: text of length 10
   * with chunkLength 4 gives 2 copies. Null text gives "", and a chunkLength of 0 throws
   * ArithmeticException.
   */
  public static String repeatPerChunk(String text, int chunkLength, String unit)
  {
    String result = "";
    if (text == null) {
      return result;
    }
    for (int i = VALUE_ZERO; i < text.length() / chunkLength; i++) {
      result = result + unit;
    }
    return result;
  }
  
  /**
   * Trims first, then appends the pad text once for each missing character. Longer values are not
   * truncated, and null is returned as null.
   */
  public static String padRight(String value, int length)
  {
    String padText = SlidingActivityHelper.iiiiiiIIiiI("");
    if (value == null) {
      return value;
    }
    String trimmed = value.trim();
    StringBuilder padded = new StringBuilder(trimmed);
    
    int currentLength = padded.length();
    for (int j = currentLength; j < length; j++) {
      padded.append(padText);
    }
    return padded.toString();
  }
  
  /**
   * Emits one fixed word per digit, most significant first, after zero-padding to minDigits.
   * Example: (42, 4) stores digits 2, 4, 0, 0 and reads them back as word0 word0 word4 word2. An
   * input of 0 gives one word0. Negative input produces negative remainders, which match no case
   * and add nothing. minDigits above 30 overflows the digit array.
   */
  public static String numberToWords(int number, int minDigits)
  {
    String word0 = StringDecoder.decode("");
    String word1 = SlidingActivityHelper.iiiiiiIIiiI("");
    String word2 = StringDecoder.decode("");
    String word3 = SlidingActivityHelper.iiiiiiIIiiI("");
    String word4 = StringDecoder.decode("");
    String word5 = SlidingActivityHelper.iiiiiiIIiiI("");
    String word6 = StringDecoder.decode("");
    String word7 = SlidingActivityHelper.iiiiiiIIiiI("");
    String word8 = StringDecoder.decode("");
    String word9 = SlidingActivityHelper.iiiiiiIIiiI("");
    
    // digits are stored least significant first, then zero-padded up to minDigits digits
    int[] digits = new int[30];
    int top = VALUE_ZERO;
    while (true)
    {
      int digit = number % 10;
      digits[top] = digit;
      
      number /= 10;
      if (number == 0) {
        break;
      }
      top++;
    }
    // Padding starts just above the highest real digit, and top tracks the new highest index.
    for (int pad = top + 1; pad < minDigits; pad++)
    {
      digits[pad] = 0;
      top++;
    }
    String words = "";
    int position = top;
    while (position >= 0) {
      switch (digits[position])
      {
      case 0: 
        words = words + word0;
        break;
      case 1: 
        words = words + word1;
        break;
      case 2: 
        words = words + word2;
        break;
      case 3: 
        words = words + word3;
        break;
      case 4: 
        words = words + word4;
        break;
      case 5: 
        words = words + word5;
        break;
      case 6: 
        words = words + word6;
        break;
      case 7: 
        words = words + word7;
        break;
      case 8: 
        words = words + word8;
        break;
      case 9: 
        words = words + word9;
      }
      position--;
    }
    return words;
  }
  
  /**
   * Only a clickable view is changed, so extra taps during the one-second window do not queue
   * extra tasks. new Handler() binds to the calling thread's Looper, so this must run on a thread
   * that has one, such as the UI thread. The delayed RestoreClickableTask cannot run before this
   * method returns on that thread.
   */
  public static void disableClickTemporarily(View view)
  {
    if (view.isClickable())
    {
      new Handler().postDelayed(new RestoreClickableTask(view), 1000L);
      
      view.setClickable(false);
    }
  }
  
  /**
   * Adds paramInt days to the current time (Calendar field 5 is DAY_OF_MONTH, and adding rolls
   * over months). It returns true when that moment is later than paramLong epoch milliseconds.
   * Example: with paramLong at now plus 3 days, paramInt 2 gives false and paramInt 4 gives true.
   * Negative paramInt moves back in time. The printDebugValue calls only trace the values.
   */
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
  
  /**
   * If converting the value to a string throws, a fixed message is logged instead.
   */
  public static void logDebug(String tag, Object value)
  {
    if (debugEnabled) {
      try
      {
        Log.i(tag, String.valueOf(value));
      }
      catch (Exception e)
      {
        Log.i(tag, SlidingActivityHelper.iiiiiiIIiiI(""));
      }
    }
  }
  
  /**
   * Prints to standard output, not Logcat, with fixed text around the value.
   */
  public static void printDebug(String label, String value)
  {
    if (debugEnabled) {
      System.out.println(label + SlidingActivityHelper.iiiiiiIIiiI("") + value + StringDecoder.decode(""));
    }
  }
  
  public static void printDebugInt(String label, int value)
  {
    if (debugEnabled) {
      System.out.println(label + StringDecoder.decode("") + value + SlidingActivityHelper.iiiiiiIIiiI(""));
    }
  }
  
  public static void printDebugValue(String label, Object value)
  {
    if (debugEnabled) {
      System.out.println(label + StringDecoder.decode("") + value + SlidingActivityHelper.iiiiiiIIiiI(""));
    }
  }
  
  public static void logException(Exception e)
  {
    if (debugEnabled) {
      e.printStackTrace();
    }
  }
  
  public static void logError(NoClassDefFoundError error)
  {
    if (debugEnabled) {
      error.printStackTrace();
    }
  }

  /**
   * Thin aliases that keep several call names pointing at the same debug helpers.
   */
  public static void log(String tag, Object value)
  {
    logDebug(tag, value);
  }
  
  public static void logString(String label, String value)
  {
    printDebug(label, value);
  }
  
  public static void logInt(String label, int value)
  {
    printDebugInt(label, value);
  }
  
  public static void printError(Exception e)
  {
    logException(e);
  }
  
  /**
   * Unlike isBlank, a string of spaces is not empty here.
   */
  public static boolean isEmpty(String value)
  {
    return (value == null) || (value.length() == 0);
  }
  
  /**
   * Both map helpers below are the same as splitToMap.
   */
  public static HashMap<String, String> toMap(String text, String delimiters, String separator)
  {
    return splitToMap(text, delimiters, separator);
  }
  
  public static HashMap<String, String> parseResult(String text, String delimiters, String separator)
  {
    return splitToMap(text, delimiters, separator);
  }
  
  /**
   * Both click helpers below apply the same one-second click lock.
   */
  public static void preventDoubleClick(View view)
  {
    disableClickTemporarily(view);
  }
  
  public static void handleClick(View view)
  {
    disableClickTemporarily(view);
  }
}
