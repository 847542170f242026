package com.talvovia.finaletools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Handle ISO dates.
 */
final class IsoDate {

	/** String value. Possibly corrected. */
	private String stringValue = "";
	/** Year. */
	private int year = 0;
	/** Month. One-based. */
	private int month = 0;
	/** Date. One-based. */
	private int date = 0;

	/** Calendar. */
	private final Calendar calendar = GregorianCalendar.getInstance();

	/**
	 * Getter for year field.
	 * @return A year value.
	 */
	int getYear() {
		return year;
	}

	/**
	 * Getter for month field.
	 * @return A month value.
	 */
	int getMonth() {
		return month;
	}

	/**
	 * Getter for date field.
	 * @return A date value.
	 */
	int getDate() {
		return date;
	}

	/**
	 * Return the ISO string.
	 * @return ISO date string.
	 */
	@Override
	public String toString() {
		return stringValue;
	}

	/**
	 * IsoDate from a String in yyyy-mm-dd format.
	 * @param value A String in yyyy-mm-dd format.
	 */
	IsoDate(final String value) {
		try {
			// With leniency off, an out-of-range part such as month 13 or day 32 throws when
			// getTime is called, and the catch block resets everything.
			calendar.setLenient(false);
			stringValue = value;
			// Only a 10-character value is parsed. Any other length is kept as given, with year,
			// month and date left at 0.
			if (value.length() == 10) {
				final String yearPart = value.substring(0, 4);
				// Positions 4 and 7 are skipped as separators; their characters are never checked.
				final String monthPart = value.substring(5, 7);
				final String datePart = value.substring(8, 10);
				year = Integer.parseInt(yearPart);
				month = Integer.parseInt(monthPart);
				date = Integer.parseInt(datePart);
				calendar.set(year, month - 1, date);
				final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				// Reformatting turns accepted input into canonical zero-padded yyyy-MM-dd.
				stringValue = sdf.format(calendar.getTime());
			}
		} catch (Exception e) {
			// Any parse or calendar failure gives 0 fields and an empty string, never a partial
			// result.
			year = 0;
			month = 0;
			date = 0;
			stringValue = "";
		}
	}

	/**
	 * IsoDate from a year, month, and date.
	 * Month is not 0-based and date is not 0-based.
	 * @param year0 Year
	 * @param month0 Month
	 * @param date0 Date
	 */
	IsoDate(final int year0, final int month0, final int date0) {
		try {
			calendar.setLenient(false);
			year = year0;
			month = month0;
			date = date0;
			// Calendar months are zero-based, so the one-based month is shifted down here.
			calendar.set(year, month - 1, date);
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			stringValue = sdf.format(calendar.getTime());
		} catch (Exception e) {
			year = 0;
			month = 0;
			date = 0;
			stringValue = "";
		}
	}

	/**
	 * Return the current date in ISO format.
	 * @return The current date in ISO format.
	 */
	static String now() {
		try {
			final Calendar nowCalendar = GregorianCalendar.getInstance();
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			return sdf.format(nowCalendar.getTime());
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Current date-time in ISO format.
	 * @return The current date-time in ISO format.
	 */
	static String nowTime() {
		try {
			final Calendar nowCalendar = GregorianCalendar.getInstance();
			final SimpleDateFormat sdf =
					new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
			return sdf.format(nowCalendar.getTime());
		} catch (Exception e) {
			return "";
		}
	}

}
