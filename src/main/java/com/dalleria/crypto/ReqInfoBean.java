/*
 * Combines a name, address and value holder with the static string decoder that KSX509Util calls
 * for its fixed strings. decode picks each XOR key by position counted from the end, so applying
 * it twice restores the input. unscramble simply forwards to decode.
 */
package com.dalleria.crypto;

public final class ReqInfoBean {
   private String name;
   private String address;
   private String value;

   public void setName(String name) {
      this.name = name;
   }

   public String getAddress() {
      return this.address;
   }

   public void setValue(String value) {
      this.value = value;
   }

   public String getValue() {
      return this.value;
   }

   public String getName() {
      return this.name;
   }

   public void setAddress(String address) {
      this.address = address;
   }

   public static String unscramble(String s) {
      return decode(s);
   }

   // walks the string from the end, XOR-ing characters alternately with 0x0b and 0x1a
   public static String decode(String s) {
      // The output always has the same length as the input.
      char[] chars = new char[s.length()];
      int index = chars.length - 1;

      while(index >= 0) {
         // The key depends on distance from the end: the last character and every second one
         // before it use 11, the others 26, so for three characters, indices 2 and 0 use 11 and
         // index 1 uses 26.
         chars[index] = (char)(s.charAt(index) ^ 11);
         --index;
         if (index < 0) {
            break;
         }

         chars[index] = (char)(s.charAt(index) ^ 26);
         --index;
      }

      return new String(chars);
   }
}
