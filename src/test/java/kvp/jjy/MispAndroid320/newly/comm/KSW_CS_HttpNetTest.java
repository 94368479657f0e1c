package kvp.jjy.MispAndroid320.newly.comm;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KSW_CS_HttpNetTest {

    @Test
    public void aFailedPostAfterAnAnsweredOneReturnsNoAnswer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/ok") ? 200 : 500, 2);
            ex.getResponseBody().write("ok".getBytes());
            ex.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            KSW_CS_HttpNet net = new KSW_CS_HttpNet();
            assertEquals("ok", net.postForm(url + "/ok", "k", "v"));
            assertEquals("", net.postForm(url + "/fail", "k", "v"));
        } finally {
            server.stop(0);
        }
    }
}
