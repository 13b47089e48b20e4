/*
 * Loads a native library that supplies request URLs and header values, then posts string bodies
 * and runs a one-at-a-time download queue. downloadGlass adds an item under mDowloadLock and
 * starts a worker thread if none is running. The worker takes items from the head of mItemToDown,
 * releases the lock while it fetches a JSON document naming a model_url, then streams that file to
 * the item's path, reporting start, progress, completion or failure to one static listener.
 * cancelDownload drops queued items with a matching task number and flags the current one, which
 * the worker checks between steps and on each read. The worker clears mDownThread while still
 * holding the lock, so a later enqueue starts a fresh thread.
 */
package mivero.com.commonutils.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.json.JSONTokener;

public class NetworkLib {
	
	static {
		// Runs once when the class is first initialized; the native methods declared below can
		// only be called once this library is loaded.
		System.loadLibrary("jni_common");
	}
	
	/**
	 * uploadString reads the result by index: [0] is the URL, [1] the Authorization value, [2]
	 * Magic, [3] Content-Type and [4] Time, so the array needs at least five entries.
	 */
	public static native String[] getUploadParams();
	/**
	 * The worker passes the URI-encoded id and reads [0] as the URL, [1] Authorization, [2] Magic
	 * and [3] Time.
	 */
	public static native String[] getDownParams(String url);
	public static native void setClientInfo(Context context, String value, String key);
	public static native void setPackageFileDir(String fileName);

	/**
	 * Guards mItemToDown, mCurrentDown and mDownThread, which are shared between callers and the
	 * worker thread.
	 */
	private static ReentrantLock 	mDowloadLock = new ReentrantLock();
	/**
	 * Non-null while a worker is running; the worker sets it to null under the lock just before it
	 * exits.
	 */
	private static GlassDownThread 	mDownThread;
	
	private static List<GlassDownItem> 	mItemToDown 	= new ArrayList<GlassDownItem>();
	/**
	 * The item the worker is processing, read by cancelDownload so it can flag an in-flight
	 * download.
	 */
	private static GlassDownItem 		mCurrentDown	= null;
	
	private static GlassDownloadListener gGlassDownloadListener = null;
	/**
	 * Next task number handed out by downloadGlass; it starts at 0 and rises by one per call.
	 */
	private static int gTaskNum = 0;
	
	/**
	 * Returns 0 when the server answers 200 or 204, and -1 for any other code or any exception,
	 * including a header array that is too short. Content-Length is taken from the same
	 * default-charset bytes that are written.
	 */
	protected static int uploadString(String body) {  
        int ret = -1;
        
        String[] header = getUploadParams();

        try {
        	URL url = new URL(header[0]);  
            HttpURLConnection conn = (HttpURLConnection) url  
                    .openConnection(); 
            
            
            conn.setConnectTimeout(3000); 
            conn.setDoInput(true); 
            conn.setDoOutput(true);
            conn.setRequestMethod("POST"); 
            conn.setUseCaches(false); 
            conn.setRequestProperty("Authorization", header[1]);
            conn.setRequestProperty("Magic", header[2]);
            conn.setRequestProperty("Time", header[4]);
            conn.setRequestProperty("Content-Type", header[3]);  
            conn.setRequestProperty("Content-Length",  
                    String.valueOf(body.getBytes().length));

            OutputStream outputStream = conn.getOutputStream();
            outputStream.write(body.getBytes());
            outputStream.flush();
            outputStream.close();
            // Reading the response code completes the request; only this value decides the result.
            int resultCode = conn.getResponseCode(); 
            
            if((resultCode == HttpURLConnection.HTTP_OK)
            	|| (resultCode == HttpURLConnection.HTTP_NO_CONTENT)){
            	ret = 0;
            }
            
            
        } catch (Exception e) {
        		e.printStackTrace();
        }  
        
        return ret;
	}
	

	
	/**
	 * Returns "" when value or key is null or empty, and null if the Mac cannot be created or
	 * initialized. The key is encoded as UTF-8 and the value with the default charset. A 20-byte
	 * SHA-1 digest comes out as 27 URL-safe Base64 characters with no padding.
	 */
	protected static String  hmacSha1(String value, String key) {  
        if ((TextUtils.isEmpty(value)) || (TextUtils.isEmpty(key))) {  
            return "";  
        }  
        
        String result = null;
          
        try {  
            Mac mac = Mac.getInstance("HmacSHA1");  
            
            SecretKeySpec secret = new SecretKeySpec(key.getBytes("UTF-8"), mac.getAlgorithm());  
            
            mac.init(secret);  
            
            byte[] digest = mac.doFinal(value.getBytes());
            // Without NO_WRAP, Base64.encodeToString can add a line break, so newlines are
            // stripped.
            result =  Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING).replaceAll("\n", "");
        } catch (Exception e) {  
            e.printStackTrace();
        }  
        
