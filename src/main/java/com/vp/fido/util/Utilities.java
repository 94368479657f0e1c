/*
 * Static helpers for string parsing and formatting, random key generation, Base64 image decoding
 * and scaling, and gated console logging. The helpers are independent of each other except that
 * makeTransKey passes its random digits through makeSeedKey, and the image helpers report failures
 * through ExceptionTrace. Log, every print overload and both ExceptionTrace overloads output only
 * while the private print_Log flag is true. Decoding uses Base64Util, while bitmapToString encodes
 * with Android's Base64. makeBitmap(Bitmap, int, int) also leaves its result in the static
 * cardImgBitmap field.
 */
package com.vp.fido.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import app.ObviVik.encrypt.Base64Util;
import android.view.View;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.StringTokenizer;

public class Utilities {
	/**
	 * Private with no initializer, so it starts false and every logging helper stays silent until
	 * this class sets it.
	 */
	private static boolean print_Log;
    /**
     * Direction codes for paddingSpace: FRONT pads on the left, and any other value, such as REAR,
     * pads on the right.
     */
    public static final int FRONT = 0;
    public static final int REAR = 1;
    /**
     * Holds the last bitmap scaled by makeBitmap(Bitmap, int, int), shared by all callers since it
     * is static.
     */
    static Bitmap cardImgBitmap = null;

	/**
	 * Each item is split at the first pairDelimeter only. Items with no separator or with it at
	 * index 0 (an empty key) are skipped, and a later duplicate key overwrites an earlier one.
	 * Example: "a=1&b=2=3&=x" with "&" and "=" gives {a=1, b=2=3}.
	 */
	public static HashMap<String, String> pairMapByDelim(String str, String delimeter, String pairDelimeter) {
		ArrayList<String> pairList = toArrayList(str, delimeter);
		int itemSize = pairList.size();
		HashMap<String, String> pair = new HashMap<String, String>(itemSize);
		for(int i=0; i<itemSize; i++) {
			String item = pairList.get(i);
			int idx = item.indexOf(pairDelimeter);
			if(idx > 0) {
				pair.put(item.substring(0, idx), item.substring(idx + 1));
			}
		}
		return pair;
	}

	/**
	 * StringTokenizer treats each character of delimeter as a separator and drops empty tokens, so
	 * "a,,b" with "," gives [a, b]. Null or blank source gives an empty list.
	 */
	public static ArrayList<String> toArrayList(String source, String delimeter) {
		ArrayList<String> lst = new ArrayList<String>();
		if(isEmpty(source)) {
			return lst;
		}

		StringTokenizer st = new StringTokenizer(source, delimeter);
		while(st.hasMoreTokens()) {
			lst.add(st.nextToken());
		}

		return lst;
	}

	/**
	 * Whitespace-only strings also count as empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || "".equals(str.trim());
	}

	/**
	 * Returns the text between the first start and the next end after it. An empty end, or an end
	 * that is not found, takes the rest of src, and a missing start gives "". Example: "id=7;pw=x"
	 * with "id=" and ";" gives "7".
	 */
	public static String parseKeyValue(String src, String start, String end) {
		String ret = "";
		int _startPos = -1;
		int _endPos = -1;

		_startPos = src.indexOf(start);
		if (_startPos == -1)
			return ret;

		// Skipping past the marker keeps it out of the result and makes the end search begin after
		// it.
		_startPos += start.length();

		if ("".equals(end)) {
			// 마지막 토큰은 끝까지
			_endPos = src.length();
		} else {
			_endPos = src.indexOf(end, _startPos);
		}

		if (_startPos == -1 && _endPos == -1) {
			// 시작과 끝이 없는 경우
			return ret;
		} else if (_startPos > -1 && _endPos == -1) {
			// 시작은 있고 끝이 없는 경우
			return src.substring(_startPos, src.length());
		} else {
			return src.substring(_startPos, _endPos);
		}
	}

	/**
	 * Pads the decimal form of size, so (7, 3, '0', FRONT) gives "007".
	 */
	public static String paddingSpace(int size, int fillSize, char fillValue, int direction) {
		return paddingSpace(String.valueOf(size), fillSize, fillValue, direction);
	}

	/**
	 * Null data, or data already at least fillSize long, is returned unchanged, so values are
	 * never truncated.
	 */
	public static String paddingSpace(String data, int fillSize, char fillValue, int direction) {
		if (data != null) {
			if (data.length() < fillSize) {
				int appendSize = fillSize - data.length();
				String appendData = "";
				for (int idx = 0; idx < appendSize; idx++)
					appendData += fillValue;
				if (direction == FRONT)
					return appendData + data;
				else
					// REAR
					return data + appendData;
			}
		}

		return data;
	}

