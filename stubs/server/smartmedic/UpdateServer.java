// Stand-in for SmartMedic's update server (VACCINE/COM, PAT, ENG downloads of UpdateDao and SmartMedicUpdaterImpl).
package smartmedic;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UpdateServer {
	private final HttpServer server;
	// path under /VACCINE/ -> file published there
	private final Map<String, byte[]> files = new HashMap<>();
	private final List<String> requests = new ArrayList<>();

	public UpdateServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/VACCINE/", this::handle);
		server.start();
	}

	/** the base URL the settings smartmedic.update.url and smartmedic.mirror.url take */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/VACCINE/";
	}

	public void stop() {
		server.stop(0);
	}

	/** publishes a file, e.g. "COM/site1", "PAT/site1" */
	public synchronized void publish(String path, byte[] data) {
		files.put(path, data);
	}

	public synchronized List<String> requests() {
		return new ArrayList<>(requests);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/VACCINE/".length());
		byte[] data;
		synchronized (this) {
			requests.add(exchange.getRequestMethod() + " " + path);
			data = files.get(path);
		}
		exchange.getResponseHeaders().add("Date", new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).format(new Date()));
		if (!"GET".equals(exchange.getRequestMethod()) || data == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, data.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(data);
		}
	}
}
