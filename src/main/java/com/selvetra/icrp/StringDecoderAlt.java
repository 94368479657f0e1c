package com.selvetra.icrp;

import com.selvetra.ks.ISP;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSSha2;

import org.spongycastle.crypto.InvalidCipherTextException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Hashtable;

/**
 * ICRP(인증서 복사 중계) 메시지 형식.
 * <p>
 * 헤더 44바이트: 종류 2자(R1, R2, S1, S2) + 버전 4자 + 본문 길이 10자리 + 예약 28바이트(공백).
 * 요청 본문은 세션 토큰 32바이트로 시작한다. 가져오기(R1/R2)는 토큰 뒤에 사용자 임의 정보를 붙이고,
 * 내보내기(S1/S2)는 토큰 + 플래그 1자리 + 주체 길이 4자리 + 주체 + (플래그 2면 인증서 SHA-256 32바이트)
 * + 임의 정보 길이 2자리 + 임의 정보 + 암호문이다.
 * 응답 본문은 코드 5자 + 메시지 길이 4자리 + 메시지(UTF-8)이고, 인증서를 넘겨주는 R2 응답(SC201, SC203)은
 * 그 뒤에 플래그 1자리 + (플래그 2면 해쉬 32바이트) + 암호문이 온다.
 * <p>
 * 12자리 인증번호의 SHA-256을 반으로 나눠 SEED 키와 IV로 쓰고, 그 값의 SHA-256을 세션 토큰으로 쓴다.
 * 인증번호는 사용자 화면에만 보이므로 중계 서버는 토큰만 알고 인증서를 풀 수 없다.
 * 암호문은 SEED-CBC로 암호화한 꾸러미([4바이트 길이][인증서][4바이트 길이][개인키], 암호용이 있으면 같은 식으로 두 개 더)이다.
 */
public abstract class StringDecoderAlt {
    public static final int HEADER_LENGTH = 44;
    public static final int TOKEN_LENGTH = 32;
    public static final String VERSION = "0210";
    /** 플래그: 암호용(km) 인증서 포함 */
    public static final int FLAG_KM = 1;
    /** 플래그: 인증서 해쉬 포함 */
    public static final int FLAG_HASH = 2;

    /** 인증서 해쉬값 사용 여부 */
    protected boolean hashFlag = false;

