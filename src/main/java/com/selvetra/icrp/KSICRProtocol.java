/*
 * Client for a server protocol that exports a certificate and private key to a server and imports
 * them back in two steps. Each request method builds a message with the class's message helpers,
 * opens a new KSConnection to the configured host and port, and sends the message. It then reads
 * the reply through parseResponse and closes the connection, reporting every outcome as a
 * Hashtable with CODE and MESSAGE entries instead of throwing. import1 must run before import2 on
 * the same object, because import1 stores the session token, seed key and IV. import2 sends that
 * token, and parseResponse uses the key and IV to decrypt the returned certificate. Codes
 * beginning with SC mark success, NT a network failure, and PT or NL a local build or parse
 * failure.
 */
package com.selvetra.icrp;

import android.content.Context;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSConnection;
import com.selvetra.ks.KSConnectionException;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSUtil;
import com.dalleria.crypto.KSX509Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * ICRP Protocol Implements Class.
 *
 */
public class KSICRProtocol extends StringDecoderAlt {

    public static final String ver = "2.1.0";
    /*
     * private field
     */
    private byte[] sessionToken = null;
    /**
     * Set by import1 from the new session and also returned to the caller as RANDOMNUMBER. Being
     * public, it can be read directly after import1.
     */
    public String userRandomValue = null;
    /**
     * import1 replaces this IV and the key below with the session's values. parseResponse decrypts
     * R2 replies with whatever is stored here, so import2 depends on an earlier import1.
     */
    private byte[] seedIv = new byte [16];
    private byte[] seedKey= new byte[16];
    /**
     * Sent with R1, R2 and S2 requests. The constructors never leave it null and put a new 5-byte
     * array in its place.
     */
    private byte[] extraInfo = null;

    /*
     *  Connection Field
     */
    private String serverHost = null;
    private int serverPort = 0;

    /**
     * Each flow has its own connection field so that close() can shut any that are still open.
     * Every request replaces its field with a new connection.
     */
    KSConnection importConnection = null;
    KSConnection import2Connection = null;
    KSConnection exportConnection = null;

    /**
     * 생성자. 서버 주소와 포트 번호를 설정한다.
     * 
     * @param serverHost 서버 주소를 설정한다.
     * @param serverPort 서버 포트 번호를 설정한다.
     */
    public KSICRProtocol(String serverHost, int serverPort) {
        // Delegates with a new 5-byte extraInfo and leaves hashFlag at its default.
        this(serverHost, serverPort, new byte[5]);
    }

    /**
     * 생성자. 서버 주소, 포트 번호, 사용자 임의 정보를 설정한다.
     * 
     * @param serverHost 서버주소를 설정한다.
     * @param serverPort 서버 포트번호를 설정한다.
     * @param extraInfo 사용자 임의 정보를 설정한다. null이면 5바이트 배열을 사용한다.
     */
    public KSICRProtocol(String serverHost, int serverPort, byte[] extraInfo) {
        this.serverHost = serverHost;
        this.serverPort = serverPort;
        if(extraInfo == null) {
            this.extraInfo = new byte[5];
        }
        else {
            this.extraInfo = extraInfo;
        }
    }

    /**
     * 생성자. 서버 주소, 포트 번호, 사용자 임의 정보, 인증서 해쉬값 사용 여부를 설정한다.
     * @param serverHost 서버주소를 설정한다.
     * @param serverPort 서버 포트번호를 설정한다.
     * @param extraInfo 사용자 임의 정보를 설정한다.
     * @param hashFlag 인증서 해쉬값을 사용할경우 true, 아닐 경우 false.
     */
    public KSICRProtocol(String serverHost, int serverPort, byte[] extraInfo, boolean hashFlag) {
        this.serverHost = serverHost;
        this.serverPort = serverPort;
        // Only this constructor sets hashFlag. export2 reads it to choose pFlag.
        this.hashFlag = hashFlag;
        if(extraInfo == null) {
            this.extraInfo = new byte[5];
        }
        else {
            this.extraInfo = extraInfo;
        }
    }

