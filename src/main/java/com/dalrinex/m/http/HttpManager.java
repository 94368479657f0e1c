/*
 * Builds a form-encoded parameter list and posts it to one fixed server URL, returning the raw
 * response body. Callers and subclasses add parameters through addQuery or the set methods, which
 * fill the shared mQuery map. request then encodes that map, clears it, writes it as the body and
 * reads the whole reply. Parameters are consumed by each request, so they must be added again
 * before every call. When a request asks to share the session, the cookie taken from its reply is
 * sent back on the next shared request, and jSessionId is the state that carries over between
 * calls.
 */
package com.dalrinex.m.http;

import net.iharder.Base64;
import com.dalrinex.m.util.FmgLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class HttpManager {
    /**
     * Pending parameters for the next request; request empties this map before writing the body,
     * so each set of parameters is sent at most once.
     */
    private QueryString mQuery          = new QueryString();
    private java.net.URL  mServerUrl    = null;
    /**
     * Cookie name=value from the last shared-session reply; null until retrieveSession first runs,
     * and an empty string if that reply had no Set-Cookie header.
     */
    private String jSessionId           = null;

    /**
     * Parameter names used as query keys on the wire; the protected ones that no setter below uses
     * can still be reached from subclasses through addQuery.
     */
    protected static final String REQUEST_TYPE_NAME  = "requestType";
    protected static final String DEVICE_ID_NAME     = "deviceId";
    protected static final String USER_ID_NAME       = "userId";
    protected static final String DOMAIN_CODE_NAME   = "domainCode";
    protected static final String AUTH_TOKEN_NAME    = "authToken";
    protected static final String RESULT_CODE_NAME   = "resultCode";
    protected static final String PASSWORD_NAME      = "password";
    protected static final String CERT_NAME          = "cert";
    protected static final String KEK_NAME           = "KEK";
    protected static final String NONCE_NAME         = "nonce";

    /**
     * Ordered name/value map that serializes to a form-encoded string; LinkedHashMap keeps
     * insertion order, and re-adding a name replaces its value without moving its position.
     */
    public class QueryString {
        private Map<String, String> mMap = new LinkedHashMap<String, String>();
        
        public QueryString() {
        }

        public QueryString(String msgEncoded) {
            decode(msgEncoded);
        }
        
        public synchronized void clear() {
            mMap.clear();
        }

        public synchronized void add(String name, String value) {
            mMap.put(name, value);
        }

        /**
         * Example: userId set to "a b&c" and then nonce set to "x" gives "userId=a+b%26c&nonce=x";
         * '&' is added only between pairs, so an empty map yields an empty string. A null value
         * would make URLEncoder throw, which addQuery prevents by rejecting nulls.
         */
        private synchronized String encode(){
            StringBuffer query = new StringBuffer();

            for(Iterator<String> it = mMap.keySet().iterator(); it.hasNext();) {
                String key = it.next();

                try {

                    query.append(URLEncoder.encode(key, "UTF-8"));
                    query.append('=');
                    query.append(URLEncoder.encode(mMap.get(key), "UTF-8"));

                    if(it.hasNext()) {
                        query.append('&');
                    }
                } catch(UnsupportedEncodingException e) {
                    throw new RuntimeException("Broken VM does not support UTF-8");
                }
            }

            return query.toString();
        }

        /**
         * Replaces the whole map. "a=1&b=x=y" gives a mapped to 1 and b mapped to x=y, because
         * each token is split at its first '='. CRLF pairs are stripped first, empty tokens
         * between '&'s are skipped, and names and values are stored without URL-decoding. A token
         * with no '=' makes indexOf return -1, and substring then throws
         * StringIndexOutOfBoundsException.
         */
        public void decode(String msg) {
            msg = msg.replaceAll("\r\n", "");

            StringTokenizer token = new StringTokenizer(msg, "&");

            mMap.clear();

            String tmp = null;
            while(token.hasMoreTokens()) {
                tmp = token.nextToken();
                int pos = tmp.indexOf("=");

                mMap.put(tmp.substring(0,pos), tmp.substring(pos+1));
            }
        }

        public String getQuery() {
            return encode();
        }

        @Override
        public String toString() {
            return encode();
        }

        public String getValue(String key) {
            return mMap.get(key);
        }
    }

    protected HttpManager(String serverUrl) throws MalformedURLException {
        mServerUrl = new java.net.URL(serverUrl);
    }

    /**
     * Rejects null and empty strings with NullQueryValueException, so every stored value is
     * non-empty and can be URL-encoded.
     */
    protected void addQuery(String queryKey, String queryValue) throws NullQueryValueException {
        if(queryValue == null || queryValue.length() <= 0) {
            throw new NullQueryValueException("Query key, " + queryKey + ", has no value");
        }

        mQuery.add(queryKey, queryValue);
    }

    protected void addQuery(String queryKey, byte[] queryValue) throws IOException, NullQueryValueException {
        if(queryValue == null) {
            String msg = "Query key, " + queryKey + ", has no value";
            throw new NullQueryValueException(msg);
        }

        // Byte values travel as Base64 text with no encoder options set; an empty array is not
        // rejected here, unlike the String overload, which refuses empty values.
        mQuery.add(queryKey, Base64.encodeBytes(queryValue, 0));
    }

    public void setDomainCode(String domainCode) throws NullQueryValueException {
        addQuery(DOMAIN_CODE_NAME, domainCode);
    }

    public void setDeviceId(String deviceId) throws NullQueryValueException {
        addQuery(DEVICE_ID_NAME, deviceId);
    }

    public void setUserId(String userId) throws NullQueryValueException {
        addQuery(USER_ID_NAME, userId);
    }

    public void setAuthToken(String authToken) throws NullQueryValueException {
        addQuery(AUTH_TOKEN_NAME, authToken);
    }

    protected String getFullQuery() {
        return mQuery.toString();
    }

    protected void clearQuery() {
        mQuery.clear();
    }

    /**
     * Returns the full body of a 200 reply. Any other status, an empty body or an IOException
     * while reading raises HttpResponseFailException. An IOException while opening or sending
     * raises HttpRequestFailException.
     */
    protected byte[] request(boolean doShareSession) throws HttpRequestFailException, HttpResponseFailException {
        InputStream in = null;
        byte[] ret = null;
        HttpURLConnection conn;

        try {
            conn = (HttpURLConnection)mServerUrl.openConnection();

            // The stored cookie is sent only when sharing is requested and an earlier shared reply
            // has set it.
            if(doShareSession && jSessionId != null)
                conn.setRequestProperty("Cookie", jSessionId);

            // Enabling output and then calling getOutputStream makes HttpURLConnection send the
            // request as a POST.
            conn.setDoOutput(true);
            
            // ASCII is enough because URLEncoder output contains only ASCII characters.
            OutputStreamWriter out = new OutputStreamWriter(conn.getOutputStream(), "ASCII");
            String msg = mQuery.toString();
            
            // The map is emptied before writing, so a failed send still drops the parameters, and
            // the caller must add them again to retry.
            mQuery.clear();
            out.write(msg);

            // The query may carry passwords and tokens, so only its size is logged
            FmgLog.d("FMDRM::" + toString(), "Request Query length is :" + msg.length());

            out.flush();
            out.close();
        } catch(IOException e) {
            FmgLog.d("FMDRM::" + toString(), "Exception :" + e.getMessage());
            throw new HttpRequestFailException(e);
        }

        try {
            int responseCode = conn.getResponseCode();

            // This exception is not an IOException, so it passes through the catch below to the
            // caller unchanged.
            if(responseCode != HttpURLConnection.HTTP_OK) {
                String msgError = "Server response code : " + responseCode;
                throw new HttpResponseFailException(msgError);
            }

            in = conn.getInputStream();
            in = new BufferedInputStream(in);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] responseData = new byte[8192];
            int bytesRead = 0;
            
            // Reads until end of stream in 8192-byte chunks, so a body of any length is gathered
            // whole in memory.
            while((bytesRead = in.read(responseData))!=-1){
                bos.write(responseData, 0, bytesRead);
            }

            in.close();
            in = null;

            ret = bos.toByteArray();
            bos.close();

            // A 200 reply with no bytes counts as a failure, so callers always receive at least
            // one byte.
            if(ret == null || ret.length == 0) {
                String msgError = "Server response is NULL.";
                throw new HttpResponseFailException(msgError);
            }

            // The cookie is taken only after a non-empty 200 reply, so a failed call leaves the
            // previous session id in place.
            if(doShareSession)
                retrieveSession(conn);

            // The response may carry keys, so only its size is logged
            FmgLog.d("FMDRM::" + toString(), "Response data length is :" + ret.length);
        } catch(IOException e) {
            FmgLog.d("FMDRM::" + toString(), "Exception :" + e.getMessage());
            e.printStackTrace();
            throw new HttpResponseFailException(e);
        }

        return ret;
    }

    /**
     * Walks the header fields from index 1 until getHeaderFieldKey returns null. For a Set-Cookie
     * name it keeps the value up to the first ';', so "SID=abc; Path=/" becomes "SID=abc".
     */
    private void retrieveSession(HttpURLConnection conn) {
        String sessionId = "";
        if (conn != null) {
            for (int i=1; ;i++) {
                String headerName = conn.getHeaderFieldKey(i);

                if (headerName == null)
                    break;

                if (headerName.equalsIgnoreCase("set-cookie")) {
                    sessionId = conn.getHeaderField(headerName);
                    int end = sessionId.indexOf(";");
                    if (end >= 0)
                        sessionId = sessionId.substring(0, end);
                }
            }
        }
        
        FmgLog.d("FMDRM::" + toString(), "Received JSessionID length is :" + sessionId.length());
        
        // Overwrites any earlier id, even with an empty string when no Set-Cookie header was
        // present. The empty string is non-null, so later shared requests still send a Cookie
        // header.
        jSessionId = sessionId;
    }

}
