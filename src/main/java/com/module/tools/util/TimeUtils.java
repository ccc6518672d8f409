/*
 * Static helpers that convert between date-time strings, epoch seconds, epoch milliseconds and
 * display text. Parsing goes through SimpleDateFormat. Parse failures are caught and printed, so
 * callers get 0, an empty string or null instead of an exception. The relative formatters parse
 * their input with timeToTimeStamp. They decide today or yesterday by comparing
 * DateUtil.longToDate day values with equals, and they get the previous day from yesterday().
 * getData and getCurDataTime fix the Asia/Shanghai zone, while the other SimpleDateFormat
 * instances here use the device's default zone. The second2Date variants and formatTime only split
 * a duration into fields and zero-pad them.
 */
package com.module.tools.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.module.tools.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 1.日期格式的处理(long time 时间戳 转日期格式)
 * 2.昨天的时间日历的转换
 * 3.计算两个时间差，返回时，分，秒
 */

public class TimeUtils {

	public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Durations in milliseconds. FIVE_MIN, 300000, is the gap setMessageTime needs between two
	 * messages before it shows a time.
	 */
	private static final int ONE_SECOND = 1000;
	private static final int ONE_MIN = ONE_SECOND * 60;
	private static final int FIVE_MIN = ONE_MIN * 5;
	private static final int TEN_MIN = ONE_MIN * 10;
	private static final int THIRTY_MIN = ONE_MIN * 30;
	public static SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static final int ONE_HOUR = ONE_MIN * 60;
	private static final int TWO_HOUR = ONE_HOUR * 2;
	public static String format = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Trace: 2405212 s is 27 days (2332800 s) plus 72412 s. That remainder is 20 hours plus 412 s,
	 * which is 6 minutes, so this prints second==>27天20:06.
	 */
	public static void main(String[] args) {
		String  second = second2Date(2405212);
		System.out.println("second==>"+second);

	}

