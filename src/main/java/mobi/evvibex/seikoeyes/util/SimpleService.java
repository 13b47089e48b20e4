/*
 * Downloads the welcome/guide images in the background. Each start asks the backend for the
 * welcome image list (welcome/getWelcomeImgList, as WelcomeAct does) and saves the first four
 * images as img_one.jpg ... img_four.jpg under App.getSDPath(), where WelcomeAct and GuideAct look
 * for them. Each file is written under a temporary name and renamed when complete, so a reader
 * never sees half an image. The service stops itself when the downloads of that start are done.
 */
package mobi.evvibex.seikoeyes.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import mobi.evvibex.seikoeyes.app.App;
import mobi.evvibex.seikoeyes.entity.BaseResponseEntity;
import mobi.evvibex.seikoeyes.entity.GuideData;
import mobi.evvibex.seikoeyes.http.APIFactory;
import mobi.evvibex.seikoeyes.http.OKHttpFactory;
import mobi.evvibex.seikoeyes.http.RetrofitFactory;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimpleService extends Service {

    private static final String TAG = "SimpleService";
    /**
     * The array length caps how many URLs are taken, and URL i is always saved under name i, so
     * the second image from the server always becomes img_two.jpg.
     */
    private static final String[] IMAGE_NAMES = {"img_one.jpg", "img_two.jpg", "img_three.jpg", "img_four.jpg"};

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // The request is queued and the method returns straight away; startId is captured so each
        // path stops only the start that began it.
        RetrofitFactory.INSTANCE.getRetrofit().create(APIFactory.class)
                .getWelcomeImgList("1")
                .enqueue(new Callback<BaseResponseEntity<List<GuideData>>>() {
                    @Override
                    public void onResponse(Call<BaseResponseEntity<List<GuideData>>> call, Response<BaseResponseEntity<List<GuideData>>> response) {
                        // A missing body or an unsuccessful result stops the service without
                        // touching any file already on disk.
                        if (response.body() != null && response.body().isSuccessful()) {
                            final List<String> urls = new ArrayList<>();
                            for (GuideData guideData : response.body().data) {
                                // With fewer than four entries, only that many files are
                                // rewritten; files for the higher names keep their earlier
                                // content.
                                if (urls.size() == IMAGE_NAMES.length) {
                                    break;
                                }
                                urls.add(guideData.getcImgUrl());
                            }
                            // download() blocks on the network and on file writes, so the loop
                            // runs on its own thread rather than in the Retrofit callback.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < urls.size(); i++) {
                                        download(urls.get(i), new File(App.getSDPath(), IMAGE_NAMES[i]));
                                    }
                                    // Runs after every download has returned, whether or not it
                                    // succeeded; download() logs its failures and does not throw
                                    // them.
                                    stopSelf(startId);
                                }
                            }).start();
                        } else {
                            stopSelf(startId);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseEntity<List<GuideData>>> call, Throwable t) {
                        Log.e(TAG, "getWelcomeImgList", t);
                        stopSelf(startId);
                    }
                });
        // If the process is killed, the system does not restart the service; the next explicit
        // start fetches the list again.
        return START_NOT_STICKY;
    }

    /**
     * 下载图片到 file
     */
    private void download(String url, File file) {
        // The temporary file sits beside the target, for example img_one.jpg.tmp, so the rename
        // stays within one directory.
        File temp = new File(file.getPath() + ".tmp");
        okhttp3.Response response = null;
        OutputStream out = null;
        try {
            response = OKHttpFactory.INSTANCE.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // On an HTTP error or a missing body, the finally block still closes the response and
            // removes any leftover temporary file.
            if (!response.isSuccessful() || body == null) {
                Log.e(TAG, "download " + url + ": " + response.code());
                return;
            }
            InputStream in = body.byteStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Closing before the rename puts every byte into the temporary file first; setting out
            // to null stops the finally block from closing it a second time.
            out.close();
            out = null;
            if (!temp.renameTo(file)) {
                Log.e(TAG, "rename " + temp + " failed");
            }
        } catch (IOException | IllegalArgumentException e) {
            // A malformed URL makes Request.Builder.url throw IllegalArgumentException, so one bad
            // entry is logged and the remaining images still download.
            Log.e(TAG, "download " + url, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (response != null) {
                response.close();
            }
            // After a successful rename the temporary path no longer exists and nothing is
            // deleted; after a failure this removes the partial file.
            temp.delete();
        }
    }
}
