/*
 * Sends one string payload to a server over a TCP socket and returns the decrypted reply as a
 * string. sendRequest calls connectAndFetch, which drops any earlier connection, opens a socket to
 * the primary or fallback endpoint, runs a KSClient key exchange, writes the encrypted payload as
 * one packet and reads one packet back. Every packet is a one-byte type, a two-byte big-endian
 * length and the body. The socket and streams are shared fields, so readPacket and writePacket
 * only work after connectAndFetch has opened them. Failures come back as returned strings rather
 * than exceptions.
 */
package kvp.jjy.MispAndroid320.newly.comm;

import com.selvetra.ks.KSClient;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

import app.ObviVik.MispAndroid320;
import app.ObviVik.ConfigEntry;
import kvp.jjy.ObviVik.newly.view.MispToast;

public class TranceMain
{	
	public static final String labelA = ConfigEntry.decode("");
	public static final String labelB = MispToast.xorDecode("");
	public static final String labelC = ConfigEntry.decode("");
	public static final String labelD = MispToast.xorDecode("");
	public static final String labelE = ConfigEntry.decode("");
	public static final String labelF = MispToast.xorDecode("");

	/**
	 * Type byte from the header of the packet most recently read by readPacket.
	 */
	public byte lastPacketType;
	/**
	 * Primary endpoint; the three-argument constructor replaces host and port, and they are used
	 * only when MispAndroid320.useFallbackHost is false.
	 */
	private String host = LegacyServer.host(ConfigEntry.decode(""));
	private int port = 50030;
	private String fallbackHost = LegacyServer.host(MispToast.xorDecode(""));
	private int fallbackPort = 50033;

	private String payload = "";
	private String response = "";
	
	/**
	 * writeType frames the key-exchange packets in handshake, and readType frames the encrypted
	 * payload in connectAndFetch.
	 */
	public byte writeType = 3;
	public byte readType = 4;
	
	public DataInputStream input = null;
	public DataOutputStream output = null;
	public Socket socket = null;
	public KSClient ksClient = new KSClient();
	public boolean handshakeDone = false;
	
	public TranceMain() 
	{
		
	}
	
	public TranceMain(String payload) 
	{
		this.payload = payload;
	}

	public TranceMain(String payload, String host, int port)
	{
		this.payload = payload;
		this.host = host;
		this.port = port;
	}
	
	public String getHost()
	{
		return host;
	}
	
	public void setHost(String host)
	{
		this.host = host;
	}
	
	public int getPort()
	{
		return port;
	}
	
	public void setPort(int port)
	{
		this.port = port;
	}
	
	public void setPayload(String payload)
	{
		this.payload = payload;
	}
	
	public String sendRequest()
	{
		response = "";
		response = connectAndFetch();
		return response;
	}
	
	/**
	 * @brief 패킷 하나를 읽는다
	 * @return 읽은 데이터 패킷
	 * @throws Exception 
	 */
	public byte[] readPacket() throws Exception
	{
		int packetLen = 0;
		byte[] buffer = new byte[3];

		try
		{
			input.readFully(buffer);
			
			lastPacketType = buffer[0];
			// Big-endian length: header bytes 0x04 0x01 0x2C give type 4 and length 1*256 + 44 =
			// 300.
			packetLen = ((buffer[1] & 0xff) * 256) + (buffer[2] & 0xff);
		
			// A zero length is rejected. The exception raised here is caught by the generic catch
			// below, which closes the streams and throws with its own message.
			if (packetLen <= 0 || packetLen > 1024 * 64)
			{
				// 정상 패킷이 아닌 경우
				throw new Exception(MispToast.xorDecode("") + packetLen);
			}

			buffer = new byte[packetLen];
			input.readFully(buffer);
		}
		catch (IOException e)
		{
			// Any read failure closes the connection, so the next exchange has to reconnect
			// through connectAndFetch.
			closeStreams();
			throw new Exception(ConfigEntry.decode(""));
		} 
		catch (Exception e)
		{
			closeStreams();
			throw new Exception(MispToast.xorDecode(""));
		}
		
		return buffer;
	}