	/**
	 * A range running past the end of strArr throws ArrayIndexOutOfBoundsException, while a
	 * failure to decode with the MS949 charset yields "".
	 */
	public static String cutStr(byte[] strArr, int start, int len) throws ArrayIndexOutOfBoundsException {
		byte[] bytes = new byte[len];
		String str = "";

		for (int i = 0; i < len; i++)
			bytes[i] = strArr[start + i];

		try {
			str = new String(bytes, "MS949");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return str;
	}

	/**
	 * A comma follows each character whose count of remaining characters is a positive multiple of
	 * three. Example: "1234567" gives "1,234,567". Characters are not checked to be digits, and
	 * null or empty input gives "".
	 */
	public static String makeAmountString(String amountStr) {
		String DELIMITER = ",";
		String dataStr = "";
		if (amountStr != null && amountStr.length() > 0) {

			for (int i = 0; i < amountStr.length(); i++) {
				if (i != amountStr.length() - 1 && (amountStr.length() - (i + 1)) % 3 == 0)
					dataStr += amountStr.charAt(i) + DELIMITER;
				else
					dataStr += amountStr.charAt(i);
			}
		}
		return dataStr;
	}


	/**
	 * "00" maps to a fixed label, and any other value, null included, gets a month suffix.
	 */
	public static String makeMonthString(String data) {
		if ("00".equals(data))
			return "일시불";
		else
			return data + "개월";
	}

	public static String makeTimestamp() {
		return Long.toString(System.currentTimeMillis()).trim();
	}

	//입력 문자열을 두 번 이어 붙인 뒤 일부(16자)를 Base64로 인코딩한 키를 만든다.
	public static String makeSeedKey(String str) {
		// Doubling the input lets an 11 to 20 character string still supply indexes 5 to 20;
		// shorter input makes substring throw. Example: for 16 digits this takes digits 5 to 15,
		// then the first five again.
		String value = (str + str).substring(5, 21);
		String returnValue = "";
		try {
			returnValue = new String(Base64Util.encode(value.getBytes()));
		} catch (IOException e) {
			return "makeSeedKeyError";
		}
		return returnValue.trim();
	}

	//0~9까지의 임의의 숫자 16개로 seed key를 만들어 앞 16자리를 반환한다.
	public static String makeTransKey() {

		// nextInt() % 10 ranges from -9 to 9, so flipping the sign leaves exactly one decimal
		// digit per step, 16 in total.
		SecureRandom random = new SecureRandom();
		String returnValue = "";
		int temp = 0;
		for (int i = 0; i < 16; i++) {
			temp = random.nextInt() % 10;
			//양수로 변환
			if (temp < 0) temp *= -1;
			returnValue += Integer.toString(temp);
		}
		return makeSeedKey(returnValue).substring(0, 16);
	}

	//base64 형태로 받은 문자열을 비트맵으로 변환하는 함수
	public static Bitmap makeBitmap(String img) {
		// Returns null if decoding throws; BitmapFactory also returns null for bytes that are not
		// an image.
		try {
			byte[] imgbytearr = Base64Util.decode(img.getBytes());
			return BitmapFactory.decodeByteArray(imgbytearr, 0, imgbytearr.length);
		} catch (Exception e) {
			ExceptionTrace(e);
		}
		return null;
	}
    
    /**
     * Both targets must be positive because they are integer divisors; only IOException is caught
     * here.
     */
    public static Bitmap readImageWithSampling(String imgdata, int targetWidth, int targetHeight) {
    	Bitmap image = null;
    	try {
			byte[] imgbytearr = Base64Util.decode(imgdata.getBytes());

			BitmapFactory.Options options = new BitmapFactory.Options();
	        // This first pass fills only outWidth and outHeight and allocates no pixels.
	        options.inJustDecodeBounds = true;
	        BitmapFactory.decodeByteArray(imgbytearr, 0, imgbytearr.length, options);
	        int photoWidth = options.outWidth;
	        int photoHeight = options.outHeight;
	        // The smaller whole-number ratio is used so neither side shrinks below its target.
	        // Example: a 4000x3000 image for a 1000x1000 target gives min(4, 3) = 3.
	        int widthScale = photoWidth / targetWidth;
	        int heightScale = photoHeight / targetHeight;
	        int scaleFactor = Math.min(widthScale, heightScale);
	        // Images smaller than the target give a ratio of 0, which is raised to 1 so they
	        // decode at full size.
	        if (scaleFactor < 1) {
	            scaleFactor = 1;
	        }
	        // decode the image file into a Bitmap sized to fill the view
	        options.inJustDecodeBounds = false;
	        options.inSampleSize = scaleFactor;
	        options.inPurgeable = true;
	        image = BitmapFactory.decodeByteArray(imgbytearr, 0, imgbytearr.length, options);
		} catch (IOException e) {	
			ExceptionTrace(e);
		} 
        
        return image;
    }
    
    /**
     * The whole stream is read into memory because both decode passes need the same bytes. The
     * stream is left open, and a read failure returns null.
     */
    public static Bitmap readImageWithSampling(InputStream imgStream, int targetWidth, int targetHeight) {
    	BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        byte[] imgBytes;
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = imgStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            imgBytes = buffer.toByteArray();
        } catch (IOException e) {
            ExceptionTrace(e);
            return null;
        }
        BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length, options);
        int photoWidth = options.outWidth;
        int photoHeight = options.outHeight;
        
