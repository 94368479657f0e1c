/*
 * Wraps another SSLSocketFactory and forwards every call to it, except that the plain
 * host-and-port form and the layered-socket form first write the requested host name into the
 * InetAddress by reflection. The two-argument string form resolves the name itself and then hands
 * the delegate the address object instead of the string.
 */
package kr.co.quarivik.api;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * 소켓 생성 시 InetAddress 에 호스트 이름을 지정하는 SSLSocketFactory 래퍼 클래스
 */
final class HostnameSslSocketFactory extends SSLSocketFactory {

	final SSLSocketFactory delegate;

	HostnameSslSocketFactory(SSLSocketFactory delegate) {
		super();
		this.delegate = delegate;
	}

	@Override
	public Socket createSocket(String host, int port) throws IOException {
		// Resolving here gives an address object whose name field can be set before the delegate
		// builds the socket.
		InetAddress inetHost = InetAddress.getByName(host);
		setHostName(inetHost, host);
		return delegate.createSocket(inetHost, port);
	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {
		return delegate.createSocket(host, port);
	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
		return delegate.createSocket(host, port, localHost, localPort);
	}

	@Override
	public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
		return delegate.createSocket(host, port, localHost, localPort);
	}

	/**
	 * Writes hostName into the private InetAddress field by reflection; any failure, such as an
	 * absent or inaccessible field, is ignored and the address stays as it was.
	 */
	private static void setHostName(InetAddress inetHost, String hostName) {
        try {
            Field hostNameField = InetAddress.class.getDeclaredField("hostName");
            hostNameField.setAccessible(true);
            hostNameField.set(inetHost, hostName);
        } catch (Exception e) {
        }
    }

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		setHostName(socket.getInetAddress(), host);
		return delegate.createSocket(socket, host, port, autoClose);
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return delegate.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return delegate.getSupportedCipherSuites();
	}
}
