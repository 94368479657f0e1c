package com.tms.sdk.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
		f.setLenient(false);
		return f;
	}

	/** yyyyMMddHHmmss */
	public static String getNowDate() {
		return format("yyyyMMddHHmmss").format(new Date());
	}

	/** yyyyMMdd */
	public static String getNowDateMo() {
		return format("yyyyMMdd").format(new Date());
	}

	/** yyyyMMdd 다음 날 */
	public static String getTomorrowDate(String date) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(format("yyyyMMdd").parse(date));
			c.add(Calendar.DATE, 1);
			return format("yyyyMMdd").format(c.getTime());
		} catch (ParseException e) {
			return date;
		}
	}

	/** begin 부터 end 까지 날 수 (yyyyMMdd). 날짜가 아니면 0 */
	public static long diffOfDate(String begin, String end) {
		try {
			Calendar b = Calendar.getInstance();
			b.setTime(format("yyyyMMdd").parse(begin));
			Calendar e = Calendar.getInstance();
			e.setTime(format("yyyyMMdd").parse(end));
			long days = 0;
			while (b.before(e)) {
				b.add(Calendar.DATE, 1);
				days++;
			}
			return days;
		} catch (ParseException e) {
			return 0;
		}
	}

	/** before 에서 after 까지 초 (HHmmss, 같은 날 date) */
	public static long diffOfTime(String before, String after, String date) {
		try {
			SimpleDateFormat f = format("yyyyMMddHHmmss");
			return (f.parse(date + after).getTime() - f.parse(date + before).getTime()) / 1000;
		} catch (ParseException e) {
			return 0;
		}
	}

	/** date 가 today 보다 뒤인지 (yyyyMMdd) */
	public static boolean isDateAfter(String date, String today) throws ParseException {
		return format("yyyyMMdd").parse(date).after(format("yyyyMMdd").parse(today));
	}

	public static String getMillisecondsToDate(long millis) {
		return format("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	/** 방해금지 시간: 시작이 끝보다 늦으면 자정을 넘는 구간 */
	public static boolean isDoNotDisturb(Date start, Date end, Date now) {
		if (start.after(end)) {
			return !now.before(start) || !now.after(end);
		}
		return !now.before(start) && !now.after(end);
	}

	public static long getNotificationWhenTime() {
		return System.currentTimeMillis();
	}
}