    /**
     * 서버의 응답을 수신하여 Key Value Pair의 형태로 반환한다.<br>
     * 
     * 파싱 오류가 발생할 경우, CODE는 PT으로 시작하는 코드를 반환하며,
     * 수신에 실패했을 경우, CODE는 NT로 시작하는 코드를 반환한다.
     * 이 메서드가 반환하는 Table은 아래와 같은 키 값을 포함한다.<br>
     * <br>
     * 
     * Table --> CODE : 응답 코드<br>
     * -----> MESSAGE : 응답 메세지
     * 
     * <br>
     * 
     * CODE의 첫자리가 NT,PT는 오류를 나타낸다. NT : 네트워크의 오류이다. PT : 파싱 클래스의
     * 오류이다.<br><br>
     * 
     * @param connection 연결객체
     * @return 파싱 결과 테이블
     */
    private Hashtable parseResponse(KSConnection connection) {

        Hashtable parsed = new Hashtable();

        // A fixed 44-byte header is read before the body. The message type and body size both come
        // from it.
        byte[] header = new byte[44];

        try {
            connection.readHeader(header);
        } catch (IOException e) {
            e.printStackTrace();
            parsed.put("CODE", "NT301");
            parsed.put("MESSAGE", "Data receiving is fail");
            return parsed;
        }

        String type = parseType(header);

        // Only these four types carry a body. Any other type ends with PT202 and no further read.
        if (type.equals("R1") || type.equals("R2") || type.equals("S1") || type.equals("S2")) {
            int bodySize = 0;

            try {
                bodySize = parseLength(header);
            } catch (KSICRProtocolException e) {
                e.printStackTrace();
                parsed.put("CODE", "PT205");
                parsed.put("MESSAGE", "Picking length fail");
                return parsed;
            }

            // A negative size would make the array allocation below throw, so it is reported as
            // the same PT205 failure.
            if (bodySize < 0) {
                parsed.put("CODE", "PT205");
                parsed.put("MESSAGE", "Picking length fail");
                return parsed;
            }

            byte[] body = new byte[bodySize];

            try {
                connection.readBody(body);
            } catch (IOException e) {
                e.printStackTrace();
                parsed.put("CODE", "NT301");
                parsed.put("MESSAGE", "Data receiving is fail");
                return parsed;
            }

            // CODE and MESSAGE are set before any decryption, so a later decryption failure
            // overwrites them with a PT code.
            String msg = parseMessage(body);
            String code = parseCode(body);

            parsed.put("CODE", code);
            parsed.put("MESSAGE", msg);

            // Key material is unpacked only for an R2 reply with code SC201 or SC203. Every other
            // reply just carries its code and message.
            if (type.equals("R2")) {

                if (code.equals("SC201")) {

                    byte[] certPlusKey = null;

                    try {
                        // Decrypted with the seed key and IV that import1 stored.
                        certPlusKey = decryptCertPlusKey(body, seedIv, seedKey);
                    } catch (KSICRProtocolException e) {
                        e.printStackTrace();
                        parsed.put("CODE", "PT206");
                        parsed.put("MESSAGE", "Picking certPlusKey fail");
                        return parsed;
                    }
                    catch(KSException e) {

                        e.printStackTrace();
                        parsed.put("CODE", "PT201");
                        parsed.put("MESSAGE", "Decryption fail");
                        return parsed;
                    }

                    // SC201 yields a single certificate and key, returned under CERT and KEY.
                    byte[] cert = extractCert(certPlusKey);
                    byte[] privateKey = extractKey(certPlusKey);

                    parsed.put("CERT", cert);
                    parsed.put("KEY", privateKey);
                } 
                else if (code.equals("SC203")) {	

                    byte[] certPlusKey = null;

                    try {
                        certPlusKey = decryptCertPlusKey(body, seedIv, seedKey);
                    } catch (KSICRProtocolException e) {
                        e.printStackTrace();
                        parsed.put("CODE", "PT206");
                        parsed.put("MESSAGE", "Picking certPlusKey fail");
                        return parsed;
                    }
                    catch(KSException e) {

                        e.printStackTrace();
                        parsed.put("CODE", "PT201");
                        parsed.put("MESSAGE", "Decryption fail");
                        return parsed;
                    }

                    byte[] cert = extractCert(certPlusKey);
                    byte[] privateKey = extractKey(certPlusKey);
                    // SC203 also carries a KM certificate and key, returned under KMCERT and KMKEY
                    // alongside CERT and KEY.
                    byte[] kmCert = extractKmCert(certPlusKey);
                    byte[] kmPrivateKey = extractKmKey(certPlusKey);

                    parsed.put("CERT", cert);
                    parsed.put("KEY", privateKey);
                    parsed.put("KMCERT", kmCert);
                    parsed.put("KMKEY", kmPrivateKey);
                }
            }
        } else {
            // The table then holds only a PT code, and nothing past the header is read.
            parsed.put("CODE", "PT202");
            parsed.put("MESSAGE", "Invalid type");
        }

        return parsed;
    }

