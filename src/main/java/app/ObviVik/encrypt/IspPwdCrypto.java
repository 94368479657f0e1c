package app.ObviVik.encrypt;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import app.ObviVik.CommonUtil2;
import kvp.jjy.ObviVik.communication.RaonHttpClient;

/**
 * 공통 암호화 유틸리티
 */
public class IspPwdCrypto
{

   private String key;

   /**
    * 생성자
    *
    */
   public IspPwdCrypto(String newkey)
   {

      key = newkey;

   }


   /**
    * Hash 암호화.
    *
    * @param password 암호
    * @return byte[]
    */
   private byte[] hashBytes(String password)
   {

      byte[] digestBytes = null;
      MessageDigest md;

      try {
         md = MessageDigest.getInstance(RaonHttpClient.decryptString(""));
         md.update(password.getBytes());
         digestBytes = md.digest();
      }
      catch (NoSuchAlgorithmException e) {
         e.printStackTrace();
      }

      return digestBytes;
   }

   private boolean isDigit(int ch)
   {

      return ('0' <= ch && '9' >= ch);
   }

   private boolean isNotDigit(int ch)
   {

      return (!isDigit(ch));
   }

   /**
    * 두 문자 코드의 합으로 가중치 문자 표에서 문자를 골라 리턴한다.
    *
    * @param c1 char1
    * @param c2 char2
    * @return  선택된 문자값
    */
   private String pickChar(int c1, int c2)
   {
      char[] selectWeighedChars;
      char[] WEIGHED_CHARS = {};

      selectWeighedChars = WEIGHED_CHARS;
      return String.valueOf(selectWeighedChars[(c1 + c2) % selectWeighedChars.length]);

   }

   /**
    * 현재 문자열의 마지막 글자와 다음 문자열의 첫 글자로 경계 문자를 만들어 현재 문자열 뒤에 붙인다.
    *
    * @param currStr 현재처리할문자열
    * @param nextStr 다음처리할문자열
    * @return  경계 문자가 붙은 현재 문자열
    */
   private String joinBoundary(String currStr, String nextStr)
   {
      String temp = "";

      String currStrLast1Chr = currStr.substring(currStr.length() - 1);
      String nxtStrFirst1Chr = nextStr.substring(0, 1);

      int c1 = currStrLast1Chr.charAt(0);
      boolean c1IsNotDigit = isNotDigit(c1);
      boolean c1IsDigit = isDigit(c1);

      int c2 = nxtStrFirst1Chr.charAt(0);
      boolean c2IsNotDigit = isNotDigit(c2);
      boolean c2IsDigit = isDigit(c2);

      if (c1IsNotDigit && c2IsNotDigit) {
         temp = pickChar(c1, c2);
      }

      if (c1IsNotDigit && c2IsDigit) {
         temp = nxtStrFirst1Chr;
      }

      if (c1IsDigit && c2IsNotDigit) {
         temp = currStrLast1Chr;
      }

      if (c1IsDigit && c2IsDigit) {
         temp = String.valueOf(Integer.parseInt(currStrLast1Chr) + Integer.parseInt(nxtStrFirst1Chr));
         if (temp.length() > 1) {
            temp = temp.substring(temp.length() - 1);
         }
      }

      return currStr + temp;
   }


   /**
    * 패스워드 암호화
    *
    * 1. 해쉬함수를 이용하여 plain password 변환 2. base64인코딩 3. 일정 간격으로 문자열 분할 4.
    * 문자열 처리(앞문자와 뒷문자 사이 처리)
    *
    * @param text 암호화할 패스워드 문자열
    * @param nowPadding 분할 간격
    * @return 암호화된 패스워드 문자열
    */
   public String encrypt(String text, int nowPadding)
   {

      byte[] hash = hashBytes(text);
      ArrayList<String> nodes = splitIntoChunks(
            new String(Base64.encode(hash, Base64.NO_WRAP)),
            nowPadding,
            this.key);

      int nodesCnt = nodes.size();
      StringBuilder nodeBuf = new StringBuilder();

      for (int i = 0; i < nodesCnt; i++) {
         String currNode = nodes.get(i);
         String nextNode;
         if (i + 1 < nodesCnt) {
            nextNode = nodes.get(i + 1);
         }
         else {
            nextNode = "";
         }

         if (!CommonUtil2.isBlank(nextNode)) {
            nodes.set(i, joinBoundary(currNode, nextNode));
         }

         nodeBuf.append(nodes.get(i));
      }

      return nodeBuf.toString();
   }


   /**
    * 문자열을 일정 간격으로 나눈다.
    *
    * @param data              대상문자열
    * @param padding_interval  인터벌
    * @param pad_chars         패딩문자 (사용하지 않음)
    * @return                  결과값
    */
   private ArrayList<String> splitIntoChunks(String data, int padding_interval, String pad_chars)
   {
      ArrayList<String> chunks = new ArrayList<>();

      if (CommonUtil2.isBlank(data) || padding_interval < 1) {
         return chunks;
      }

      int offset = padding_interval;
      int index = 0;

      while (data.length() > offset) {
         chunks.add(data.substring(index, offset));
         index += padding_interval;
         offset += padding_interval;
      }

      chunks.add(data.substring(index, data.length()));

      return chunks;
   }

   public static String xorChars(String input) {
      int n = input.length();
      char[] output = new char[n];
      int i = n - 1;
      while (i >= 0) {
         char c = input.charAt(i--);
         output[i + 1] = (char) (c ^ 0x3E);
         if (i < 0) {
            break;
         }
         char c2 = input.charAt(i--);
         output[i + 1] = (char) (c2 ^ 0x10);
      }
      return new String(output);
   }

    public static String decode(String s) {
        return s;
    }

    public static String decodeKey(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }

    public static String decryptText(String s) {
        return s;
    }

    public static String encryptPassword(String s) {
        return s;
    }

    public static String getKey(String s) {
        return s;
    }
}
