// Stand-in for the certificate relay (ICRP, TCP 40133) that carries an encrypted certificate between a PC and the phone.
package com.selvetra.icrp;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 세션 토큰별로 상태를 둔다. R1은 토큰을 대기 목록에 올리고, S1/S2는 PC(또는 내보내는 폰)가 올린 암호문을 토큰에 맡기며,
 * R2는 맡겨진 암호문을 한 번 넘겨준다(SC201, 암호용 포함이면 SC203). 아직 올라온 것이 없으면 PT115,
 * 같은 토큰이 이미 대기 중이면 PT118(인증번호를 다시 만들 것), 형식이 틀리면 ER101이다.
 * 중계 서버는 토큰만 보므로 인증번호도, 암호문을 풀 키도 모른다.
 */
public final class CertRelayServer implements Closeable {
    private static final int HEADER = 44;
    private static final int TOKEN = 32;

    private final ServerSocket server;
    private final Thread acceptor;
    private final Set<String> waiting = ConcurrentHashMap.newKeySet();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    public CertRelayServer(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        acceptor = new Thread(this::acceptLoop, "cert-relay");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        server.close();
        try {
            // 대기 중이던 accept가 끝나야 포트가 닫힌다
            acceptor.join(5000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws Exception {
        CertRelayServer relay = new CertRelayServer(args.length > 0 ? Integer.parseInt(args[0]) : 40133);
        System.out.println("certificate relay on 127.0.0.1:" + relay.getPort());
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread worker = new Thread(() -> serve(socket), "cert-relay-client");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                // 닫힘
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            s.setSoTimeout(30000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] header = new byte[HEADER];
            in.readFully(header);
            String type = new String(header, 0, 2, StandardCharsets.US_ASCII);
            int length = Integer.parseInt(new String(header, 6, 10, StandardCharsets.US_ASCII));
            if (length < 0 || length > 1 << 20) {
                return;
            }
            byte[] body = new byte[length];
            in.readFully(body);
            byte[] reply = answer(type, body);
            if (reply != null) {
                OutputStream out = s.getOutputStream();
                out.write(message(type, reply));
                out.flush();
            }
        } catch (IOException | NumberFormatException e) {
            // 연결을 끊는다
        }
    }

    private byte[] answer(String type, byte[] body) {
        if (!type.equals("R1") && !type.equals("R2") && !type.equals("S1") && !type.equals("S2")) {
            return null;
        }
        if (body.length < TOKEN) {
            return result("ER101", "bad request", null);
        }
        String token = hex(Arrays.copyOf(body, TOKEN));
        switch (type) {
            case "R1":
                if (!waiting.add(token)) {
                    return result("PT118", "random number in use", null);
                }
                return result("SC200", "waiting for the certificate", null);
            case "R2": {
                byte[] upload = uploads.remove(token);
                if (upload == null) {
                    return result("PT115", "certificate not sent from the PC", null);
                }
                waiting.remove(token);
                boolean km = ((upload[0] - '0') & StringDecoderAlt.FLAG_KM) != 0;
                return result(km ? "SC203" : "SC201", "certificate delivered", upload);
            }
            default: {
                byte[] upload = storedUpload(body);
                if (upload == null) {
                    return result("ER101", "bad request", null);
                }
                uploads.put(token, upload);
                return result("SC200", "certificate stored", null);
            }
        }
    }

    /** 내보내기 본문에서 플래그 + (해쉬) + 암호문만 남긴다 */
    private static byte[] storedUpload(byte[] body) {
        try {
            int pos = TOKEN;
            int flag = body[pos++] - '0';
            int subject = Integer.parseInt(new String(body, pos, 4, StandardCharsets.US_ASCII));
            pos += 4 + subject;
            byte[] hash = new byte[0];
            if ((flag & StringDecoderAlt.FLAG_HASH) != 0) {
                hash = Arrays.copyOfRange(body, pos, pos + TOKEN);
                pos += TOKEN;
            }
            int extra = Integer.parseInt(new String(body, pos, 2, StandardCharsets.US_ASCII));
            pos += 2 + extra;
            if (flag < 0 || flag > 3 || pos >= body.length) {
                return null;
            }
            byte[] upload = new byte[1 + hash.length + body.length - pos];
            upload[0] = (byte) ('0' + flag);
            System.arraycopy(hash, 0, upload, 1, hash.length);
            System.arraycopy(body, pos, upload, 1 + hash.length, body.length - pos);
            return upload;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] result(String code, String text, byte[] payload) {
        byte[] message = text.getBytes(StandardCharsets.UTF_8);
        byte[] head = (code + String.format("%04d", message.length)).getBytes(StandardCharsets.US_ASCII);
        byte[] tail = payload == null ? new byte[0] : payload;
        byte[] out = new byte[head.length + message.length + tail.length];
        System.arraycopy(head, 0, out, 0, head.length);
        System.arraycopy(message, 0, out, head.length, message.length);
        System.arraycopy(tail, 0, out, head.length + message.length, tail.length);
        return out;
    }

    private static byte[] message(String type, byte[] body) {
        byte[] out = new byte[HEADER + body.length];
        Arrays.fill(out, 0, HEADER, (byte) ' ');
        byte[] fields = (type + "0210" + String.format("%010d", body.length)).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(fields, 0, out, 0, fields.length);
        System.arraycopy(body, 0, out, HEADER, body.length);
        return out;
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