	/**
	 * Parses nowTime with the pattern passed as time and returns epoch milliseconds in the default
	 * zone. On a ParseException the trace is printed and 0 is returned.
	 */
	public static long timeToString(String nowTime,String time) {
		SimpleDateFormat sdr = new SimpleDateFormat(time);
		long diff = 0;

		try {
			Date	date = sdr.parse((nowTime));

			diff = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return diff;
	}
	/**
	 * @Description: 将时间戳（秒）转换为时间串
	 * @param timeStamp	时间戳（秒），为0时返回空串
	 * @param format 时间串格式（null时返回格式yyyy-MM-dd HH:mm:ss）
	 * @return
	 */
	public static String timeStamp2Date(long timeStamp, String format) {
		// Zero means no time and yields an empty string, checked before the format is resolved.
		if(timeStamp == 0) {
			return "";
		}
		if(format == null || format.isEmpty()) {
			format = "yyyy-MM-dd HH:mm:ss";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// Seconds become milliseconds by appending three zeros to the decimal text, so 1700
		// becomes 1700000. A negative value keeps its sign, so -5 becomes -5000.
		return sdf.format(new Date(Long.valueOf(timeStamp+"000")));
	}
	/**
	 * @Description: 将时间Date转换为时间串（上海时区）
	 * @param date 时间Date
	 * @param format 时间串格式
	 * @return 出错时返回null
	 */
	public static String getData(Date date, String format) {
		String time = null;
		try {
			SimpleDateFormat s = new SimpleDateFormat(format);
			// Output is in Asia/Shanghai time whatever the device zone is. An invalid pattern
			// throws inside the try and ends in the catch.
			s.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
			time = s.format(date);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return time;
	}
	/**
	 * @Description: 将当前时间转换为指定格式的时间串（上海时区）
	 * @param format 时间串格式
	 */
	public static String getCurDataTime(String format) {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		// Unlike getData, nothing is caught here, so an invalid pattern throws
		// IllegalArgumentException to the caller.
		formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
		String dateString = formatter.format(currentTime);
		return dateString;
	}
	/**
	 * @Description: 获取当前时间戳
	 * @return
	 */
	public static long getTimeStamp(){
		// Milliseconds since the epoch, not the seconds that timeStamp2Date expects.
		Date date=new Date();
		long  datetime=date.getTime();
		return datetime;

	}
	/**
	 * @Description: 将时间转换为时间戳
	 * @param time
	 * @return
	 */
	public static  long timeToTimeStamp(String time) {

		// Fixed pattern in the default zone. formatRelative, formatRelativeChat and setMessageTime
		// all parse their input through this method, so a string this pattern cannot parse is
		// treated as 0.
		SimpleDateFormat  sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date  date=null;
		try {
			date=sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing fails, date is still null here, and 0 is returned, as timeToString does.
		long timestamp=date == null ? 0 : date.getTime();
		return timestamp;
	}

	/**
	 * 时间戳和当前时间相减，最后得出离现在的时间
	 * @param firseTime
	 * @return
	 */
	public static String dateDiff(String firseTime) {

		String finalTime = null;

		// The current time is formatted and then reparsed with this same pattern, so both times go
		// through identical parsing before they are subtracted. If firseTime cannot be parsed,
		// null is returned.
		SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
		String formatTime = simpleDataFormat.format(new Date(System.currentTimeMillis()));

		try {
			Long fistTime = simpleDataFormat.parse(firseTime).getTime();
			Long nowTime = simpleDataFormat.parse(formatTime).getTime();

			// Positive when firseTime lies ahead of now. For a past or present time, every
			// remainder below is zero or negative.
			long dateDiff =  fistTime -  nowTime ;
			// 计算差多少天
			long day = dateDiff / (24 * 60 * 60 * 1000);
			// 计算差多少小时
			long hour = dateDiff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
			// 计算差多少-分钟
			long min = dateDiff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
			// 计算差多少-秒
			long s = dateDiff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;

			// Every outcome except the fixed message prints total hours (days times 24 plus
			// hours), then unpadded minutes and seconds; 1 day 2 h 3 min 4 s gives 26:3:4. Under
			// one hour only the seconds remainder decides. Any non-positive difference, or one
			// whose seconds part is zero such as exactly 5 minutes, yields the message.
			if (day <1) {
                if (hour >= 1) {
                    finalTime = day * 24 + hour + ":" + min + ":" + s;
                }else {
                    if (s>=1) {
                        finalTime = day * 24 + hour + ":" + min + ":" + s;
                    }else {
                        finalTime = "显示即将到期";
                    }
                }
			}else {
				finalTime = day*24+hour + ":" + min + ":" + s;
			}

		} catch (ParseException e) {
			// An unparseable firseTime leaves finalTime null.
			e.printStackTrace();
		}
		return finalTime;

	}

	/**
	 * 在指定日期的时间上加上或者减去指定的小时
	 * @param day2 yyyy-MM-dd HH:mm:ss 格式的时间
	 * @param x 小时
	 * @return 解析失败时返回空串
	 */
	public static String addDate(String day2, int x) {
		// Parses in the default zone and adds x hours through Calendar, which carries across days:
		// 23:30:00 plus 2 gives 01:30:00 on the next day. A negative x subtracts hours.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date day = null;
		try {
			day = format.parse(day2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (day == null) {
			return "";
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(day);
		cal.add(Calendar.HOUR_OF_DAY, x);// 24小时制
		Date date = cal.getTime();
		System.out.println("front:" + date);
		return format.format(date);
	}

	/**
	 * 获取当前时间<br>
	 * 先把当前时间拿到，把年周日时分秒分别用Calendar进行获取
	 *
	 * @return 返回拿到当时的时（24小时）
	 */
	public static int getCurrentHour() {
		// The result is HOUR_OF_DAY, 0 to 23, in the default zone.
		Calendar cal = Calendar.getInstance();
		int year = cal.get(Calendar.YEAR);// 年   
		int month = cal.get(Calendar.WEEK_OF_YEAR);// 周   
		int day = cal.get(Calendar.DAY_OF_MONTH);// 日   
		int hour = cal.get(Calendar.HOUR_OF_DAY);// 小时   
		int minute = cal.get(Calendar.MINUTE);// 分   
		int second = cal.get(Calendar.SECOND);// 秒   
		return hour;
	}

	// 判断日期是否位于指定日期段内
	public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
		// Exact equality with either end counts as inside, so both ends are inclusive, while the
		// after/before test below is exclusive. If startTime is after endTime, only these exact
		// matches return true.
		if (nowTime.getTime() == startTime.getTime()
				|| nowTime.getTime() == endTime.getTime()) {
			return true;
		}
		Calendar date = Calendar.getInstance();
		date.setTime(nowTime);

		Calendar begin = Calendar.getInstance();
		begin.setTime(startTime);

		Calendar end = Calendar.getInstance();
		end.setTime(endTime);

		if (date.after(begin) && date.before(end)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 秒转换为 分:秒 格式, 如13:12
	 * @param num 秒数
	 * @return
	 */
	public static String ChangeMinuteToTime(long num) {
		StringBuilder s = new StringBuilder();
		// Under a minute the result is 00:ss with the seconds zero-padded, so 7 gives 00:07.
		if (num < 60) {
			String n1 = num + "";
			if (num < 10) {
				n1 = "0"+num;
			}
			s.append("00:").append(n1).append("");
		} else {
			// Minutes are not wrapped into hours, so 3725 s gives 62:05. Padding adds at most one
			// zero, so three-digit minutes print in full.
			long f = num / 60;
			long m = num % 60;
			String f1 = f+"";
			if (f<10) {
				f1 = "0"+f;
			}
			String m1 = m+"";
			if (m<10) {
				m1 = "0"+m;
			}
			s.append(f1).append(":").append(m1).append("");
		}

		return s.toString();
	}

	/**
	 * 时间转毫秒时间戳，解析失败时返回0
	 * @return
	 */
	public static long timeToSecond(String dateStr)
	{
		// Returns milliseconds parsed in the default zone, the same value timeToTimeStamp gives.
		SimpleDateFormat  sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date date = null;
		long secns = 0;
		try {
			date = sdf.parse(dateStr);
			secns = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return secns;
	}

	public static long second2Days(long mss){
		// Whole days by integer division, so 86399 gives 0 and 86400 gives 1.
		return mss/60/60/24;
	}

	/**
	 * 秒转时间：X天HH:mm
	 * @return
	 */
	public static String second2Date(long mss){
		// Seconds are dropped, and hours and minutes are zero-padded to two digits while days
		// print unpadded. See main for a traced value.
		long days = mss / 86400;
		mss = mss - days * 3600 * 24;
		long hours = mss / 3600;
		mss = mss - 3600 * hours;
		long minutes = mss / 60;

		StringBuilder s  = new StringBuilder();
		s.append(days).append("天");
		if(hours<10){
			s.append("0").append(hours);
		}else {
			s.append(hours);
		}
		s.append(":");
		if(minutes<10){
			s.append("0").append(minutes);
		}else {
			s.append(minutes);
		}
		return s.toString();

	}
	public static String second2Date3(long mss){
		// Same split as second2Date with 时 and 分 as separators, so 3661 gives 0天01时01分.
		long days = mss / 86400;
		mss = mss - days * 3600 * 24;
		long hours = mss / 3600;
		mss = mss - 3600 * hours;
		long minutes = mss / 60;

		StringBuilder s  = new StringBuilder();
		s.append(days).append("天");
		if(hours<10){
			s.append("0").append(hours);
		}else {
			s.append(hours);
		}
		s.append("时");
		if(minutes<10){
			s.append("0").append(minutes);
		}else {
			s.append(minutes);
		}
		s.append("分");
		return s.toString();

	}
	// 00 : 00 : 00，小时包含天数
	public static String second2Date2(long mss){
		long days = mss / 86400;
		long rest = mss - days * 3600 * 24;
		// Hours include the whole days, and minutes and seconds come from what is left after all
		// those hours. For 90061 s that is 25 hours, leaving 61 s, which is 1 minute and 1 second,
		// printed as 25 : 01 : 01.
		long hours = rest / 3600 + days * 24;
		long minutes = (mss - 3600 * hours) / 60;
		long seconds = mss - 3600 * hours - 60 * minutes;

		StringBuilder s  = new StringBuilder();
		if(hours<10){
			s.append("0").append(hours);
		}else {
			s.append(hours);
		}
		s.append(" : ");
		if(minutes<10){
			s.append("0").append(minutes);
		}else {
			s.append(minutes);
		}
		s.append(" : ");
		if(seconds<10){
			s.append("0").append(seconds);
		}else {
			s.append(seconds);
		}
		return s.toString();

	}

	public static String formatTime(long time) {
        StringBuilder builder = new StringBuilder();
        // Input is milliseconds. Hours are not wrapped into days and minutes are taken modulo one
        // hour, so 3725000 gives 01:02:05.
        int hourLong = (int) (time / (3600 * 1000));
        int minuteLong = (int) ((time % (3600 * 1000)) / (60 * 1000));
        int secondLong = (int) (time % (60 * 1000)) / 1000;
        // A zero hour field is left out entirely, so 65000 ms gives 01:05 rather than 00:01:05.
        if(hourLong != 0){
        	if(hourLong < 10) {
            	builder.append("0").append(hourLong).append(":");
    		} else {
    			builder.append(hourLong).append(":");
    		}
        }
		if(minuteLong == 0) {
			builder.append("00:");
		} else {
			if(minuteLong < 10) {
				builder.append("0").append(minuteLong).append(":");
			} else {
				builder.append(minuteLong).append(":");
			}
		}
		if(secondLong == 0) {
			builder.append("00");
		} else {
			if(secondLong < 10) {
				builder.append("0").append(secondLong);
			} else {
				builder.append(secondLong);
			}
		}
		return builder.toString();
	}


	/**
	 * 消息时间转换处理
	 * a 类型用来判断两个时间点相隔
	 * 1、今日的消息时间格式如下：15:11
	 * 2、昨日的消息时间格式如下：昨天:15:11
	 * 3、非昨天日期的消息时间格式如下：12-19 16:11
	 * @param composeTime
	 * @param a  a=0时只处理当前一个时间点；否则与上一条相隔不到五分钟时返回null
	 * @return
	 */
	public static String setMessageTime(String composeTime, String lastComposeTime, int a) {
		Date todayday = null;
		Date lastComposeDay = null;
		Date ComposeDay = null;
		//////////当前时间///////////////
		Date todaytime = null;
		Date lastComposeHHmm = null;
		Date ComposeHHmm = null;
		Date yesterdayday = null;

		String display = null;
		try {
			// With a == 0 the message is labelled from its own day alone and lastComposeTime is
			// never read. An unparseable composeTime reaches DateUtil as 0.
			if(a == 0){
				//格式化当前日期
				todayday = DateUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd");
				todaytime = DateUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

				//获取消息推送的时间戳
				long composeTimeStamp = timeToTimeStamp(composeTime);

				//转换消息推送的时间
				ComposeDay = DateUtil.longToDate(composeTimeStamp, "yyyy-MM-dd");
				ComposeHHmm = DateUtil.longToDate(composeTimeStamp, "yyyy-MM-dd HH:mm:ss");

				//昨日
				yesterdayday = DateUtil.longToDate(yesterday(todayday).getTime(), "yyyy-MM-dd");

				//今日
				if (!todayday.equals(ComposeDay)) {

					// A day that is neither today nor yesterday gets month and day with no year.
					if(yesterdayday.equals(ComposeDay)){
						// android.text.format.DateFormat renders the time in the default zone.
						display = "昨天:"+DateFormat.format("HH:mm",ComposeHHmm).toString();
					}else{
						display = DateFormat.format("MM-dd HH:mm",ComposeHHmm).toString();
					}
				} else 
				{
					display = DateFormat.format("HH:mm",ComposeHHmm).toString();

				}
			}else{
				// Here a label is only produced when this message is at least FIVE_MIN later than
				// lastComposeTime. A 4-minute gap, or a negative gap when the previous message is
				// later, leaves display null.
				todayday = DateUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd");
				todaytime = DateUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

				lastComposeDay = DateUtil.longToDate(timeToTimeStamp(lastComposeTime), "yyyy-MM-dd");
				ComposeDay = DateUtil.longToDate(timeToTimeStamp(composeTime), "yyyy-MM-dd");

				lastComposeHHmm = DateUtil.longToDate(timeToTimeStamp(lastComposeTime), "yyyy-MM-dd HH:mm:ss");
				ComposeHHmm = DateUtil.longToDate(timeToTimeStamp(composeTime), "yyyy-MM-dd HH:mm:ss");

				//昨日
				yesterdayday = DateUtil.longToDate(yesterday(todayday).getTime(), "yyyy-MM-dd");

				//今日
				if (!todayday.equals(ComposeDay)) {

					//相差五分钟
					if(ComposeHHmm.getTime() - lastComposeHHmm.getTime()>=FIVE_MIN){

						if(yesterdayday.equals(ComposeDay)){
							display = "昨天:"+DateFormat.format("HH:mm",ComposeHHmm).toString();
						}else{
							display = DateFormat.format("MM-dd HH:mm",ComposeHHmm).toString();
						}

					}


				} else 
				{

					// The same five-minute rule applies to today's messages, which get HH:mm only.
					if(ComposeHHmm.getTime() - lastComposeHHmm.getTime()>=FIVE_MIN) {
						//如果是今天的
						display = DateFormat.format("HH:mm",ComposeHHmm).toString();
					}

				}


			}

		} catch (ParseException e) {
		}

		// null means no label is shown. It is also what a swallowed ParseException from DateUtil
		// produces.
		return display;
	}



	//得到当前日期的昨天日期
	public static Date yesterday(Date date){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar is lenient by default, so day 1 rolls back to the last day of the previous
		// month. The time of day is kept.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE)-1);
		return calendar.getTime();
	}

	/**
	 * 规则：
	 * 今日之内，不到一分钟显示：刚刚
	 * 今日之内，不到一小时就是几分钟前
	 * 今日之内，两小时及以上显示：时间点
	 * 当前时间的前一天，算昨天
	 * 同一年内，但是不是昨天和今天的时间，算：12-15 19:56
	 * 非同一年，算：2015-08-08 19:56
	 * 出错时返回空串
	 * @param datetime
	 * @return
	 */
	public static String formatRelative(Context context,String datetime) {

		// The space is overwritten on every path. Any exception, including one from the string
		// resources, returns an empty string.
		String text = " ";

		try {
			//消息时间戳
			long datetime2 = 	timeToTimeStamp(datetime);
			long realTime = (new Date()).getTime();
			//当前系统的年
			Date syear =  DateUtil.longToDate(System.currentTimeMillis(), "yyyy");
			//本地系统的日，不要时分秒
			Date sysDetailTime =  DateUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd");
			//更新数据的日期
			Date mDateyear =  DateUtil.longToDate(datetime2, "yyyy");
			//格式化日
			Date mDetailTime =  DateUtil.longToDate(datetime2, "yyyy-MM-dd");
			//昨日
			Date yesterday = DateUtil.longToDate(yesterday(sysDetailTime).getTime(), "yyyy-MM-dd");

			//不是同一年
			if (!syear.equals(mDateyear)) {
				text = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(datetime2));
			} else if (!sysDetailTime.equals(mDetailTime)) {
				if(mDetailTime.equals(yesterday)){
					text = context.getString(R.string.yesToday) +" " + new SimpleDateFormat("HH:mm").format(new Date(datetime2));
				}else{
					text = new SimpleDateFormat("MM-dd HH:mm").format(new Date(datetime2));
				}
			} else {
				// 同一天
				long time = ((realTime - datetime2)/1000) / 60;
				// time is whole minutes elapsed and hours is time/60. Zero minutes, or a time
				// later today, gives justNow; 1 to 59 gives minutes followed by niu_ago; 120 or
				// more gives HH:mm. 60 to 119 falls through to 1 followed by hours_ago.
				long hours = time/60;
				if (time < 1) {
					text = context.getString(R.string.justNow);
				} else if (time >= 1 && time < 60) {
					text =time+ " "+context.getString(R.string.niu_ago);
				} else if (hours > 1) {
					text = new SimpleDateFormat("HH:mm").format(new Date(datetime2));
				}else{
					text = hours+ " "+context.getString(R.string.hours_ago);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			text = "";
		}

		return text;
	}
	/**
	 * Same decisions as the Context overload, with Chinese labels written inline instead of string
	 * resources, so no Context is needed.
	 */
	public static String formatRelative(String datetime) {

		String text = " ";

		try {
			//消息时间戳
			long datetime2 = 	timeToTimeStamp(datetime);
			long realTime = (new Date()).getTime();
			//当前系统的年
			Date syear =  DateUtil.longToDate(System.currentTimeMillis(), "yyyy");
			//本地系统的日，不要时分秒
			Date sysDetailTime =  DateUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd");
			//更新数据的日期
			Date mDateyear =  DateUtil.longToDate(datetime2, "yyyy");
			//格式化日
			Date mDetailTime =  DateUtil.longToDate(datetime2, "yyyy-MM-dd");
			//昨日
			Date yesterday = DateUtil.longToDate(yesterday(sysDetailTime).getTime(), "yyyy-MM-dd");

			//不是同一年
			if (!syear.equals(mDateyear)) {
				text = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(datetime2));
			} else if (!sysDetailTime.equals(mDetailTime)) {
				if(mDetailTime.equals(yesterday)){
					text = "昨天"+ " " + new SimpleDateFormat("HH:mm").format(new Date(datetime2));
				}else{
					text = new SimpleDateFormat("MM-dd HH:mm").format(new Date(datetime2));
				}
			} else {
				// 同一天
				long time = ((realTime - datetime2)/1000) / 60;
				// Same buckets as above: 90 minutes elapsed gives 1 小时前, and 150 gives the HH:mm
				// time.
				long hours = time/60;
				if (time < 1) {
					text = "刚刚";
				} else if (time >= 1 && time < 60) {
					text =time+ " 分钟前";
				} else if (hours > 1) {
					text = new SimpleDateFormat("HH:mm").format(new Date(datetime2));
				}else{
					text = hours+ " "+"小时前";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			text = "";
		}

		return text;
	}

	/**聊天
	 * 今天的只需要显示时分
	 * 昨天的显示：昨天 时+分
 	 * 同一年其他日期显示：12-15 19:56
	 * 非同一年显示日期：2015-08-08 12:01
	 * @param context
	 * @param datetime
	 * @return
	 */
	public static String formatRelativeChat(Context context,String datetime) {

		//消息时间戳
		long datetime2 = 	timeToTimeStamp(datetime);

		// datetime2 is computed before the try so the catch can still format it. An unparseable
		// datetime is 0 here.
		String text;


		try {

			//当前系统的年
			Date syear =  DateUtil.longToDate(System.currentTimeMillis(), "yyyy");
			//本地系统的日，不要时分秒
			Date sysDetailTime =  DateUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd");
			//更新数据的日期
			Date mDateyear =  DateUtil.longToDate(datetime2, "yyyy");
			//格式化日
			Date mDetailTime =  DateUtil.longToDate(datetime2, "yyyy-MM-dd");
			//昨日
			Date yesterday = DateUtil.longToDate(yesterday(sysDetailTime).getTime(), "yyyy-MM-dd");


			//不是同一年
			if (!syear.equals(mDateyear)) {
				text = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(datetime2));
			} else if (!sysDetailTime.equals(mDetailTime)) {
				if(mDetailTime.equals(yesterday)){
					text = context.getString(R.string.yesToday) + " " + new SimpleDateFormat("HH:mm").format(new Date(datetime2));
				}else{
					text = new SimpleDateFormat("MM-dd HH:mm").format(new Date(datetime2));
				}
			} else {

				// Unlike formatRelative, a same-day time always shows HH:mm with no minutes-ago
				// wording.
				text = new SimpleDateFormat("HH:mm").format(new Date(datetime2));
			}

		} catch (Exception e) {
			// On any failure, including a missing string resource, the full yyyy-MM-dd HH:mm form
			// of the same timestamp is shown.
			e.printStackTrace();
			//异常时显示完整日期
			text = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(datetime2));

		}

		return text;
	}

	/**
	 * 消息今天的只需要显示时分
	 * 昨天的显示：昨天: 时+分
	 * 同一年其他日期显示：12-15 19:56
	 * 非同一年显示日期：2015-08-08 12:01
	 * @param datetime
	 * @return
	 */
	public static String formatRelativeChat(String datetime) {

		//消息时间戳
		long datetime2 = 	timeToTimeStamp(datetime);

		// Needs no Context, and yesterday is written as 昨天 followed by a colon and a space.
		String text;


		try {

			//当前系统的年
			Date syear =  DateUtil.longToDate(System.currentTimeMillis(), "yyyy");
			//本地系统的日，不要时分秒
			Date sysDetailTime =  DateUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd");
			//更新数据的日期
			Date mDateyear =  DateUtil.longToDate(datetime2, "yyyy");
			//格式化日
			Date mDetailTime =  DateUtil.longToDate(datetime2, "yyyy-MM-dd");
			//昨日
			Date yesterday = DateUtil.longToDate(yesterday(sysDetailTime).getTime(), "yyyy-MM-dd");


			//不是同一年
			if (!syear.equals(mDateyear)) {
				text = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(datetime2));
			} else if (!sysDetailTime.equals(mDetailTime)) {
				if(mDetailTime.equals(yesterday)){
					text =  "昨天" +": " + new SimpleDateFormat("HH:mm").format(new Date(datetime2));
				}else{
					text = new SimpleDateFormat("MM-dd HH:mm").format(new Date(datetime2));
				}
			} else {

				text = new SimpleDateFormat("HH:mm").format(new Date(datetime2));
			}

		} catch (Exception e) {
			e.printStackTrace();
			//异常时显示完整日期
			text = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(datetime2));

		}

		return text;
	}
}