	public void writePacket(byte[] buffer, byte type) throws Exception
	{
	    try
	    {
			byte[] newBuf = new byte[buffer.length + 3];
			
			newBuf[0] = type;
			// Only the low 16 bits of the length are written: a 300-byte buffer gets 0x01 0x2C,
			// while a 70000-byte buffer would be announced as 4464.
			newBuf[1] = (byte)((buffer.length >> 8) & 0xFF);
			newBuf[2] = (byte)(buffer.length & 0xFF);
			System.arraycopy(buffer, 0, newBuf, 3, buffer.length);
			output.write(newBuf);
			output.flush();
		}
		catch (IOException e)
		{
			closeStreams();
			throw new Exception(ConfigEntry.decode(""));
		} 
		catch (Exception e)
		{
			closeStreams();
			throw new Exception(MispToast.xorDecode(""));
		}
	}

	/**
	 * Runs one key-exchange round trip: keyInit bytes go out framed with writeType, the single
	 * reply packet goes to keyFinal, and keyFinal's result is returned unchanged.
	 */
	public int handshake(KSClient ksClient) throws Exception
	{
		byte[] sendBuffer;
		byte[] recvBuffer;
		
		// 키 교환 시작
		sendBuffer = ksClient.keyInit();
		writePacket(sendBuffer, writeType);
		recvBuffer = readPacket();
			
		// 키 교환 완료
		int retVal = ksClient.keyFinal(recvBuffer);

		return retVal;
	}
	
	/**
	 * @brief 서버와 연결을 맺고 결과값을 받는다
	 * @return 서버로부터 받은 결과
	 */
	public String connectAndFetch()
	{
		boolean ret;
		byte[] recvBuffer;
		String temp = "";
		int lenData;

		closeStreams();
		
		/* 소켓 생성 */
		try
		{
			if (MispAndroid320.useFallbackHost)
			{
				socket = new Socket(fallbackHost, fallbackPort);
			}
			else
			{
				socket = new Socket(host, port);
			}

			output = new DataOutputStream(socket.getOutputStream());
			input = new DataInputStream(socket.getInputStream());

			// new Socket either connects or throws, so most connection failures reach the catch
			// below and return its string.
			ret = socket.isConnected();
			if (!ret)
			{
				return ConfigEntry.decode("");
			}	
		}
		catch (Exception e)
		{				
			return MispToast.xorDecode("");
		}

		try
		{
			int ksresult = 0;
			
			ksresult = handshake(ksClient);
			if (ksresult < 0)
			{
				// Only -100 gets a second attempt; any other negative result goes straight to
				// closing the connection.
				if (ksresult == -100)
				{
					// -100이면 키 교환을 한 번 더 시도한다
					ksresult = handshake(ksClient);
				}
				
				if (ksresult < 0)
				{
					// 키 교환 실패 시 연결을 끊는다
					try
					{
						closeStreams();
					} 
					catch (Exception e)
					{
					}
				}
			}
		}
		catch (Exception e)
		{
			return ConfigEntry.decode("");

		}
		
		try
		{
			// 서버에 전송부
			writePacket(ksClient.encrypt(payload.getBytes()), readType);
		} 
		catch (Exception e)
		{
			return MispToast.xorDecode("");
		}

		try
		{
			recvBuffer = readPacket();

			// 전송받은 데이터 복호화
			byte[] encryptedData;
			encryptedData = recvBuffer;

			String resultData;
			byte[] decBuf = ksClient.decrypt(encryptedData);
			// The decrypted reply starts with four ASCII decimal digits giving the body length:
			// "0005hello" gives lenData 5 and the result "hello". A non-numeric prefix or a length
			// past the buffer throws, and the catch returns its error string.
			temp = new String(decBuf, 0, 4);
			lenData = Integer.parseInt(temp);
			resultData = new String(decBuf, 4, lenData);
			temp = resultData;
			closeStreams();
		} 
		catch (Exception e)
		{
			temp = ConfigEntry.decode("");
		}
		
		return temp;
	}
	
	/**
	 * @brief 연결을 끊는다
	 */
	public void closeStreams()
	{
		// Each stream closes in its own try so one failure does not skip the rest; a field is
		// nulled only after its close succeeds, so repeated calls do nothing.
		try
		{
			if (input != null)
			{
				input.close();
				input = null;
			}
		} 
		catch (Exception e)
		{
		}
		
		try
		{
			if (output != null)
			{
				output.close();
				output = null;
			}
		}
		catch (Exception e)
		{
		}
		
		try
		{
			if (socket != null)
			{
				socket.close();
				socket = null;
			}
		}
		catch (Exception e)
		{
		}
	}
}
