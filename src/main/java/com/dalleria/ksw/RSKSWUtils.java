package com.dalleria.ksw;

import com.dalleria.crypto.KSX509Util;
import com.selvetra.ks.KSUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 공인인증서 모듈 도구: 파일, 날짜.
 */
public final class RSKSWUtils {
    private static final Translator TRANSLATOR = new Translator();

    private RSKSWUtils() {
    }

    public static byte[] readFile(String path) throws IOException {
        if (path == null || !new File(path).isFile()) {
            throw new IOException("no file " + path);
        }
        return KSUtil.readFile(path);
    }

    public static boolean existFile(String path) {
        return path != null && new File(path).isFile();
    }

    /** 두 인증서 시각(UTCTime 또는 GeneralizedTime 문자열) 사이의 날 수 (to - from) */
    public static int diffTime(byte[] from, byte[] to) {
        return (int) ((toMillis(new String(to)) - toMillis(new String(from))) / (24L * 60 * 60 * 1000));
    }

    public static Translator getTranslator() {
        return TRANSLATOR;
    }

    private static long toMillis(String time) {
        int year;
        String rest;
        if (time.length() >= 14 && Character.isDigit(time.charAt(12)) && Character.isDigit(time.charAt(13))) {
            year = Integer.parseInt(time.substring(0, 4));
            rest = time.substring(4);
        } else {
            int yy = Integer.parseInt(time.substring(0, 2));
            year = yy < 50 ? 2000 + yy : 1900 + yy;
            rest = time.substring(2);
        }
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, Integer.parseInt(rest.substring(0, 2)) - 1, Integer.parseInt(rest.substring(2, 4)),
                Integer.parseInt(rest.substring(4, 6)), Integer.parseInt(rest.substring(6, 8)),
                Integer.parseInt(rest.substring(8, 10)));
        return calendar.getTimeInMillis();
    }

    /** 날짜와 정책 표시 */
    public static final class Translator {
        public String TranslateDate(int year, int month, int day, int hour, int minute, int second) {
            return String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
        }

        /** 정책 OID(내용 바이트)를 점 표기로. 정책이 없으면 RSKSWException. */
        public String TranslatePolicy(byte[] policy) throws RSKSWException {
            if (policy == null || policy.length == 0) {
                throw new RSKSWException("no certificate policy");
            }
            return new KSX509Util().getOID(policy);
        }
    }
}
