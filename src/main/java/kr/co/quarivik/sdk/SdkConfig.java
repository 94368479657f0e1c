package kr.co.quarivik.sdk;

import android.os.Environment;

import java.util.Arrays;
import java.util.List;

import kr.co.quarivik.CommonConstants;

/**
 * SDK 설정 값.
 */
public final class SdkConfig {

    /** 광고 서버 주소: 설정 "quarivik.server.url" (시스템 속성), 기본값은 이 단말 (127.0.0.1) */
    public static String serverUrl = System.getProperty("quarivik.server.url", "http://127.0.0.1:18941");

    /** 호스트 앱 상태 파일(*.status)을 공유하는 폴더 */
    public static String statusDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.quarivik";

    /** 앱 files 폴더 아래 배너 / 음원 폴더 */
    public static final String imageFolder = "image";
    public static final String soundFolder = "sound";

    /** 1초 (설정의 초 단위 값에 곱한다) */
    public static final int defaultTimeoutMillis = 1000;
    /** 동기화 실패 후 재시도 간격 단위, HTTP 연결/읽기 제한 시간 */
    public static final int shortTimeoutMillis = 30 * 1000;
    /** 동기화 스케줄러 주기 */
    public static final long longTimeoutMillis = 60 * 1000;

    /** 호스트 앱 상태 파일의 RSA 개인키 (PKCS#8, Base64): 광고 서버가 짝이 되는 공개키로 암호화한다 */
    public static final String encodedKey = "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQDljCblrtFG19TqGnF0KcCPu27oxekcGbx8Z/7SWsNWYSYe3mpgsjLV+6cal6Isgjqh1Cz3zLQ5ROGuUybDTLI+N6o4VrFyuNRk89ZNTiSyx1NlXIvzASueg9vABHDNu4V8guN7SlGufDOTrVkZNYjox61qCCeLp5SjfOwAw5K1Bgyb1kTuB2cWX4ri+EwwZwzlYZCnvtxxWzAvmjhGvosxwXD5rdNE0YWbuMBVZUslXe1PZnNE/hyj5Kx/3ikc1rqK7ASeAIUE6GEHNbyMCB3lcgJ4WspkaZ+hCPmOMzRXlZQT8QeMfTZtrngaf0yTQbK4iI8AsTbs2nQ+QW1p+RAfAgMBAAECggEABQl/OmzudgFklBjiVWZ3B/uzEXegrW4fYebIMLdjvx+e3Cyq7LCD5YiJkyJmVgwrLiWufJRjQe2Eygq9x3xJP9gH67wZZPohzSRfeOljt5eoJj5wtaCjxVa1+8R3iAwzf8u519UcfUbD+Re+IIu5Xsu3oJR+K4rUsKOcL9GEQPwpLK3mnzVqCM+VLC2dg2GVSsms3pgoBO8YxfclOZYMU5ncF2xcsOqg8hPv1fX94gDerGEs0a6lqlzvMleJfx+KzD+x/tvOyuTARQY+I7SoEjK3/mePll+n4KtoPwbiGlh1JXDHIiD3wNU0Gjnr0a0XZN5Uj9unWQAGW0Ti/mtMAQKBgQD7uv4ofer8y+pj6LnT1shZH0H71JAdBnveRXeL92hflVCUno/FJFlEK/sAIuQM8ytgZH5fnwboKbrTAfanYeTYokm0nyjp99gz6Le/zMAl6vdtKAik1wt/uYAx9dr+4VTda73HH//x/GPuwfliLmD+13tYkTL9sTu9+oDJ9CHPwwKBgQDpcNdbHAqvogtKlI3Vffgh0rSAQN0mzfYtqaW1Dyw8/jAT6wlit0rbJ1UzYLashYTb+6/9MSj/GonSwGQ6ArfSveL1yBzh5mamWlExmBTzaE6Mkb2PzgFIueGp7RtbxvhCbIHEbhAdloYjwD8kpMyoo+LSZukA8u+UltxsltC0dQKBgGVahcih4kJEjCwL4P4lJWeUyUlu7VNyb98vkxGc3L5XbSlZqkNS/koPdzE32yBHrDhUXfl8GxjQ7HLXAIumQ7DhrtF1n9CMRNWppoooE1lxAIxHqStNlkin1LDI75LeAQBhx/hrru6sk0Pnf9SDHfSdqAEh/Sjd+lLkkIQ/snlnAoGBAKiw+X8GaZZ31A8GAOS5ThkrCXLw7J9BENf4kx2fJEnDKf0KyNKEP9zUtJYXGorbRaIuZAPkhYqro9MfYo4lLq9ktuEDxhNciutFswzSqLkotDKSktibdoQWh0Nja3TL+NUPUksfehfXkYG+SCLz0E1BeQSwh0o/Q/AtgIYcCh+NAoGAXxkxpuqcEwslqZSt3zSBUnSwj6By6jd51PE7f2BQ+4GRIt6D3G/GO3mirlvG0Y2aJP6Uu28XGzC8tN4+ayMv5W7FrYpLUjJsb1+ZTZ58J5Sq54u8AJL99pFZHNSQ/mYzOkrL03gMX6xbOc/wdnnOM42Z+esZnH+6q7x3JIN08qA=";

    /** 알림의 설정 버튼이 보내는 브로드캐스트 */
    public static final String settingAction = "kr.co.quarivik.ACTION.OPEN_SETTING";

    /** 우선순위 방식 (PRIORITY_STRATEGY) */
    public static final String modePeak = "PEAK";
    public static final String modeFlow = "FLOW";
    public static final String modeJump = "JUMP";

    /** 뽑기 방식 (DRAW_STRATEGY), 그 밖의 값은 무작위 */
    public static final String modeFifo = "FIFO";
    public static final String modeLifo = "LIFO";

    /** 지원하는 호스트 앱 우선순위 방식 */
    public static final List<String> syncReasons = Arrays.asList(
            CommonConstants.HOST_APP_PRIORITY_STRATEGY_FIRST_SYNC,
            CommonConstants.HOST_APP_PRIORITY_STRATEGY_HIGHEST_PRIORITY);
}