        return result;
    }
	
	
	/**
	 * One queued download; cancel is set by cancelDownload and checked by the worker between steps
	 * and on every read.
	 */
	private static class GlassDownItem{
		public String glassId;
		public String filePath;
		public boolean cancel = false;
		public int taskNum;
	}
	
	private static class GlassDownThread extends Thread {

		@Override
		public void run() {
			 // The lock is held across each emptiness check and the final mDownThread = null, so
			 // an item that downloadGlass adds can never be left without a worker.
			 mDowloadLock.lock();
			 
			while(!mItemToDown.isEmpty()) {
				GlassDownItem item = mItemToDown.get(0);
				mItemToDown.remove(0);
			
				mCurrentDown = item;
				
				// Released for the whole network exchange so that callers can enqueue or cancel
				// while a file downloads.
				mDowloadLock.unlock();
				
				if(gGlassDownloadListener != null)
					gGlassDownloadListener.onStart(item.taskNum);
				
				// Stays 0 if an exception happens before any response, and that 0 is what onFailed
				// receives.
				int resultCode = 0;
				boolean isCompelet = false;
				try {
					String[] header = getDownParams(Uri.encode(item.glassId));
					URL url = new URL(header[0]);   
					HttpURLConnection conn = (HttpURLConnection) url.openConnection(); // 利用HttpURLConnection对象,我们可以从网络中获取网页数据.
					conn.setConnectTimeout(3000); // 设置连接超时为3秒
					conn.setRequestMethod("GET"); // 设置请求方式为GET

					conn.setRequestProperty("Accept", "application/json");
					conn.setRequestProperty("Authorization", header[1]);
		            conn.setRequestProperty("Magic", header[2]);
		            conn.setRequestProperty("Time", header[3]);
					
					resultCode = conn.getResponseCode(); // 获得服务器的响应码
					// A break out of this labelled block skips straight to conn.disconnect with
					// isCompelet still false; a cancelled item then gets no onFailed call.
					download:
					if (resultCode == HttpURLConnection.HTTP_OK||
						resultCode == HttpURLConnection.HTTP_NO_CONTENT) {
						
						//add for cancel download
	            	    if(item.cancel)
	                	    break download;

						StringBuilder response = new StringBuilder();
						InputStream inputStream = conn.getInputStream(); // 得到网络返回的输入流
						// 下面对获取到的输入流进行读取
						InputStreamReader inputStreamReader = new InputStreamReader(
								inputStream);
						BufferedReader reader = new BufferedReader(
								inputStreamReader);
						String readLine = null;
						while ((readLine = reader.readLine()) != null) {
							response.append(readLine);
						}

						String result = response.toString();
						
						//add for cancel download
	            	    if(item.cancel)
	                	    break download;
						
						if(result == null)
							break download;
						
						// A response that is not a JSON object throws ClassCastException, and a
						// missing model_url throws JSONException; both reach the outer catch and
						// end in onFailed.
						JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();

						String fileUrl = jsonObject.getString("model_url");

						//add for cancel download
	            	    if(item.cancel)
	                	    break download;

						url = new URL(fileUrl); // 装载URL
						HttpURLConnection fileConn = (HttpURLConnection) url.openConnection();

						resultCode = fileConn.getResponseCode(); // 获得服务器的响应码
						if (resultCode == HttpURLConnection.HTTP_OK) {

							FileOutputStream outputStream = new FileOutputStream(item.filePath);
							try {

							int len = 0; // 读取到的数据长度
							byte[] buf = new byte[1024]; // 用来存储每次读取到的数据

							inputStream = fileConn.getInputStream(); // 得到文件的输入流

							long fileLen = 0;
							
							String lenHeader = fileConn.getHeaderField("Content-Length");
							// -1 means the length is unknown; a non-numeric header throws and ends
							// the item as failed.
							long totalLen = lenHeader != null ? Long.parseLong(lenHeader) : -1;
							
							//add for cancel download
							while (!item.cancel) { 
								len = inputStream.read(buf);
								if(len < 0)
									break;
								
								outputStream.write(buf, 0, len); 
								fileLen += len;
								
								if(gGlassDownloadListener != null)
									gGlassDownloadListener.onProgress(item.taskNum, fileLen, totalLen);
							}
							
							outputStream.flush();
							
							outputStream.close();
							
							// Complete when the byte count matches the declared length, or when no
							// length was sent and the item was not cancelled. With totalLen 5000
							// and a cancel after 3072 bytes it is neither complete nor reported as
							// failed; with no length and 3072 bytes read to end of stream it is
							// complete.
							if(fileLen == totalLen || (totalLen < 0 && !item.cancel)) {
								isCompelet = true;
								
								if(gGlassDownloadListener != null)
									gGlassDownloadListener.onCompelet(item.taskNum);
							}
							} catch (Exception e) {
								// Closes the file before rethrowing so the handle is released; the
								// outer catch then logs the error and onFailed follows.
								outputStream.close();
								throw e;
							}

							fileConn.disconnect();
						}
					}
					
					conn.disconnect();
				}catch (Exception e) {
					e.printStackTrace();
				} 
				
				// Cancelled items end silently; every other item that did not complete is
				// reported, with the last HTTP code seen or 0.
				if(!item.cancel && !isCompelet && gGlassDownloadListener != null)
					gGlassDownloadListener.onFailed(item.taskNum, resultCode);
				
				// Reacquired before the loop test, so the lock is held when the loop exits and
				// released only after mDownThread is cleared.
				mDowloadLock.lock();
			}
			
			mDownThread = null;
			mDowloadLock.unlock();
		}
	}

	/**
	 * Every callback runs on the worker thread, not on the thread that called downloadGlass.
	 */
	public interface GlassDownloadListener {
		 public void onStart(int taskNum);
		 public void onProgress(int taskNum, long progreess, long totalLen);
		 public void onCompelet(int taskNum);
		 public void onFailed(int taskNum, long code);
	}

	/**
	 * There is a single listener for all tasks; replacing it also affects downloads already in
	 * progress.
	 */
	public static void setGlassDownloadListener(GlassDownloadListener listener) {
		gGlassDownloadListener = listener;
	}

	/**
	 * Returns the task number that the callbacks report and that cancelDownload takes. The file at
	 * fileName is opened for writing only once the file request answers 200.
	 */
	public static int downloadGlass(String glassId, String fileName) {
		int taskId = gTaskNum++;
		
		GlassDownItem item = new GlassDownItem();
		item.glassId = glassId;
		item.filePath = fileName;
		item.taskNum = taskId;
		
		mDowloadLock.lock();
		
		// Both branches enqueue the item; a worker is started only when none is running.
		if(mDownThread == null) {
			mItemToDown.add(item);
			
			mDownThread = new GlassDownThread();
			mDownThread.start();
		} else {
			mItemToDown.add(item);
		}
		
		mDowloadLock.unlock();
		
		return taskId;
	}

	/**
	 * Removes every queued item with this number and flags the current item if it matches; an
	 * unknown number changes nothing.
	 */
	public static void cancelDownload(int taskNum) {
		mDowloadLock.lock();
		
		Iterator<GlassDownItem> iterator = mItemToDown.iterator();
		while(iterator.hasNext()) {
			if(iterator.next().taskNum == taskNum)
				iterator.remove();
		}
		
		if(mCurrentDown != null && mCurrentDown.taskNum == taskNum) {
			//haven't set currentDonwITem = null
			mCurrentDown.cancel = true;
		}
		
		mDowloadLock.unlock();
	}
}
