/*
 * Splits a string on a literal delimiter in two passes. The first loop counts how often the
 * delimiter occurs, to size the array. The second loop walks the source again with indexOf,
 * cutting off one part per occurrence and putting whatever is left in the last slot. A null or
 * empty source or delimiter yields null.
 */
package com.dalleria.crypto;

public final class KSString {
   public static String[] split(String source, String delimiter) {
      if (source != null && source.length() != 0 && delimiter != null && delimiter.length() != 0) {
         String remaining = source;
         int count = 0;

         int found;
         while(true) {
            found = remaining.indexOf(delimiter);
            if (found == -1) {
               // Count delimiters give count + 1 parts, so "a,,b" split on "," gives "a", "", "b",
               // and "a," gives "a", "".
               String[] parts = new String[count + 1];
               int left = parts.length;

               while(true) {
                  --left;
                  if (left < 0) {
                     return parts;
                  }

                  int position = source.indexOf(delimiter);
                  if (position == -1) {
                     parts[parts.length - left - 1] = source;
                     return parts;
                  }

                  parts[parts.length - left - 1] = source.substring(0, position);
                  source = source.substring(position + delimiter.length(), source.length());
               }
            }

            remaining = remaining.substring(found + delimiter.length(), remaining.length());
            ++count;
         }
      } else {
         return null;
      }
   }
}