    /** 새 12자리 인증번호와 그로부터 얻은 세션 값 */
    protected Hashtable createSession() {
        SecureRandom random = new SecureRandom();
        StringBuilder number = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            number.append((char) ('0' + random.nextInt(10)));
        }
        return deriveSession(number.toString());
    }

    protected Hashtable deriveSession(String number) {
        byte[] material = new KSSha2().digest(number.getBytes(StandardCharsets.US_ASCII));
        Hashtable session = new Hashtable();
        session.put("USERRANDOMVALUE", number);
        session.put("SEED_SECRETKEY", Arrays.copyOfRange(material, 0, 16));
        session.put("SEED_IV", Arrays.copyOfRange(material, 16, 32));
        session.put("TOKEN", new KSSha2().digest(material));
        return session;
    }

    protected byte[] makeSessionToken(Hashtable session) {
        return (byte[]) session.get("TOKEN");
    }

    protected byte[] buildImportMessage(String type, byte[] sessionToken, byte[] extraInfo) throws KSICRProtocolException {
        if (sessionToken == null || sessionToken.length != TOKEN_LENGTH) {
            throw new KSICRProtocolException("no session");
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(sessionToken, 0, sessionToken.length);
        if (extraInfo != null) {
            body.write(extraInfo, 0, extraInfo.length);
        }
        return message(type, body.toByteArray());
    }

    protected byte[] buildExportMessage(String type, String password, byte[] certPackage)
            throws KSICRProtocolException, KSException {
        return buildExportMessageWithSubject(type, password, null, 0, new byte[0], certPackage);
    }

    protected byte[] buildExportMessageWithSubject(String type, String password, byte[] extraInfo, int flag,
            byte[] subject, byte[] certPackage) throws KSICRProtocolException, KSException {
        if (password == null || password.length() == 0 || certPackage == null || subject.length > 9999
                || (extraInfo != null && extraInfo.length > 99)) {
            throw new KSICRProtocolException("invalid export data");
        }
        Hashtable session = deriveSession(password);
        byte[] encrypted;
        try {
            encrypted = ISP.seedCbc(true, (byte[]) session.get("SEED_SECRETKEY"), (byte[]) session.get("SEED_IV"), certPackage);
        } catch (InvalidCipherTextException e) {
            throw new KSException("encryption fail", e);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] token = makeSessionToken(session);
        body.write(token, 0, token.length);
        writeAscii(body, Integer.toString(flag));
        writeAscii(body, digits(subject.length, 4));
        body.write(subject, 0, subject.length);
        if ((flag & FLAG_HASH) != 0) {
            byte[] hash = new KSSha2().digest(extractCert(certPackage));
            body.write(hash, 0, hash.length);
        }
        byte[] extra = extraInfo == null ? new byte[0] : extraInfo;
        writeAscii(body, digits(extra.length, 2));
        body.write(extra, 0, extra.length);
        body.write(encrypted, 0, encrypted.length);
        return message(type, body.toByteArray());
    }

    protected String parseType(byte[] header) {
        return new String(header, 0, 2, StandardCharsets.US_ASCII);
    }

    protected int parseLength(byte[] header) throws KSICRProtocolException {
        try {
            return Integer.parseInt(new String(header, 6, 10, StandardCharsets.US_ASCII));
        } catch (NumberFormatException e) {
            throw new KSICRProtocolException("invalid length");
        }
    }

    protected String parseCode(byte[] body) {
        return body.length < 5 ? "PT203" : new String(body, 0, 5, StandardCharsets.US_ASCII);
    }

    protected String parseMessage(byte[] body) {
        try {
            return new String(body, 9, messageLength(body), StandardCharsets.UTF_8);
        } catch (KSICRProtocolException | IndexOutOfBoundsException e) {
            return "";
        }
    }

    /** R2 응답의 암호문을 풀어 꾸러미를 돌려준다. 해쉬가 있으면 인증서와 맞춰 본다. */
    protected byte[] decryptCertPlusKey(byte[] body, byte[] iv, byte[] key) throws KSICRProtocolException, KSException {
        int pos = 9 + messageLength(body);
        if (body.length <= pos) {
            throw new KSICRProtocolException("no certificate data");
        }
        int flag = body[pos++] - '0';
        byte[] hash = null;
        if ((flag & FLAG_HASH) != 0) {
            if (body.length < pos + TOKEN_LENGTH) {
                throw new KSICRProtocolException("no certificate hash");
            }
            hash = Arrays.copyOfRange(body, pos, pos + TOKEN_LENGTH);
            pos += TOKEN_LENGTH;
        }
        byte[] plain;
        try {
            plain = ISP.seedCbc(false, key, iv, Arrays.copyOfRange(body, pos, body.length));
        } catch (InvalidCipherTextException | RuntimeException e) {
            throw new KSException("decryption fail", e);
        }
        byte[] cert = extractCert(plain);
        if (cert == null || extractKey(plain) == null
                || (hash != null && !Arrays.equals(hash, new KSSha2().digest(cert)))) {
            throw new KSICRProtocolException("broken certificate package");
        }
        return plain;
    }

    protected byte[] packCertAndKey(byte[] cert, byte[] key) {
        return pack(cert, key);
    }

    protected byte[] packSignAndKmCertAndKey(byte[] cert, byte[] key, byte[] kmCert, byte[] kmKey) {
        return pack(cert, key, kmCert, kmKey);
    }

    protected byte[] extractCert(byte[] certPackage) {
        return item(certPackage, 0);
    }

    protected byte[] extractKey(byte[] certPackage) {
        return item(certPackage, 1);
    }

    protected byte[] extractKmCert(byte[] certPackage) {
        return item(certPackage, 2);
    }

    protected byte[] extractKmKey(byte[] certPackage) {
        return item(certPackage, 3);
    }

    private static byte[] pack(byte[]... items) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] item : items) {
            int length = item.length;
            out.write(length >>> 24);
            out.write(length >>> 16);
            out.write(length >>> 8);
            out.write(length);
            out.write(item, 0, length);
        }
        return out.toByteArray();
    }

    private static byte[] item(byte[] certPackage, int index) {
        int pos = 0;
        for (int i = 0; certPackage != null && pos + 4 <= certPackage.length; i++) {
            int length = ((certPackage[pos] & 0xff) << 24) | ((certPackage[pos + 1] & 0xff) << 16)
                    | ((certPackage[pos + 2] & 0xff) << 8) | (certPackage[pos + 3] & 0xff);
            pos += 4;
            if (length < 0 || pos + length > certPackage.length) {
                return null;
            }
            if (i == index) {
                return Arrays.copyOfRange(certPackage, pos, pos + length);
            }
            pos += length;
        }
        return null;
    }

    private static int messageLength(byte[] body) throws KSICRProtocolException {
        try {
            int length = Integer.parseInt(new String(body, 5, 4, StandardCharsets.US_ASCII));
            if (9 + length > body.length) {
                throw new KSICRProtocolException("invalid message length");
            }
            return length;
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            throw new KSICRProtocolException("invalid message length");
        }
    }

    private static byte[] message(String type, byte[] body) throws KSICRProtocolException {
        if (type == null || type.length() != 2) {
            throw new KSICRProtocolException("invalid type");
        }
        byte[] header = new byte[HEADER_LENGTH];
        Arrays.fill(header, (byte) ' ');
        byte[] fields = (type + VERSION + digits(body.length, 10)).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(fields, 0, header, 0, fields.length);
        byte[] message = Arrays.copyOf(header, HEADER_LENGTH + body.length);
        System.arraycopy(body, 0, message, HEADER_LENGTH, body.length);
        return message;
    }

    private static String digits(int value, int width) {
        String text = Integer.toString(value);
        StringBuilder sb = new StringBuilder();
        for (int i = text.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(text).toString();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }
}
