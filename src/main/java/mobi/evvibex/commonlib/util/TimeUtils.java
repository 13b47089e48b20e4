/*
 * Date helpers. Dates pass as "yyyy-MM-dd" text and time stamps as epoch milliseconds in decimal
 * text; every call builds its own SimpleDateFormat in the default time zone.
 */
package mobi.evvibex.commonlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	/**
	 * Whole days from startDate to endDate, both "yyyy-MM-dd": negative when endDate is earlier,
	 * 0 for the same day or when either date fails to parse. The same contract as
	 * mobi.evvibex.seikoeyes.http.Services.getDaySub.
	 */
	public static long getDaySub(String startDate, String endDate) {
		long day = 0;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date start = format.parse(startDate);
			Date end = format.parse(endDate);
			day = Math.round((end.getTime() - start.getTime()) / (24.0 * 60 * 60 * 1000));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return day;
	}

	/**
	 * The date that lies the given number of months before (negative) or after (positive) the
	 * base date, formatted with the pattern. Calendar clamps the day of month: 31 March minus one
	 * month gives 28 or 29 February.
	 */
	public static String getLastOrNextDate(Date date, int months, String pattern) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.MONTH, months);
		return new SimpleDateFormat(pattern).format(calendar.getTime());
	}

	/** Epoch milliseconds (decimal text) to "yyyy-MM-dd". Non-numeric text throws NumberFormatException. */
	public static String stampToDate(String millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(millis.trim())));
	}

	/** Epoch milliseconds (decimal text) to "HH:mm". Non-numeric text throws NumberFormatException. */
	public static String stampToHour(String millis) {
		return new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(millis.trim())));
	}
}
