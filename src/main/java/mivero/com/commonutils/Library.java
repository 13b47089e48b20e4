/*
 * Prepares the app's private files directory for the two native libraries loaded when the class is
 * first used. `init` compares the data versions stored in SharedPreferences with the versions
 * shipped in the app's resources and assets. When they differ, it copies the bundled data into the
 * files directory and records the new version. This way each shipped version is copied once rather
 * than on every launch. It then passes the resulting paths to the native side, can install a crash
 * handler and logger, and always clears the `gst` directory.
 */
package mivero.com.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import mivero.com.commonutils.util.AssetsHelper;
import mivero.com.commonutils.util.FileUtil;
import mivero.com.commonutils.util.Logger;
import mivero.com.commonutils.util.NetworkLib;
import mivero.com.commonutils.util.UEHandler;

public class Library {

    public static final String GLASS_MODEL_RES_DIR = "common";
    private static final String SVR_MODEL = "sms";
    private static final String GLASS_MODEL_UPZIP = "gst";

    private static int SVR_RESOURCE_VERSION = 3;
    private static int GLASS_MODEL_RES_VERSION = 5;

    static {
        // Loading in the static initializer means both libraries are in place before
        // `setCommonRes` or `setSVRPath` can run.
        System.loadLibrary("cryp_util");
        System.loadLibrary("jni_common");
    }

    /**
     * 初始化加密包 保证在application中初始化
     */
    public static void init(Context context, String packageName, String ac) {
        // Same as the four-argument form with `canLog` set to true.
        init(context, packageName, ac, true);
    }

    /**
     * 初始化加密包 保证在application中初始化
     */
    public static void init(Context context, String packageName, String ac, boolean canLog) {
        String filePath = context.getFilesDir().getAbsolutePath();
        NetworkLib.setPackageFileDir(filePath);
        NetworkLib.setClientInfo(context, packageName, ac);
        SharedPreferences sharedPreferences = context.getSharedPreferences("common_glass_libray", Context.MODE_PRIVATE);
        // Defaults to 0 when nothing has been stored yet. If the shipped version is 4 and 3 is
        // stored, the file is recopied and 4 is stored; on the next launch they match and copying
        // is skipped.
        int glassVersion = sharedPreferences.getInt("glassResVersion",0);
        GLASS_MODEL_RES_VERSION = context.getResources().getInteger(R.integer.mivero_common_version);
        if(glassVersion!=GLASS_MODEL_RES_VERSION){
            AssetsHelper.copyAssetFile(context,"common.res",context.getFilesDir()+"/common.res",true);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("glassResVersion",GLASS_MODEL_RES_VERSION);
            editor.apply();
        }
        // The native side receives this path on every launch, whether or not a copy happened.
        setCommonRes(context.getFilesDir()+"/common.res");
        String modelPath = filePath +  "/" + SVR_MODEL;

        // process svr model resource data
        int version = sharedPreferences.getInt("svr_resource_version", 0);
        // Becomes 0 when `model.prop` can't be read, which matches the default and skips the copy
        // on a fresh install.
        SVR_RESOURCE_VERSION = getSvrResourceVersion(context);
        if (version != SVR_RESOURCE_VERSION) {
            AssetsHelper.copyAssetDir(context, SVR_MODEL, modelPath, true);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("svr_resource_version", SVR_RESOURCE_VERSION);
            editor.apply();
        }
        // Like `setCommonRes`, this call runs on every `init`, whether or not the copy happened.
        setSVRPath(modelPath);
        if (canLog) {
            Thread.setDefaultUncaughtExceptionHandler(new UEHandler(context.getApplicationContext()));
            Logger.initLog(true, FileUtil.getPathByType(context, 4));
        }
        // Runs on every call, so nothing under `gst` survives a new `init`.
        File file = new File(getGstUnzipDir(context));
        FileUtil.deleteFile(file);
    }

    public static String getGstUnzipDir(Context context){
        // With a files directory of `/data/app/files` this gives `/data/app/files/gst`.
        return context.getFilesDir() + File.separator + GLASS_MODEL_UPZIP;
    }

    /**
     * Reads `model_version` from the bundled `sms/model.prop` and returns 0 when that file can't
     * be opened or read.
     */
    private static int getSvrResourceVersion(Context context) {
        AssetManager assets = context.getAssets();
        int svrVersion = 0;
        try (InputStream prop = assets.open(SVR_MODEL + "/model.prop")) {
            Properties properties = new Properties();
            properties.load(prop);
            svrVersion = Integer.parseInt(properties.getProperty("model_version"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return svrVersion;
    }

    private native static void setCommonRes(String ress);

    private native static void setSVRPath(String path);
}
