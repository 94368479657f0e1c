package kr.co.quarivik.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request: method, headers and an optional body, sent through an HttpConnector.
 */
final class HttpRequest {
    final HttpConnector connector;
    final String url;
    final String method;
    Map<String, List<String>> headers;
    byte[] body;
    String contentType;
    boolean hasBody;

    HttpRequest(HttpConnector connector, String url, String method) {
        this.connector = connector;
        this.url = url;
        this.method = method;
    }

    HttpResponse2 send() throws ClientException {
        try {
            HttpURLConnection connection = connector.open(url);
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, List<String>> header : headers.entrySet()) {
                    for (String value : header.getValue()) {
                        connection.addRequestProperty(header.getKey(), value);
                    }
                }
            }
            if (hasBody) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream output = connection.getOutputStream();
                try {
                    output.write(body);
                } finally {
                    output.close();
                }
            }
            int statusCode = connection.getResponseCode();
            InputStream input = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
            Map<String, String> extras = new HashMap<String, String>();
            extras.put("url", url);
            extras.put("method", method);
            return new HttpResponse2(statusCode, input == null ? new DelegatingInputStream() : input,
                    connection.getHeaderFields(), extras);
        } catch (IOException e) {
            throw new ClientException(method + " " + url + " failed", e);
        }
    }
}
