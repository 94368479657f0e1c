package app.ObviVik.encrypt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Base64Util
{


   /** Default line size of Base64 encoded content.  */
   public static final int DEFAULT_LINE_LENGTH = 64;
 
   public static final int MIME_LINE_LENGTH = 76;
   
   /** Line size of Base64 encoded content. */
   private static int lineLength;

   /** Flag to determine whether or not lines are broken after encoding. */
   private static boolean breakLines;
   
   
   static {
      initDefaults();
   }
   
   /**
    * Decode the contents of <code>inStream</code> and place the results in
    * <code>outStream</code>.
    * 
    * @param inStream
    *            The input stream to read from.
    * @param outStream
    *            The output stream to write to.
    * 
    * @exception IOException
    *                If a problem occurs while reading <code>inStream</code>.
    */
   public static void decode(InputStream inStream, OutputStream outStream)
       throws IOException
   {
      while (inStream.available() != 0) {
         byte[] in4 = new byte[4];
         byte[] out3 = new byte[3];
         
         int bytesRead = 0;
         
         do {
            if (inStream.available() == 0) {
               break;
            }
            
            byte ch = (byte) inStream.read();
            if (!isValidChar(ch)) {
               continue;
            }
            
            in4[bytesRead++] = ch;
         } while (bytesRead != 4);
         
         if ((bytesRead != 4) && (bytesRead != 0)) {
            throw new IOException(ObjectStreamException.decodeString("")
                + bytesRead);
         }
         
         if (bytesRead != 0) {
            int bytesDecoded = decode4to3(in4, out3);
            outStream.write(out3, 0, bytesDecoded);
         }
      }
      
   }

   /**
    * Decode the contents of <code>data</code> and return the decoded results.
    * 
    * @param data
    *            The data to decode.
    * 
    * @exception IOException
    *                If a problem occurs while reading data.
    * 
    * @return The decoded data.
    */
   public static byte[] decode(byte[] data) throws IOException
   {
      ByteArrayOutputStream outStream = new ByteArrayOutputStream();
      ByteArrayInputStream inStream = new ByteArrayInputStream(data);
      
      decode(inStream, outStream);
      outStream.close();

      return outStream.toByteArray();
   }

   /**
    * Decodes four Base64 bytes from <CODE>in4</CODE> and writes the
    * resulting bytes (up to three of them) to <CODE>out3</CODE>.
    * 
    * @param in4
    *            the array to convert
    * 
    * @param out3
    *            the array to extract the decoded data to
    * @return the number of decoded bytes converted
    */
   public static final int decode4to3(byte[] in4, byte[] out3)
   {
      int[] nums = new int[4];
      
      int returnCount = 3;
      
      for (int x = 0; x < 4; x++) {
         if (in4[x] == '=') {
            returnCount = (x == 2) ? 1 : 2;
            break;
         }
         
         if (in4[x] > 96) {
            nums[x] = in4[x] - 71;
         }
         else if (in4[x] > 64) {
            nums[x] = in4[x] - 65;
         }
         else if (in4[x] > 47) {
            nums[x] = in4[x] + 4;
         }
         else if (in4[x] == 43) {
            nums[x] = 62;
         }
         else if (in4[x] == 47) {
            nums[x] = 63;
         }
      }

      out3[0] = (byte) ((((nums[0] & 0xff) << 2) | ((nums[1] & 0xff) >> 4)));
      out3[1] = (byte) ((((nums[1] & 0xff) << 4) | ((nums[2] & 0xff) >> 2)));
      out3[2] = (byte) ((((nums[2] & 0xff) << 6) | (nums[3] & 0xff)));

      return returnCount;
   }

   /**
    * Encode the contents of <code>inStream</code> and place the results in
    * <code>outStream</code>.
    * 
    * @param inStream
    *            The input stream to read from.
    * @param outStream
    *            The output stream to write to.
    * 
    * @exception IOException
    *                If a problem occurs while reading <code>inStream</code>.
    */
   public static void encode(InputStream inStream, OutputStream outStream)
       throws IOException
   {
      int linePos = 0;
      
      while (inStream.available() != 0) {
         byte[] data = new byte[3];
         byte[] result = new byte[4];

         int numBytes = inStream.read(data);
         linePos += 4;

         encode3to4(data, numBytes, result);

         outStream.write(result);

         if (breakLines && (lineLength <= linePos)) {
            outStream.write('\n');
            linePos = 0;
         }
      }

      if (breakLines && linePos != 0) {
         outStream.write('\n');
      }
   }

   /**
    * Encode the contents of <code>data</code> and return the encoded results.
    * 
    * @param data
    *            The data to encode.
    * 
    * @exception IOException
    *                If a problem occurs while reading data.
    * 
    * @return The encoded data.
    */
   public static byte[] encode(byte[] data) throws IOException
   {
      ByteArrayOutputStream outStream = new ByteArrayOutputStream();
      ByteArrayInputStream inStream = new ByteArrayInputStream(data);

      encode(inStream, outStream);
      outStream.close();
      
      return outStream.toByteArray();
   }

   /**
    * Encodes up to three bytes of the array <CODE>dataIn</CODE> and writes the
    * resulting four Base64 bytes to <CODE>dataOut</CODE>. The bytes of
    * <CODE>dataIn</CODE> past <CODE>numSigBytes</CODE> are cleared and the
    * missing output positions are filled with '='.
    * 
    * @param dataIn
    *            the array to convert
    * @param numSigBytes
    *            the number of significant bytes in your array
    * @param dataOut
    *            the array to extract the encoded data to
    */
   public static final void encode3to4(byte[] dataIn, int numSigBytes,
         byte[] dataOut)
   {
      if (dataOut == null) {
         dataOut = new byte[4];
      }
      
      for (int x = 2; x >= numSigBytes; x--) {
         dataIn[x] = 0;
      }
      
      dataOut[0] = (byte) ((dataIn[0] & 0xFC) >>> 2);
      dataOut[1] = (byte) (((dataIn[0] & 0x03) << 4) | ((dataIn[1] & 0xF0) >>> 4));
      dataOut[2] = (byte) (((dataIn[1] & 0x0F) << 2) | ((dataIn[2] & 0xC0) >>> 6));
      dataOut[3] = (byte) (dataIn[2] & 0x3F);

      for (int x = 0; x < 4; x++) {
         if (dataOut[x] < 26) {
            dataOut[x] += 'A';
         }
         else if (dataOut[x] < 52) {
            dataOut[x] += 'G';
         }
         else if (dataOut[x] < 62) {
            dataOut[x] -= 4;
         }
         else if (dataOut[x] == 62) {
            dataOut[x] = '+';
         }
         else if (dataOut[x] == 63) {
            dataOut[x] = '/';
         }
      }

      if (numSigBytes < 3) {
         dataOut[3] = '=';
      }

      if (numSigBytes < 2) {
         dataOut[2] = '=';
      }

   }

   /**
    * Validate whether or not <code>c</code> is a valid Base64 character.
    * 
    * @param c The character to validate.
    * @return true if valid, false if invalid
    */
   private static boolean isValidChar(byte c)
   {
      return ((c <= 'z') && ((c == '+') || ((c >= '/') && ((c <= '9')
          || (c == '=') || ((c >= 'A') && ((c <= 'Z') || ((c >= 'a') && (c <= 'z'))))))));
   }

   /**
    * Resets the breakLines and lineLength fields back to their default
    * values.
    */
   public static void initDefaults()
   {
      lineLength = DEFAULT_LINE_LENGTH;
      breakLines = true;
   }

   /**
    * Set whether or not the output should be broken into lines.
    * 
    * @param breaks
    *            true if line breaks should occur, false otherwise.
    */
   public static void setLineBreaks(boolean breaks)
   {
      breakLines = breaks;
   }

   /**
    * Set the line length for the output data.
    * 
    * @param size
    *            The size of the output lines.
    */
   public static void setLineLength(int size)
   {
      lineLength = size;
   }

}
