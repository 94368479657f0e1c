/*
 * Runs a packet exchange with a server over a ServerConnection and saves the received certificate
 * and key under external storage. connect opens the channel on first use and performs a handshake,
 * and both download and executeSession call it before any other packet. Outgoing packets are a
 * command byte, a two-byte big-endian length and a body, and readPacket reads the same framing
 * back. executeSession reads an initial response, sends a certificate request (0x69) and processes
 * the reply. storeFiles then writes certData and keyData to disk and zeroes them, while
 * cleanupOnError decides whether failures close the channel.
 */
package com.dalleria.mvaccine.crypto;

import android.content.Context;
import android.os.Environment;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

/**
 * 외부 SD 저장 모듈 클래스
 */
public final class ExternalStorageSession extends StreamChannel {
	private final static String EMPTY_TAG = "";

	private boolean connected;
	/**
	 * Set to true when connect creates the channel; the error paths close the channel only while
	 * it is set.
	 */
	private boolean cleanupOnError;
	private boolean cancelled;
	private Context context;
	private int resultCode;
	private String host;
	private int port;
	private String token;
	private int timeout;
	private ServerConnection channel;

	public ExternalStorageSession(String selector, String host, int port,
			String token, int timeout, Context context) {
		super(selector, context);
		this.context = context;
		this.host = host;
		this.port = port;
		this.token = token;
		this.timeout = timeout;
	}

	public ExternalStorageSession(String host, int port, String token,
			int timeout, Context context) {
		super(context);
		this.context = context;
		this.host = host;
		this.port = port;
		this.token = token;
		this.timeout = timeout;
	}

	/**
	 * Throws CryptoException when the external storage state differs from the expected decoded
	 * value. Otherwise it returns the text of the 0x65 response, or null if any later step throws.
	 */
	public String download() throws CryptoException{
		DebugLog.logError("", RsaPublicKey.decode(""));
		if (!Environment.getExternalStorageState().equals(
				CertificateData.decode(""))) {
			throw new CryptoException(RsaPublicKey
					.decode(""));
		}
		String retPath = null;
		DebugLog.logError("", CertificateData.decode(""));
		try {

			DebugLog.logErrorLine(RsaPublicKey.decode(""));
			this.connect();

			DebugLog.logErrorLine(CertificateData.decode(""));
			byte[] storageRequest = buildStorageRequest();
			this.sendPacket(storageRequest, 0x65);

			DebugLog.logErrorLine(RsaPublicKey.decode(""));
			byte[] storageResponse = this.readPacket();
			String storageInfo = new String(unwrapPayload(storageResponse));
			DebugLog.logErrorLine(CertificateData.decode("") + storageInfo);
			retPath = storageInfo;
			this.connected = true;

			DebugLog.logErrorLine(RsaPublicKey.decode(""));
			this.sendPacket(buildDirectoryRequest(), 0x67);

			DebugLog.logErrorLine(CertificateData.decode(""));
		} catch (IOException cce) {
			// Clearing the flag before closing stops executeSession's finally block from closing
			// the same channel again.
			if (this.cleanupOnError) {
				this.cleanupOnError = false;
				this.closeChannel();
			}
			retPath = null;
		} catch (CryptoException in) {
			if (this.cleanupOnError) {
				this.cleanupOnError = false;
				this.closeChannel();
			}
			retPath = null;
		} catch (Exception e) {
			if (this.cleanupOnError) {
				this.cleanupOnError = false;
				this.closeChannel();
			}
			retPath = null;
		}
		return retPath;
	}