        print("downloadISPCardImage photoWidth", photoWidth);
        print("downloadISPCardImage photoHeight", photoHeight);
        print("downloadISPCardImage targetWidth", targetWidth);
        print("downloadISPCardImage targetHeight", targetHeight);
        
        // Same sampling rule as the Base64 variant: the smaller whole-number ratio, at least 1.
        int widthScale = photoWidth / targetWidth;
        int heightScale = photoHeight / targetHeight;
        int scaleFactor = Math.min(widthScale, heightScale);
        if (scaleFactor < 1) {
            scaleFactor = 1;
        }
        // decode the image file into a Bitmap sized to fill the view
        
        print("downloadISPCardImage scaleFactor", scaleFactor);
        
        options.inJustDecodeBounds = false;
        options.inSampleSize = scaleFactor;
        options.inPurgeable = true;
        return BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length, options);
    }
    
    /**
     * Crops the top-left width x height region of the decoded image without scaling. A region
     * larger than the image makes createBitmap throw, which returns null.
     */
    public static Bitmap makeBitmap(String img, int width, int height) {
		try {
	    	byte[] imgbytearr = Base64Util.decode(img.getBytes());
	    	Bitmap imageBitmap = BitmapFactory.decodeByteArray(imgbytearr, 0, imgbytearr.length);
			return Bitmap.createBitmap(imageBitmap, 0, 0, width, height);
	    } catch(Exception e) {
	    	ExceptionTrace(e);
	    }
		return null;
	}
    
    /**
     * Scales to exactly width x height with filtering, ignoring aspect ratio, and stores the
     * result in cardImgBitmap as well as returning it.
     */
    public static Bitmap makeBitmap(Bitmap imageBitmap, int width, int height) {
		try {
			cardImgBitmap = Bitmap.createScaledBitmap(imageBitmap, width, height, true);
			return cardImgBitmap;
	    } catch(Exception e) {
	    	ExceptionTrace(e);
	    }
		return null;
	}
    
    //bitmap을 PNG로 압축한 뒤 base64로 encoding한다.
    public static String bitmapToString(Bitmap bitmap) {
    	// PNG is lossless, so the quality of 100 has no effect. Flag 0 is Base64.DEFAULT, which
    	// wraps the output into lines.
    	try {
			ByteArrayOutputStream out  = new ByteArrayOutputStream();
			//Bitmap을 PNG형태로 변경하여 메모리에 저장
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);        
			byte[] imageBytes = out.toByteArray();        
			
			// 생성된 Byte배열을 Base64형태의 문자열로 변환
		    return Base64.encodeToString(imageBytes, 0);
		} catch(Exception e){
			ExceptionTrace(e);
		}
		return null;
	}
    
    /**
     * readLine strips line terminators, so the lines are joined with no separator. The stream is
     * closed in every case, and a read error returns whatever was read before it.
     */
    public static String streamToString(InputStream is) {
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
	    String line = null;
	    try {
			while ((line = rd.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			ExceptionTrace(e);
		} finally {
	    	try {
	    		is.close();
			} catch (IOException e) {
				ExceptionTrace(e);
			} 
		}
	    return sb.toString();
	}
    
    //itemValue를 length번 반복해서 이어 붙인다.
    public static String convertText(int length, String itemValue) {
        // Example: (3, "*") gives "***".
        String returnValue = "";
        if (length <= 0)
            return "";
        for (int idx = 0; idx < length; idx++)
            returnValue += itemValue;
        return returnValue;
    }

    /**
     * dataStr의 길이를 unit으로 나눈 횟수만큼 convertValue를 반복해서 이어 붙인다.
     */
    public static String convertText(String dataStr, int unit, String convertValue) {
    	// Integer division drops the remainder, so a 10-character dataStr with unit 4 yields
    	// convertValue twice. unit must not be zero.
    	String returnValue = "";
    	if (dataStr == null) return "";
    	for (int idx = 0 ; idx < dataStr.length()/unit ; idx++) {
    		returnValue += convertValue;
    	}

    	return returnValue;
    }

    //문자열을 trim한 뒤 length 길이가 될 때까지 '_'로 채운다. (length 이상의 길이는 채우지 않는다)
    public static String fillSendData(String text, int length) {
        // Example: (" ab ", 4) gives "ab__", while text already at least length long after
        // trimming is only trimmed.
        if (text == null)
            return text;
        StringBuilder sb = new StringBuilder(text.trim());
        for (int idx = sb.length(); idx < length; idx++) {
            sb.append("_");
        }
        return sb.toString();
    }

    //10진수를 length 자리가 되도록 앞을 0으로 채운 문자열로 변환한다.
    public static String isLen(int value, int length) {

        // Digits are gathered least significant first, padded with zeros up to length, then read
        // back in reverse. Example: (42, 5) stores 2,4,0,0,0 and yields "00042"; a value with more
        // digits than length is returned in full.
        int[] sInt = new int[30];
        String converData = "";
        int t = 0;
        int idx = 0;

        // The do-while makes value 0 still produce the single digit "0".
        do {
            sInt[t++] = (value % 10);
        } while ((value /= 10) != 0);

        for (int x = t; x < length; x++) {
            sInt[x] = 0;
            t++;
        }
        for (int i = t - 1; i >= 0; i--) {
            idx = sInt[i];
            switch (idx) {
                case 0:
                    converData += "0";
                    break;
                case 1:
                    converData += "1";
                    break;
                case 2:
                    converData += "2";
                    break;
                case 3:
                    converData += "3";
                    break;
                case 4:
                    converData += "4";
                    break;
                case 5:
                    converData += "5";
                    break;
                case 6:
                    converData += "6";
                    break;
                case 7:
                    converData += "7";
                    break;
                case 8:
                    converData += "8";
                    break;
                case 9:
                    converData += "9";
                    break;
            }
        }
        return converData;
    }
    //해당뷰가 클릭이 가능한지 확인한다 연속적으로 빠른 클릭을 방지하기 위함.
    public static void checkOnClickable(final View view) {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread. A view that is already unclickable is left untouched and
        // nothing is scheduled.
        if (view.isClickable()) {

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setClickable(true);
                }
            }, 1000);
            view.setClickable(false);

        }
    }
    //현재로부터 dayRange일 뒤의 시각이 targetDate보다 이후인지 확인하는 함수
    public static boolean checkDateFromNow(long targetDate, int dayRange) {
        // Both sides are epoch milliseconds, and equality counts as false. Example: with a target
        // 3 days ahead, a dayRange of 7 returns true and a dayRange of 1 returns false.
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(System.currentTimeMillis());

        print("checkDateFromNow currentTime", currentDate.getTimeInMillis());

        // 현재로부터 dayRange일 뒤의 날짜를 구함.
        currentDate.add(Calendar.DATE, dayRange);

        print("checkDateFromNow currentTime addDate", currentDate.getTimeInMillis());
        print("targetTime", targetDate);
        
        print("checkDateFromNow if before: ", currentDate.getTimeInMillis() < targetDate);    
        
        print("checkDateFromNow if after: ", currentDate.getTimeInMillis() > targetDate);
        
        return currentDate.getTimeInMillis() > targetDate ? true : false;
    }


    /**
     * String.valueOf turns a null message into "null", and any exception from Logger is replaced
     * by a fixed message.
     */
    public static void Log(String tag, Object message) {
        if (print_Log) {
            try {
            	Logger.i(tag, String.valueOf(message));
            } catch (Exception e) {
            	Logger.i(tag, "Log Error");
            }
        }
    }

    public static void print(String keyword, String value) {
        if (print_Log)
            System.out.println(keyword + " : [" + value + "]");
    }

    public static void print(String keyword, int value) {
        if (print_Log)
            System.out.println(keyword + " : [" + value + "]");
    }

    public static void print(String keyword, Object value) {
        if (print_Log)
            System.out.println(keyword + " : [" + value + "]");
    }

    /**
     * Prints the stack trace only when print_Log is true; otherwise the exception is silently
     * dropped.
     */
    public static void ExceptionTrace(Exception e) {
        if (print_Log)
            e.printStackTrace();
    }

    public static void ExceptionTrace(NoClassDefFoundError e) {
        if (print_Log)
            e.printStackTrace();
    }

    /**
     * Each of the len characters is drawn uniformly from the 62 letters and digits in salt. If the
     * SHA1PRNG provider is unavailable, "" is returned.
     */
    public static String randomString(int len) {
    	String salt = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    	String randomString = "";
    	  try {
			SecureRandom sRand = SecureRandom.getInstance("SHA1PRNG");
			
			StringBuilder sb = new StringBuilder(len);
	        for( int i = 0; i < len; i++ ) 
	           sb.append(salt.charAt(sRand.nextInt(salt.length())));
			randomString = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
    	return randomString;
	}
    
    
}