    /**
     * KSICRProtocol 객체에서 사용된 서버와의 모든 연결을 종료한다.
     *
     */
    public void close() {

        try {
            // Connections that were never opened are still null and are skipped.
            if(importConnection != null) {
                importConnection.close();
            }
            if(import2Connection != null) {
                import2Connection.close();
            }
            if(exportConnection != null) {
                exportConnection.close();
            }

        } catch (KSConnectionException ex) {

        }
    }

    /**
     * 서버에 인증서/개인키 내보내기 1단계 서비스를 요청하고, 결과를 얻는다.
     * 
     * @param certBytes 인증서 Byte Array를 설정한다.
     * @param keyBytes 개인키 Byte Array를 설정한다.
     * @param password 비밀번호
     * @return 파싱 결과 테이블
     */
    public Hashtable export1(byte[] certBytes, byte[] keyBytes, String password) {

        Hashtable parsed = new Hashtable();

        byte[] encryptedPackage = null;
        byte[] sendingData = null;

        // The package is built before connecting, so a build failure returns early without opening
        // a connection.
        encryptedPackage = packCertAndKey(certBytes, keyBytes);

        try {
            // S1 is the message type for the first export step. A build exception maps to PT204
            // and an encryption exception to PT200.
            sendingData = buildExportMessage("S1", password, encryptedPackage);
        } catch (KSICRProtocolException e) {

            parsed.put("CODE", "PT204");
            parsed.put("MESSAGE", "Making index fail");
            return parsed;
        }catch(KSException e){

            e.printStackTrace();
            parsed.put("CODE", "PT200");
            parsed.put("MESSAGE", "Encryption fail");
            return parsed;
        }

        try {
            exportConnection = new KSConnection(serverHost, serverPort);
        } catch (KSConnectionException ex) {
            ex.printStackTrace();
            parsed.put("CODE", "NT110");
            parsed.put("MESSAGE", "Server Connection Fail");
            return parsed;
        }

        try {
            exportConnection.send(sendingData);
        } catch (IOException e) {
            e.printStackTrace();
            parsed.put("CODE", "NT302");
            parsed.put("MESSAGE", "Data Sending is fail");
            // The connection is closed before returning so that a failed send does not leave it
            // open.
            try {
                exportConnection.close();

            } catch (KSConnectionException ex1) {

            }
            return parsed;
        }

        // parseResponse returns a new table, so it replaces the earlier one entirely.
        parsed = parseResponse(exportConnection);

        try {
            exportConnection.close();

        } catch (KSConnectionException ex) {

        }

        return parsed;
    }

    /**
     * 서버에 인증서/개인키 내보내기 2단계 서비스를 요청하고, 결과를 얻는다.
     * 
     * @param certificate 인증서 객체
     * @param password 비밀번호
     *
     * @return 파싱 결과 테이블
     */
    public Hashtable export2(KSCertificate certificate, String password) {

        Hashtable parsed = new Hashtable();
        // pFlag combines two choices: 1 when a KM pair is sent, plus 2 when hashFlag is set. For
        // example, with a KM certificate and hashFlag true, pFlag is 0 + 3 = 3, and with hashFlag
        // false it is 1. Without a KM pair it is 2 or 0.
        int pFlag = 0; // param flag

        byte[] certByte = certificate.getCertByteArray();
        byte[] keyByte = KSCertificateManager.getPri(certificate);
        byte[] encryptedPackage = null;
        byte[] sendingData = null;

        // The KM certificate decides whether to build a package with the signing pair only, or
        // with the signing and KM pairs together.
        if(KSCertificateManager.getKmCert(certificate) == null) {
            encryptedPackage = packCertAndKey(certByte, keyByte);
            pFlag = (hashFlag == true) ?  pFlag + 2 : 0;
        } else {
            encryptedPackage = packSignAndKmCertAndKey(certByte, keyByte, KSCertificateManager.getKmCert(certificate), KSCertificateManager.getKmPri(certificate));
            pFlag = (hashFlag == true) ?  pFlag + 3 : 1;
        }

        try {
        	// The subject DN goes into the S2 message as UTF-8 bytes, along with extraInfo and
        	// pFlag.
        	String subjectDn = new String(certificate.getSubjectDn().getBytes(),"UTF-8");
            sendingData = buildExportMessageWithSubject("S2", password, extraInfo, pFlag, subjectDn.getBytes("UTF-8"), encryptedPackage);
        }catch(KSICRProtocolException e) {

            parsed.put("CODE", "PT204");
            parsed.put("MESSAGE", "Making index fail");
            return parsed;
        }catch(KSException e){
            parsed.put("CODE", "PT200");
            parsed.put("MESSAGE", "Encryption fail");
            return parsed;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            exportConnection = new KSConnection(serverHost, serverPort);
        } catch (KSConnectionException ex) {
            parsed.put("CODE", "NT110");
            parsed.put("MESSAGE", "Server Connection Fail");
            return parsed;
        }

        try {
            exportConnection.send(sendingData);
        } catch (IOException e) {
            e.printStackTrace();
            parsed.put("CODE", "NT302");
            parsed.put("MESSAGE", "Data Sending is fail");
            try {
                exportConnection.close();
            } catch (KSConnectionException ex1) {
            }
            return parsed;
        }

        // As in export1, the parsed reply is returned whether it reports success or failure.
        parsed = parseResponse(exportConnection);

        try {
            exportConnection.close();

        } catch (KSConnectionException ex) {
        }

        return parsed;
    }