	/**
	 * Returns true only after both files are written and both buffers are wiped; any exception is
	 * printed and yields false.
	 */
	private boolean storeFiles() throws IOException {
		boolean ret = false;
		try {
			SecureConfig tInfo = new SecureConfig(this.certData);
			DebugLog.logErrorLine(CertificateData.decode(""
					));
			String encFilePath = "";
			String prefFilePath = null;

			String strId = new String(tInfo.subject.getValue());
			// The subject value and later the subject id become path components, so either one
			// failing isPlainName stops the store with false.
			if (!isPlainName(strId)) {
				return false;
			}
			DebugLog.logErrorLine(RsaPublicKey.decode(""));
			if (strId.equals("")) {
				prefFilePath = "";
			} else if (strId.equals("")) {
				prefFilePath = "";
			} else if (strId.equals("")) {
				prefFilePath = "";
			} else if (strId.equals("")) {
				prefFilePath = "";
			} else if (strId.equals("")) {
				prefFilePath = "";
			} else if (strId.equals("")) {
				prefFilePath = "";
			} else {
				prefFilePath = CertificateData.decode("")
						+ strId + "" + "";
				File file = new File(RsaPublicKey.decode("")
						+ strId);
				if (!file.exists())
					file.mkdir();

				file = new File(prefFilePath);
				if (!file.exists())
					file.mkdir();
			}

			DebugLog.logErrorLine(CertificateData.decode(""));
			CertificateLoader.ensureDirectories();
			DebugLog.logErrorLine(RsaPublicKey.decode(""));
			String subjectId = String.valueOf(tInfo.getSubjectId());
			if (!isPlainName(subjectId)) {
				return false;
			}
			encFilePath = prefFilePath + "" + subjectId;
			File file = new File(encFilePath);
			file.mkdir();
			DebugLog.logErrorLine(CertificateData.decode("")
					+ encFilePath + RsaPublicKey.decode(""));
			DebugLog.logBytes(
					CertificateData.decode(""), this.certData);
			DebugLog.logErrorLine(
					RsaPublicKey.decode("") + this.keyData.length);
			FileUtils.writeFile(encFilePath
					+ CertificateData.decode(""), this.certData, false);
			FileUtils.writeFile(encFilePath
					+ RsaPublicKey.decode(""), this.keyData, false);
			// 메모리에 남은 데이터를 0으로 지움
			for (int i = 0; i < this.certData.length; i++)
				this.certData[i] = 0;
			DebugLog.logErrorLine(CertificateData.decode(""));
			DebugLog.logBytes(
					RsaPublicKey.decode(""), this.certData);
			this.certData = null;
			for (int i = 0; i < this.keyData.length; i++)
				this.keyData[i] = 0;
			DebugLog.logErrorLine(CertificateData.decode(""));
			DebugLog.logBytes(
					RsaPublicKey.decode(""), this.keyData);
			this.keyData = null;

			DebugLog.logErrorLine(CertificateData.decode("")
					);
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Accepts a name only if it is non-null, is not . or .., and holds no slash, backslash or NUL,
	 * so it names exactly one entry inside the parent directory.
	 */
	private static boolean isPlainName(String name) {
		return name != null && !name.equals(".") && !name.equals("..")
				&& name.indexOf('/') < 0 && name.indexOf('\\') < 0
				&& name.indexOf('\0') < 0;
	}

	// 패킷 형식: [명령 1바이트][길이 2바이트, big-endian][본문]
	private void sendPacket(byte[] body, int id) throws IOException,
			CryptoException, Exception {
		// Example: a 300-byte body gives the bytes 0x01 and 0x2C after the command byte; only the
		// low 16 bits of the length fit in the header.
		byte[] request = new byte[3 + body.length];
		request[0] = (byte) id;
		int length = body.length;
		request[1] = (byte) (length >>> 8 & 255);
		request[2] = (byte) (length & 255);
		System.arraycopy(body, 0, request, 3, body.length);

		this.channel.write(request);
	}

	/**
	 * Returns -207 if connect throws and -208 if storeFiles fails, and the processed response code
	 * on success. An IOException gives -208 or -209 depending on cleanupOnError, and any other
	 * exception gives -210.
	 */
	public int executeSession() {
		int ret = -208;
		try {
			this.connect();
		} catch (Exception e) {
			return -207;
		}
		try {
			boolean b = false;
			setCancelled(true);
			byte[] initialResponse = this.readPacket();
			this.processInitialResponse(initialResponse);
			byte[] request = this.buildCertificateRequest();
			this.sendPacket(request, 0x69);
			byte[] resultResponse = this.readPacket();

			this.resultCode = this.processCertificateResponse(resultResponse);

			b = this.storeFiles();
			return (b ? this.resultCode : ret);

		} catch (IOException cce) {
			if (this.cleanupOnError) {
				this.resultCode = -208;
			} else {
				this.resultCode = -209;
			}
		} catch (Exception e) {
			this.resultCode = -210;
		} finally {
			// This finally block also runs after the successful return above, so the channel is
			// closed whenever cleanupOnError is still set.
			if (this.cleanupOnError) {
				this.closeChannel();
			}
		}
		return this.resultCode;
	}

	public void connect() throws IOException, Exception ,CryptoException{
		if (this.channel == null) {
			this.channel = new ServerConnection(this.host, this.port, this.token,
					this.timeout);
			this.setCleanupOnError(true);
		}
		// A handshake result of -100 gets exactly one retry. Only a positive result marks the
		// session connected, and otherwise the code becomes the exception message.
		if (!this.connected) {
			resultCode = handshake();
			if (resultCode == -100){
				resultCode = handshake();
			}
			if(resultCode > 0)
				connected = true;
		}
		if (!this.connected)
			throw new CryptoException(resultCode);
	}

	public int handshake() throws IOException, Exception ,CryptoException{
		byte[] request = this.buildHandshakeRequest();
		sendPacket(request, 0x01);
		byte[] response = this.readPacket();
		return processHandshakeResponse(response);
	}

	private byte[] readPacket() throws EOFException, IOException, Exception ,CryptoException{
		// Only bytes 1 and 2 of the three-byte header form the big-endian length: 0x01 0x2C means
		// 300. Lengths above 8192 are rejected before the payload buffer is allocated.
		byte[] lengthBytes = new byte[3];
		this.channel.readFully(lengthBytes);
		int length = 0;
		length += ((lengthBytes[1] & 0xFF) * 256);
		length += (lengthBytes[2] & 0xFF);
		if (length < 0 || length > 8192) {
			throw new Exception(RsaPublicKey.decode("")
					+ length);
		}
		int packetLength = length;
		byte[] payload = new byte[packetLength];
		this.channel.readFully(payload);
		return payload;
	}

	public void closeChannel() {
		try {
			// A ChannelException from close is printed and not rethrown, so the error paths that
			// call this continue normally.
			this.channel.close();
		} catch (ChannelException e) {
			e.printStackTrace();
		}
	}

	public void setCleanupOnError(boolean flag) {
		this.cleanupOnError = flag;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
