/*
 * Constants and static date helpers. The action strings are used as Intent actions for broadcasts
 * between screens; ImageGridActivity, for example, sends ACTION_NOTIC_PHIOTO. The date helpers
 * share no state. Each call builds its own SimpleDateFormat, which uses the default locale and
 * time zone. Strings pass between helpers in "yyyy-MM-dd" form, and longs are epoch milliseconds.
 */
package mobi.evvibex.seikoeyes.http;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Services {
	public static final String CheckCode="https://api.vendor.example/app2-wap/check/checkCode"; 

	
	/**
	 * Receivers match on the string value, not the constant's name. Changing a value breaks every
	 * filter built from the old value.
	 */
	public static final String ACTION_BACKHOME = "action_backhome"; 
	public static final String ACTION_SEARCH = "action_search"; 
	public static final String ACTION_ORDEROVER="action_orderover";  
	public static final String ACTION_SELECT_MY="action_select_my"; 
	public static final String ACTION_UPDATEPHONE="action_updatephone"; 
	public static final String ACTION_LOGIN_UPDATE="action_login_update"; 
	public static final String ACTION_LOGIN_UPDATES="action_login_updates";  
	public static final String ACTION_FISISH="action_finish"; 
 
	public static final String ACTION_HOME_UPDATE="action_home_update";  
	public static final  String ACTION_FINISH_OPNEOVER="action_open_over";  
	public static final String ACTION_FINISH_OPNEPHOTO="action_finish_openphoto";
	public static final String ACTION_FINISH_SUBMITPHOTO="action_finish_submitphoto";
	public static final String ACTION_DROPOUT="action_dropout";

	public static final String ACTION_AGAIN="action_again";
	public static final String ACTION_BAIKE_UPDATE = "action_baike_update";
	public static final String ACTION_FISISH_ALL = "action_finish_all";  
	public static final String ACTION_SELECT_HOME = "action_select_home";  
	public static final String ACTION_NOTICE_ADAPTER = "action_notic_adatper";  
	public static final String ACTION_NOTICE_ORDER = "action_notic_order";
	public static final String ACTION_CLOSE_ADDRESS = "action_colose_address";  
	public static final String ACTION_REFRESH_SALE = "action_refresh_sale";  
	public static final String ACTION_REFRESH_HOME = "action_refresh_home";  
	 
	public static final String ACTION_CODE_OUT = "action_code_out";  
	public static final String ACTION_BECOME_PEOPLE = "action_bacome_people";
	
	public static final String ACTION_DELETE_SALE = "action_delete_sale";  
	public static final String ACTION_NOTIC_PHIOTO = "action_notic_photo";
	
	public static final String ACTION_WARRANTY_OUT = "action_warranty_out";
	public static final String ACTION_DELETE_WARRANTY = "action_delete_warranty";
	
	public static final String ACTION_BACK_HOME = "action_back_home";
	
	public static final String ACTION_UPDATE_INFO = "action_update_info";
	public static final String ACTION_UPDATE_NAME= "action_update_name";  
	public static final String ACTION_UPDATE_SEX= "action_update_sex";  
	public static final String ACTION_UPLOAD_IMG= "action_upload_img";
	
	public static final String ACTION_DEL_PHIOTO= "action_del_photo";
	
	public static final String ACTION_UPDATE_LENS= "action_update_lens";
	
	public static final String ACTION_UPDATE_FRAMES= "action_update_frames";
	public static final String ACTION_UPDATE_HEAD= "action_update_head";
	public static final String ACTION_UPDATE_LOGIN= "action_update_login";

	/**
	 * 获取时间间隔天数
	 * 
	 * @param startDate
	 * @param endDate
	 * @return
	 */
	public static long getDaySub(String startDate, String endDate) {
		// If either string fails to parse, the exception is printed and swallowed. The result then
		// stays 0, the same as for two equal dates.
		long day = 0;
		SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		Date mydate = null;
		try {
			date = simpleFormat.parse(startDate);
			mydate = simpleFormat.parse(endDate);
			// Rounds to the nearest whole day. From the 1st to the 3rd of a month gives 2,
			// and swapping the arguments gives -2. Both dates fall at local midnight, so a span
			// that crosses a daylight-saving change is one hour off, which rounding absorbs.
			day = Math.round((double) (mydate.getTime() - date.getTime()) / (24 * 60 * 60 * 1000));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return day;

	}
	/**
	 * millis->date
	 * @param data
	 * @return
	 */
    @SuppressLint("SimpleDateFormat")
	public static String dateToString(long data) {
    	// Minute precision in the default time zone. Seconds and milliseconds of the input are
    	// dropped.
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");  
        Date date = new Date(data);  
        return format.format(date);  
    }
	
	  /**
	   * Parses to local midnight and returns whole seconds as a string, unlike the millisecond
	   * longs used elsewhere here. Bad input throws ParseException to the caller.
	   */
	  public static String dateToStamp(String s) throws ParseException {  
		  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
          Date date = simpleDateFormat.parse(s);  
          long ts = date.getTime();  
          return String.valueOf(ts/1000);  
      }
	  @SuppressLint("SimpleDateFormat")
	public static String time(String date, int m) {
			Calendar ca = Calendar.getInstance();
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
			Date today = null;
			try {
				// Formatting and re-parsing today's date truncates the current time to local
				// midnight before the months are subtracted.
				today = s.parse(s.format(new Date()));
			} catch (Exception e) {
			}
			ca.setTime(today);
			// Subtracts m months. Calendar clamps the day of month, so the 31st minus one month
			// lands on the 30th of a 30-day month.
			ca.add(Calendar.MONTH, -m);
			return s.format(ca.getTime());
		}
    @SuppressLint("SimpleDateFormat")
	public static String dateToString(String data) {
    	// Expects epoch milliseconds as decimal text. Non-numeric text throws
    	// NumberFormatException, and a seconds value from dateToStamp must be multiplied by 1000
    	// first.
    	long date2=Long.parseLong(data);
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
        Date date = new Date(date2);  
        return format.format(date);  
    }
    @SuppressLint("SimpleDateFormat")
	public static String dateToStrings(long data) {
    	// Same as the long overload of dateToString, but keeps only the date part.
    	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");  
    	Date date = new Date(data);  
        return format.format(date);  
    }
}