    /**
     * 해당 디렉토리에서 인증서를 읽어 Byte형식으로 반환한다.
     *
     * @param path 경로
     * @return 인증서에 대한 Byte Array
     * @throws KSICRProtocolException ICRP 처리 예외
     */
    public byte[] getCert(String path) throws KSICRProtocolException {

        byte[] cert = null;

        // Both an IOException and a null result from readFile end in KSICRProtocolException, and
        // the exception carries no cause.
        try {
            cert = KSUtil.readFile(KSUtil
                    .makeCertFilePath(path));
        } catch (IOException e) {
            cert = null;
            e.printStackTrace();
        }

        if (cert == null)
            throw new KSICRProtocolException();

        return cert;
    }

    /**
     * 해당 디렉토리에서 개인키를 읽어 Byte형식으로 반환한다.
     *
     * @param path 경로
     * @return 개인키에 대한 Byte Array
     * @throws KSICRProtocolException ICRP 처리 예외
     */
    public byte[] getKey(String path) throws KSICRProtocolException {

        byte[] key = null;

        // Same handling as getCert, with the key file path in place of the certificate path.
        try {
            key = KSUtil.readFile(KSUtil.makeKeyFilePath(path));
        } catch (IOException e) {
            key = null;
            e.printStackTrace();
        }

        if (key == null)
            throw new KSICRProtocolException();

        return key;
    }

    /**
     * 서버에 인증서/개인키 가져오기 1단계 서비스를 요청, 결과를 반환받는다.
     * 
     * @return 파싱 결과 테이블 (성공 시 RANDOMNUMBER 포함)
     */
    public Hashtable import1() {
        Hashtable parsed = new Hashtable();

        // A new session is created on every call. Its token, random value, seed key and IV are
        // kept in fields, where import2 and parseResponse can reach them.
        Hashtable session = createSession();

        sessionToken = makeSessionToken(session);
        userRandomValue = (String) session.get("USERRANDOMVALUE");
        seedKey = (byte[]) session.get("SEED_SECRETKEY");
        seedIv = (byte[]) session.get("SEED_IV");

        byte[] requestData = null;

        try {
            // R1 carries the new session token and extraInfo.
            requestData = buildImportMessage("R1", sessionToken, extraInfo);
        } catch (KSICRProtocolException e) {
            parsed.put("CODE", "NL108");
            parsed.put(
                "MESSAGE",
                "인증번호생성에 문제가 있어, 생성되지 않았습니다. 인증서 가져오기 요청성공을 먼저 수행 하세요.");

            return parsed;
        }

        try {
            importConnection = new KSConnection(serverHost, serverPort);
        } catch (KSConnectionException ex) {
            parsed.put("CODE", "NT110");
            parsed.put("MESSAGE", "Server Connection Fail");
            return parsed;
        }

        try {
            importConnection.send(requestData);
        } catch (IOException e) {
            parsed.put("CODE", "NT302");
            parsed.put("MESSAGE", "Data Sending is fail");
            try {
                importConnection.close();
            } catch (KSConnectionException ex1) {

            }
            return parsed;
        }

        parsed = parseResponse(importConnection);

        // parseResponse always sets CODE, and only its first two characters are compared. For
        // example, SC201 counts as success, while NT301 or PT205 close the connection and return
        // the table unchanged.
        String ccode = ((String) parsed.get("CODE")).substring(0, 2);

        if (!ccode.equals("SC")) {
            try {
                importConnection.close();
            } catch (KSConnectionException ex) {

            }
            return parsed;
        }

        // The random value is added to the table only on success.
        parsed.put("RANDOMNUMBER", userRandomValue);
        try {
            importConnection.close();
        } catch (KSConnectionException ex) {

        }

        return parsed;
    }

