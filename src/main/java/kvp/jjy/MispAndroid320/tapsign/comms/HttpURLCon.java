/*
 * Static helpers that POST a string body over HttpURLConnection and return the reply as text. post
 * reads the reply line by line, while requestDecoded reads the raw bytes and Base64-decodes them.
 * Both catch every exception and return an empty string on failure, so callers cannot tell an
 * error from an empty reply. xorDecode is a reversible character transform, and the three methods
 * at the end return their argument unchanged.
 */
package kvp.jjy.MispAndroid320.tapsign.comms;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import app.ObviVik.encrypt.Base64Util;
import app.ObviVik.PendingEnquiryActivity;
import app.ObviVik.PushActivity;

public class HttpURLCon
{
    public static String post(String serverUrlString, String input)
    {
        // The result is assigned only after the whole reply has been read, so any failure before
        // that returns "".
        String output = "";
        try
        {
            //1. create connection to server
            URL seriverUrl = new URL(serverUrlString);
            HttpURLConnection conn = (HttpURLConnection) seriverUrl.openConnection();
            conn.setDefaultUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod(PendingEnquiryActivity.decodeXorString(""));
            conn.setRequestProperty(PushActivity.decodeXor(""), PendingEnquiryActivity.decodeXorString(""));

            //2. write parameters to server
            StringBuffer buffer = new StringBuffer();
            buffer.append(input);

            OutputStreamWriter outStream = new OutputStreamWriter(conn.getOutputStream(), PushActivity.decodeXor(""));
            PrintWriter writer = new PrintWriter(outStream);
            writer.write(buffer.toString());
            // Flushing pushes the body through the writer to the connection before the reply
            // stream is requested.
            writer.flush();

            //3. receive result from server
            InputStreamReader isr = new InputStreamReader(conn.getInputStream(), PendingEnquiryActivity.decodeXorString(""));
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder builder = new StringBuilder();

            String line;
            // readLine strips line terminators, so a separator string is appended after every
            // line, including the last.
            while ((line = reader.readLine()) != null)
            {
                builder.append(line + PushActivity.decodeXor(""));
            }
            output = builder.toString();

        }
        catch (MalformedURLException e)
        {
        }
        catch (IOException e)
        {
        }
        catch (Exception e)
        {
        }
        return output;
    }

    public static String requestDecoded(String serverUrlString, String input)
    {
        String output = "";
        try
        {
            //1. create connection to server
            URL seriverUrl = new URL(serverUrlString);
            HttpURLConnection conn = (HttpURLConnection) seriverUrl.openConnection();
            conn.setDefaultUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod(PushActivity.decodeXor(""));
            conn.setRequestProperty(PendingEnquiryActivity.decodeXorString(""), PushActivity.decodeXor(""));

            //2. write parameters to server
            StringBuffer buffer = new StringBuffer();
            buffer.append(input);

            OutputStreamWriter outStream = new OutputStreamWriter(conn.getOutputStream(), PendingEnquiryActivity.decodeXorString(""));
            PrintWriter writer = new PrintWriter(outStream);
            writer.write(buffer.toString());
            writer.flush();

            //3. receive result from server
            InputStreamReader isr = new InputStreamReader(conn.getInputStream(), PushActivity.decodeXor(""));
            BufferedReader reader = new BufferedReader(isr);

            // The reply is copied in chunks of at most 1024 bytes, so a 2500-byte body takes reads
            // of 1024, 1024 and 452 bytes before read returns -1 and the loop ends.
            byte[] respo = new byte[1024];
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream o = new ByteArrayOutputStream();

            int r = 0;
            while ((r = in.read(respo,0,respo.length) )  > 0){
                o.write(respo, 0, r);
            }

            respo = o.toByteArray();
            // The Base64-decoded bytes become a String using the platform default charset, because
            // no charset is passed.
            output = new String(Base64Util.decode(respo));

        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * XORs each character with a key character, working from the last index backward and
     * alternating 'T' and 'H'. For a three-character input, index 2 uses 'T', index 1 uses 'H' and
     * index 0 uses 'T'. XOR undoes itself, so applying the method twice returns the original text.
     */
    public static String xorDecode(String input) {
        char aa, bb;
        int lll = input.length();

        char[] out = new char[lll];
        int idx = lll-1;

        while(idx>=0) {
            aa = input.charAt(idx);
            out[idx--] = (char) (aa ^ 'T');
            // With an odd length the 'T' step handles index 0, and this break stops the 'H' step
            // from reading index -1.
            if(idx<0)
                break;
            bb = input.charAt(idx);
            out[idx--] = (char) (bb ^ 'H');
        }

        return new String(out);
    }

    /**
     * This and the two methods below return their input unchanged.
     */
    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decodeXor(String s) {
        return s;
    }
}
