package kr.co.quarivik.api;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import kr.co.quarivik.sdk.SdkConfig;

/**
 * Opens HTTP(S) connections for API requests; HTTPS keeps the platform's trust and host name
 * checks and sends the host name with the socket.
 */
final class HttpConnector {
    final Context context;

    HttpConnector(Context context) {
        this.context = context;
    }

    HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(
                    new HostnameSslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory()));
        }
        connection.setConnectTimeout(SdkConfig.shortTimeoutMillis);
        connection.setReadTimeout(SdkConfig.shortTimeoutMillis);
        connection.setUseCaches(false);
        return connection;
    }
}
