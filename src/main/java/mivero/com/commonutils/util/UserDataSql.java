/*
 * Buffers model usage-time records in a local SQLite table and uploads them in batches as JSON
 * through NetworkLib.uploadString. The single instance made by getInstance registers a
 * network-status listener and keeps a delayed main-looper message that calls checkAndUpload every
 * UPLOAD_INTERVAL. Inserts and uploads are Runnables on one single-thread executor, so they run in
 * submission order and never overlap. After a successful upload the table is cleared and the
 * upload time is saved to shared preferences, so the interval is counted across restarts.
 */
package mivero.com.commonutils.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mivero.com.commonutils.util.NetworkStatusManager.Listener;
import mivero.com.commonutils.util.NetworkStatusManager.State;

public class UserDataSql extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "user_data";
	
	private static final String TABLE_GLASS_USAGE = "table_glass_usage";
	private static final String COLUMN_MODEL_ID = "model_id";
	private static final String COLUMN_MODEL_LOADIN_TIME = "model_loadin_time";
	private static final String COLUMN_MODEL_LOADOUT_TIME = "model_loadout_time";
	
	private static final String PREFENCE_FILE_NAME = "sql_prefence";
	private static final String LAST_UPLOAD_TIME = "last_upload_time";
	/**
	 * Time in milliseconds of the last successful or empty upload, loaded from preferences at
	 * startup.
	 */
	private long mLastUploadTime = 0;
	private SharedPreferences mPreferenc;
	
	private static final int ROW_UPLOAD_LIMIT = 200;
	/**
	 * 10 * 60 * 1000 = 600000 ms, used both as the minimum spacing between uploads and as the
	 * re-check delay.
	 */
	private static final long UPLOAD_INTERVAL = 10 * 60 * 1000;
	
	private static UserDataSql gUserDataSql = null;
	
	/**
	 * A single worker thread, so database inserts and uploads run one at a time in the order they
	 * were submitted.
	 */
	private ExecutorService mCommandService = Executors.newSingleThreadExecutor();
	
	//network
	private int mNetworkType = 0;
	private State mNetworkStatus = State.UNKNOWN;
	
	/**
	 * Each network change stores the new type and state, then re-runs the upload check at once.
	 */
	private Listener mNetworkListener = new Listener() {
		@Override
		public void onStateChanged(int type, State state) {
			mNetworkType = type;
			mNetworkStatus = state;
			checkAndUpload();
		}
	};
	
	private Handler mHandler;
	private Context mContext;
	
	private UserDataSql(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	
	private UserDataSql(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Kept so the upload task can read the Wi-Fi MAC used as the uid.
		mContext = context;
		
		// Message 1 is the periodic re-check posted by checkAndUpload; other codes are ignored.
		mHandler = new Handler(context.getMainLooper()) {

			@Override
			public void dispatchMessage(Message msg) {
				switch (msg.what) {
					case 1:
						checkAndUpload();
						break;
					default:
						break;
				}
			}
			
		};
		
		mPreferenc = context.getSharedPreferences(PREFENCE_FILE_NAME, 
				 				Context.MODE_PRIVATE);
		mLastUploadTime = mPreferenc.getLong(LAST_UPLOAD_TIME, 0);

		// The network manager is initialized before its type and state are read, and the listener
		// is registered last.
		NetworkStatusManager.initState(context);
		
		mNetworkType = NetworkStatusManager.getNetworkType();
		mNetworkStatus = NetworkStatusManager.getState();
		
		NetworkStatusManager.setListener(mNetworkListener);
	}
	
	/**
	 * Only the context from the first call is used; later calls return the same instance and
	 * ignore their argument.
	 */
	public static UserDataSql getInstance(Context context) {
		if(gUserDataSql == null) {
			synchronized (UserDataSql.class) {
				if(gUserDataSql == null)
					gUserDataSql = new UserDataSql(context);
			}
		}
		
		return gUserDataSql;
	}

	/**
	 * Submits an upload only when the network type is 999, the state is CONNECTED and more than
	 * ten minutes have passed; for example, 700000 ms after the last upload qualifies, since
	 * 700000 > 600000. It then posts the next check unless one is already pending, so at most one
	 * delayed check is queued.
	 */
	public void checkAndUpload() {
		if((mNetworkType == 999) && ((System.currentTimeMillis() - mLastUploadTime) > UPLOAD_INTERVAL)
			&& (mNetworkStatus == State.CONNECTED)) {

			TaskUploadGlassUsage uploadTask = new TaskUploadGlassUsage();
			mCommandService.execute(uploadTask);
		}
		if(!mHandler.hasMessages(1))
			mHandler.sendEmptyMessageDelayed(1, UPLOAD_INTERVAL);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table has no key, so identical records can be stored more than once.
		String CREATE_GLASS_USAGE_TABLE = "create table " + TABLE_GLASS_USAGE + " ("
		+ COLUMN_MODEL_ID + " text,"
		+ COLUMN_MODEL_LOADIN_TIME + " INTEGER,"
		+ COLUMN_MODEL_LOADOUT_TIME + " INTEGER);";
		
		db.execSQL(CREATE_GLASS_USAGE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}
	
	/**
	 * Returns at once; the row is written later on the executor thread.
	 */
	public void insertGlassUsage(String modelId, long loadInTime, long loadOutTime) {
		TaskInsertGlassUsage task = new TaskInsertGlassUsage(modelId, loadInTime, loadOutTime);
		
		mCommandService.execute(task);
	}
	
	/**
	 * commit writes the preference synchronously; this runs on the executor thread.
	 */
	private void updateUploadTime() {
		mLastUploadTime = System.currentTimeMillis();
		
		Editor edit = mPreferenc.edit();
		edit.putLong(LAST_UPLOAD_TIME, mLastUploadTime);
		edit.commit();
	}
	
	private class TaskUploadGlassUsage implements Runnable {

		public TaskUploadGlassUsage() {

		}
		@Override
		public void run() {
			// With no uid the task returns before touching the table or the upload time, so a
			// later check can try again.
			String uid = NetworkStatusManager.getWifiMac(mContext);

			if(uid == null)
				return ;
			
			JSONObject jsonObject = null;
			JSONArray array = new JSONArray();
			
			SQLiteDatabase db = getWritableDatabase();
			if(db != null) {
				try {
					Cursor cursor = db.query(TABLE_GLASS_USAGE, null, null, null, null, null, null);
					
					int columnIdIndex = cursor.getColumnIndex(COLUMN_MODEL_ID);
					int columnInIndex = cursor.getColumnIndex(COLUMN_MODEL_LOADIN_TIME);
					int columnOutIndex = cursor.getColumnIndex(COLUMN_MODEL_LOADOUT_TIME);

					// An empty table still produces an upload: the time is updated and one
					// placeholder record with " " in each field is sent.
					if(cursor.getCount() == 0) {
						cursor.close();
						
						updateUploadTime();

						jsonObject = new JSONObject();
						jsonObject.put("mid", " ");
						jsonObject.put("st", " ");
						jsonObject.put("et", " ");

						array.put(jsonObject);
					}
					
					while(cursor.moveToNext()) {
						jsonObject = new JSONObject();
						
						jsonObject.put("mid", cursor.getString(columnIdIndex));
						jsonObject.put("st", cursor.getLong(columnInIndex));
						jsonObject.put("et", cursor.getLong(columnOutIndex));

						array.put(jsonObject);
					}
					
					cursor.close();
				} catch (JSONException e) {
					e.printStackTrace();
				}finally {
					// The database is closed after reading and opened again only if the upload
					// succeeds.
					db.close();
				}
			}
			
			JSONObject root = new JSONObject();
			try {
				root.put("uid", uid);
				root.put("os", "android");
				root.put("mod", Build.MODEL);
				root.put("man", Build.MANUFACTURER);
				root.put("mt", "model_usage_time");
				root.put("records", array);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			int result = NetworkLib.uploadString(root.toString());
			Log.i("bssss", "upload string!");
			// Because inserts run on the same single-thread executor, no insert can land between
			// the query above and this delete, so only rows that were sent are removed.
			if(0 == result) {
				db = getWritableDatabase();
				if(null != db) {
					try {
						db.beginTransaction();
						db.delete(TABLE_GLASS_USAGE, null, null);
						
						db.setTransactionSuccessful();
					}finally {
						db.endTransaction();
						db.close();
					}
				}
				
				updateUploadTime();

			}	
		}
		
	}
	
	/**
	 * Writes one usage record on the executor thread.
	 */
	private class TaskInsertGlassUsage implements Runnable {
		private String mModeId;
		private long mLoadinTime;
		private long mLoadoutTime;
		
		public TaskInsertGlassUsage(String modeId, long loadinTime, long loadoutTime) {
			mModeId = modeId;
			mLoadinTime = loadinTime;
			mLoadoutTime = loadoutTime;
		}
		@Override
		public void run() {
			SQLiteDatabase db = getWritableDatabase();
			if(db != null) {
				try {
					// endTransaction without setTransactionSuccessful rolls back, so a failed
					// insert leaves the table unchanged.
					db.beginTransaction();
					
					ContentValues values = new ContentValues();  
					values.put(COLUMN_MODEL_ID, mModeId);
					values.put(COLUMN_MODEL_LOADIN_TIME, mLoadinTime);
					values.put(COLUMN_MODEL_LOADOUT_TIME, mLoadoutTime);
					
					db.insert(TABLE_GLASS_USAGE, null, values);
					
					db.setTransactionSuccessful();
					
				} finally {
					db.endTransaction();
					db.close();
				}
			}
		}
		
	}
}