    /**
     * 서버에 인증서/개인키 가져오기 2단계 서비스를 요청, 결과를 반환받는다.
     * 
     * @return 인증서, 개인키, (KMCERT KMKEY)
     */
    public Hashtable import2() {
        Hashtable parsed = new Hashtable();

        byte[] requestData = null;

        try {
            // Reuses the sessionToken stored by import1. Before any import1 the field is still
            // null.
            requestData = buildImportMessage("R2", sessionToken, extraInfo);
        } catch (KSICRProtocolException e) {

            parsed.put("CODE", "NL108");
            parsed.put(
                "MESSAGE",
                "인증번호생성에 문제가 있어, 생성되지 않았습니다. 인증서 가져오기 요청성공을 먼저 수행 하세요.");

            return parsed;
        }

        try {
            import2Connection = new KSConnection(serverHost, serverPort);
        } catch (KSConnectionException ex) {
            parsed.put("CODE", "NT110");
            parsed.put("MESSAGE", "Server Connection Fail");
            return parsed;
        }

        try {
            import2Connection.send(requestData);
        } catch (IOException e) {
            parsed.put("CODE", "NT302");
            parsed.put("MESSAGE", "Data Sending is fail");
            try {
                import2Connection.close();
            } catch (KSConnectionException ex1) {
                ex1.printStackTrace();

            }
            return parsed;
        }

        // For an SC201 or SC203 reply, this table also holds the decrypted CERT and KEY, plus
        // KMCERT and KMKEY.
        parsed = parseResponse(import2Connection);

        String ccode = ((String) parsed.get("CODE")).substring(0, 1);

        // Both branches close the connection and return the parsed table unchanged.
        if (!ccode.equals("SC")) {
            try {
                import2Connection.close();

            } catch (KSConnectionException ex) {

            }
            return parsed;
        } else {

            try {
                import2Connection.close();
            } catch (KSConnectionException ex) {
            }

            return parsed;
        }
    }

    /**
     * 인증서와 키를 ICRP Format에서 지정된 경로로 저장한다.
     * 
     * @param path 경로
     * @param cert 인증서
     * @param key 개인키
     * @param ctx Context
     * @return 성공 여부
     * @throws IOException 입출력 예외
     */
    public boolean saveCertAndKey(String path, byte[] cert, byte[] key,
            Context ctx) throws IOException {
        // Delegates to KSCertificateManager and saves into the given path.
        return KSCertificateManager.saveCertAndKey(path, cert, key, ctx);
    }

    /**
     * 인증서와 키를 저장한다.
     * 
     * @param cert 인증서 Byte Array
     * @param key 개인키 Byte Array
     * @param ctx Context
     * @return 성공 여부
     * @throws IOException 입출력 예외
     */
    public boolean saveCertAndKey(byte[] cert, byte[] key, Context ctx)
    throws IOException {
        // Delegates to KSCertificateManager without a path.
        return KSCertificateManager.saveCertAndKey(cert, key, ctx);
    }

    /**
     * 서명용 인증서/키와 암호용 인증서/키를 저장한다.
     * 
     * @param cert 서명용 인증서 Byte Array
     * @param key 서명용 개인키 Byte Array
     * @param kmcert 암호용 인증서 Byte Array
     * @param kmkey 암호용 개인키 Byte Array
     * @param ctx Context
     * @return 성공 여부
     * @throws IOException 입출력 예외
     */
    public boolean saveCertAndKey(byte[] cert, byte[] key, byte[] kmcert, byte[] kmkey,
            Context ctx) throws IOException {
        
        boolean result = false;
        KSX509Util x509Util = null;

        try {
            // A certificate that cannot be parsed gives false, and nothing is saved.
            x509Util = new KSX509Util(cert);            
        }
        catch(KSException e) {
            e.printStackTrace();
            result = false;
            
            return result;
        }     
 
        // sign-only certificates are stored without the km pair
        if(x509Util.isSignOnly()) {
            result = KSCertificateManager.saveCertAndKey(cert, key, ctx);
        }
         else {
            // Otherwise the signing pair and the KM pair are saved together in a single call.
            result = KSCertificateManager.saveCertAndKey_Sign_Km(cert, key, kmcert, kmkey, ctx);
        }
        
        return result;
    }
}
