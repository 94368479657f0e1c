// Stand-in for KT's USIM OTA server (the fixed-width TR protocol over TCP that kt.usim.lib.ota.NetManager speaks): lists a phone's cards, syncs with its SIM and installs credit SD applets on it by APDU scripts.
package kt.usim.lib.ota.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A request is AP header (108: packet length, app id, ..., MIN at 44) + TR header (64: LEN(8) CONT(1) GROUP(2)
 * TR(4) SEQ(2) PTK(3) CIN(20) USER(12) RESP(4) STATUS(1) FORMAT(1) FILLER(6)) + body of LEN bytes; a reply is a
 * 56-byte AP header + TR header + body. One connection is one session: UI1200 (card list), UI1020 (sync: the
 * card answers SELECTs of the security domain and the offered applets), UI1910 (issue: the install script
 * comes under the card's group) and the card group's TRs carrying the script's answers, ended by SEQ 00 STATUS F.
 * APDU lists are CNT(4 hex) {SEQ(2) LEN(2 hex) APDU(hex)}, preceded by the channel digit in requests.
 */
public class OtaServer {
	/** response codes: phone not served, card not offered, card issued already, issue type not served, the card failed a command, TR not understood */
	public static final String OK = "0000", NO_SUBSCRIBER = "1001", NO_CARD = "1002", ISSUED = "1003", NOT_SERVED = "1004",
			CARD_ERROR = "2001", BAD_TR = "9001";
	private static final String ISD_AID = "A000000151000000", SD_PACKAGE = "A0000001515350", SD_MODULE = "A000000151535041";
	private static final int AP_HEADER = 108, TR_HEADER = 64, REPLY_AP_HEADER = 56;
	private static final Charset TEXT = StandardCharsets.ISO_8859_1;

	private final ServerSocket listener;
	// MIN -> offered cards {cardId, co, goodId, status (A may be issued, F issued), aid, label}
	private final Map<String, List<String[]>> phones = new HashMap<>();

	private static class Session {
		String[] card;
		List<String> script = new ArrayList<>();
	}

	public OtaServer(int port) throws IOException {
		listener = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(this::accept, "kt-ota-server");
		thread.setDaemon(true);
		thread.start();
	}

	public int port() {
		return listener.getLocalPort();
	}

	public void stop() throws IOException {
		listener.close();
	}

	public synchronized void offer(String min, String cardId, String co, String goodId, String aid, String label) {
		phones.computeIfAbsent(min, k -> new ArrayList<>()).add(new String[] { cardId, co, goodId, "A", aid.toUpperCase(), label });
	}

	public synchronized String status(String min, String aid) {
		for (String[] card : phones.getOrDefault(min, new ArrayList<>())) {
			if (card[4].equalsIgnoreCase(aid)) {
				return card[3];
			}
		}
		return null;
	}

	private void accept() {
		while (true) {
			try {
				Socket socket = listener.accept();
				new Thread(() -> serve(socket)).start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket socket) {
		Session session = new Session();
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			byte[] ap = new byte[AP_HEADER];
			for (int first; (first = in.read()) >= 0;) {
				ap[0] = (byte) first;
				in.readFully(ap, 1, AP_HEADER - 1);
				byte[] head = new byte[TR_HEADER];
				in.readFully(head);
				byte[] body = new byte[Integer.parseInt(text(head, 0, 8))];
				in.readFully(body);
				out.write(answer(session, ap, head, new String(body, TEXT)));
			}
		} catch (IOException | RuntimeException e) {
			// the client broke the session off
		}
	}

	private synchronized byte[] answer(Session session, byte[] ap, byte[] head, String body) {
		String group = text(head, 9, 2);
		List<String[]> cards = phones.get(text(ap, 44, 16).trim());
		if (cards == null) {
			return reply(head, group, NO_SUBSCRIBER, "00", ' ', new byte[0]);
		}
		if (!group.equals("UI")) {
			return install(session, head, group, body);
		}
		switch (text(head, 11, 4)) {
		case "1200":
			return list(head, cards, body);
		case "1020":
			return sync(session, head, cards, body);
		case "1910":
			return issue(session, head, cards, body);
		default:
			return reply(head, group, BAD_TR, "00", ' ', new byte[0]);
		}
	}

	/** CHECK(1) CNT(2) {CARD_ID(2) CARD_CO(4), blank = any}: answered CHECK CNT {CARD_ID CARD_CO GOOD_ID(10) PASS(1) AID(32) LABEL(32)} */
	private byte[] list(byte[] head, List<String[]> cards, String body) {
		ByteArrayOutputStream rows = new ByteArrayOutputStream();
		int count = 0;
		for (int i = 0, n = Integer.parseInt(body.substring(1, 3)); i < n; i++) {
			String id = body.substring(3 + 6 * i, 5 + 6 * i), co = body.substring(5 + 6 * i, 9 + 6 * i).trim();
			for (String[] card : cards) {
				if (card[0].equals(id) && (co.isEmpty() || card[1].equals(co))) {
					rows.writeBytes(fixed(card[0], 2, TEXT));
					rows.writeBytes(fixed(card[1], 4, TEXT));
					rows.writeBytes(fixed(card[2], 10, TEXT));
					rows.writeBytes(fixed(card[3], 1, TEXT));
					rows.writeBytes(fixed(card[4], 32, TEXT));
					rows.writeBytes(fixed(card[5], 32, Charset.forName("EUC-KR")));
					count++;
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes((body.charAt(0) + String.format("%02d", count)).getBytes(TEXT));
		out.writeBytes(rows.toByteArray());
		return reply(head, "UI", OK, "00", ' ', out.toByteArray());
	}

	/** without answers: SELECT the security domain and each offered applet; with them: the offered cards found on the SIM count as issued */
	private byte[] sync(Session session, byte[] head, List<String[]> cards, String body) {
		List<String> answers = answers(body);
		if (answers.isEmpty()) {
			session.script = new ArrayList<>();
			session.script.add(select(ISD_AID));
			for (String[] card : cards) {
				session.script.add(select(card[4]));
			}
			return reply(head, "UI", OK, "01", '7', apdus(session.script));
		}
		if (answers.size() != session.script.size() || !answers.get(0).endsWith("9000")) {
			return reply(head, "UI", CARD_ERROR, "00", '7', new byte[0]);
		}
		for (int i = 0; i < cards.size(); i++) {
			if (answers.get(i + 1).endsWith("9000")) {
				cards.get(i)[3] = "F";
			} else if (answers.get(i + 1).equals("6A82")) {
				cards.get(i)[3] = "A";
			}
		}
		return reply(head, "UI", OK, "00", '7', apdus(new ArrayList<>()));
	}

	/** CHAN(1) CARD_ID(2) CARD_CO(4) TYPE(1, I = install) GOOD_ID(128): the install script, under the card's group */
	private byte[] issue(Session session, byte[] head, List<String[]> cards, String body) {
		String id = body.substring(1, 3), co = body.substring(3, 7), goodId = body.substring(8).trim();
		session.card = null;
		for (String[] card : cards) {
			if (card[0].equals(id) && card[1].equals(co) && (goodId.isEmpty() || card[2].equals(goodId))) {
				session.card = card;
			}
		}
		String refusal = session.card == null ? NO_CARD : body.charAt(7) != 'I' ? NOT_SERVED : !session.card[3].equals("A") ? ISSUED : null;
		if (refusal != null) {
			session.card = null;
			return reply(head, "UI", refusal, "00", ' ', new byte[0]);
		}
		String aid = session.card[4];
		// INSTALL [for install and make selectable] of a security domain: package, module, instance AID, privileges 80, parameters C9 00, no token
		String install = String.format("07%s08%s%02X%s0180" + "02C900" + "00", SD_PACKAGE, SD_MODULE, aid.length() / 2, aid);
		session.script = new ArrayList<>(Arrays.asList(select(ISD_AID), String.format("80E60C00%02X", install.length() / 2) + install, select(aid)));
		return reply(head, id, OK, "01", '1', apdus(session.script));
	}

	/** the card's answers to the install script: all 9000 and the card is issued */
	private byte[] install(Session session, byte[] head, String group, String body) {
		List<String> answers = answers(body);
		if (session.card == null || answers.size() != session.script.size()) {
			return reply(head, group, BAD_TR, "00", ' ', new byte[0]);
		}
		for (String answer : answers) {
			if (!answer.endsWith("9000")) {
				session.card = null;
				return reply(head, group, CARD_ERROR, "00", '1', new byte[0]);
			}
		}
		session.card[3] = "F";
		session.card = null;
		return reply(head, group, OK, "00", 'F', apdus(new ArrayList<>()));
	}

	private static String select(String aid) {
		return String.format("00A40400%02X%s", aid.length() / 2, aid);
	}

	private static byte[] apdus(List<String> script) {
		StringBuilder out = new StringBuilder(String.format("%04X", script.size()));
		for (int i = 0; i < script.size(); i++) {
			out.append(String.format("%02X%02X", i, script.get(i).length() / 2)).append(script.get(i));
		}
		return out.toString().getBytes(TEXT);
	}

	private static List<String> answers(String body) {
		List<String> out = new ArrayList<>();
		int pos = 5;
		for (int i = Integer.parseInt(body.substring(1, 5), 16); i > 0; i--) {
			int len = Integer.parseInt(body.substring(pos + 2, pos + 4), 16) * 2;
			out.add(body.substring(pos + 4, pos + 4 + len));
			pos += 4 + len;
		}
		return out;
	}

	/** the request's TR code, CIN and user id come back; the packet sequence is the next one */
	private static byte[] reply(byte[] head, String group, String resp, String seq, char status, byte[] body) {
		int ptk = Integer.parseInt(text(head, 17, 3).trim()) % 999 + 1;
		String tr = String.format("%08d3%s%s%s%03d%s%s%s0      ", body.length, group, text(head, 11, 4), seq, ptk, text(head, 20, 32), resp, status);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(String.format("%-" + REPLY_AP_HEADER + "s", REPLY_AP_HEADER + TR_HEADER + body.length).getBytes(TEXT));
		out.writeBytes(tr.getBytes(TEXT));
		out.writeBytes(body);
		return out.toByteArray();
	}

	private static byte[] fixed(String value, int size, Charset charset) {
		byte[] out = new byte[size];
		Arrays.fill(out, (byte) ' ');
		byte[] bytes = value.getBytes(charset);
		System.arraycopy(bytes, 0, out, 0, Math.min(size, bytes.length));
		return out;
	}

	private static String text(byte[] bytes, int offset, int length) {
		return new String(bytes, offset, length, TEXT);
	}
}
