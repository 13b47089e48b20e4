/*
 * Copies bundled assets out to the filesystem. `copyAssetFile` streams one asset to one output
 * file. `copyAssetDir` lists a single asset directory level and hands each entry to
 * `copyAssetFile`. `copyAssetWithChildDir` checks the overwrite rule once and then lets
 * `copyFilesFassets` walk nested directories recursively. I/O errors are printed and swallowed, so
 * callers get no signal that a copy failed.
 */
package mivero.com.commonutils.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsHelper {
    /**
     * 拷贝指定的asset文件从assets目录拷贝到指定目录下
     *
     * @param context   android Context
     * @param assetFile asset的相对路径
     * @param output    输出的文件保存路径
     * @param overWrite 是否覆盖已存在的文件
     */
    public static void copyAssetFile(Context context, String assetFile, String output, boolean overWrite) {
        File file = new File(output);
        // With `overWrite` true an existing file is opened by `FileOutputStream`, which truncates
        // it and writes it fresh.
        if (file.exists() && !overWrite) {
            return;
        }
        AssetManager assetsManager = context.getAssets();
        InputStream is = null;
        OutputStream os = null;
        try {
            is = assetsManager.open(assetFile);
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead;
            // `read` returns -1 at end of stream. Writing only `bytesRead` bytes keeps a final
            // short chunk (say 300 of 1024) from being padded with stale buffer data.
            while ((bytesRead = is.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try so that a failure closing the input still lets
            // the output be closed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 拷贝整个资源文件夹到指定的目录下
     * 注意：结构如果是多层的，请使用copyAssetWithChildDir
     * @param context  android Context
     * @param assetDir asset文件夹的相对路径
     * @param outDir   保存的文件夹路径
     * @param overWrite 是否覆盖已存在的文件
     */
    public static void copyAssetDir(Context context, String assetDir, String outDir, boolean overWrite) {
        File file = new File(outDir);
        // The check applies to the directory as a whole: if it exists and `overWrite` is false,
        // files missing inside it are not copied either.
        if (file.exists() && !overWrite) {
            return;
        }
        file.mkdirs();
        AssetManager assetsManager = context.getAssets();
        try {
            String files[] = assetsManager.list(assetDir);
            // Every entry is treated as a file. A subdirectory entry makes `open` fail inside
            // `copyAssetFile`, which reports the error, and the loop moves on.
            for (String str : files) {
                String assetFile = assetDir + "/" + str;
                String output = outDir + "/" + str;
                copyAssetFile(context, assetFile, output, overWrite);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void copyAssetWithChildDir(Context context,String src,String targetDir,boolean overWrite){
        File file = new File(targetDir);
        // Only the top target is checked; once copying starts, `copyFilesFassets` overwrites
        // anything already there.
        if(file.exists()&&!overWrite){
            return ;
        }
        copyFilesFassets(context,src,targetDir);
    }


    /**
     * 从assets目录中复制整个文件夹内容
     * @param  context  Context
     * @param  oldPath  String  assets内的相对路径  如：aa
     * @param  newPath  String  复制后路径  如：xx:/bb/cc
     */
    public static void copyFilesFassets(Context context,String oldPath,String newPath) {
        try {
            String fileNames[] = context.getAssets().list(oldPath);//获取assets目录下的所有文件及目录名
            // `list` returns no names for a plain file, which is how a file is told apart from a
            // directory. An empty or missing asset directory also lands in the file branch, and
            // `open` then fails.
            if (fileNames.length > 0) {//如果是目录
                new File(newPath).mkdirs();//拷贝到新的地方
                for (String fileName : fileNames) {
                    // Recursion depth follows asset nesting: `aa/b/c.txt` is copied to
                    // `newPath/b/c.txt`.
                    copyFilesFassets(context,oldPath + "/" + fileName,newPath+"/"+fileName);
                }
            } else {//如果是文件
                InputStream is = context.getAssets().open(oldPath);
                FileOutputStream fos = new FileOutputStream(new File(newPath));
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while((byteCount=is.read(buffer))!=-1) {//循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                }
                fos.flush();//刷新缓冲区
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            // Each recursive call catches its own errors, so a failed file stops only that entry
            // and its siblings are still copied.
            e.printStackTrace();
        }
    }
}
