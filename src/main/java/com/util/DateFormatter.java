/*
 * Formats a Date, or a Unix time in seconds, with a caller-given SimpleDateFormat pattern, and
 * returns an empty string if formatting throws.
 */
package com.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
	public static String formatDate(Date date, String format)
	{
		String result = "";
		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			
			result = sdf.format(date);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static String formatUnixTime(long unixTime, String format)
	{
		// Seconds times 1000 gives milliseconds.
		Date date = new Date(unixTime * 1000);
		return formatDate(date, format);
	}
}
