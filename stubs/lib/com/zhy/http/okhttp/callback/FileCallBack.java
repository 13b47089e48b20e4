/* Stand-in for the OkHttp helper library (not served): writes the response body into
 * destFileDir/destFileName (creating the directory) and hands on that File. The body goes to a
 * temporary file of its own first, so a failed download leaves no partial file under the final
 * name and two downloads of the same file at once don't share one; the finished one replaces the
 * target in one move. */
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create directory " + dir);
        }
        File target = new File(dir, destFileName);
        File part = File.createTempFile(destFileName + ".", ".part", dir);
        boolean done = false;
        try {
            InputStream in = response.body().byteStream();
            try {
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            Files.move(part.toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE);
            done = true;
            return target;
        } finally {
            if (!done) {
                part.delete();
            }
        }
    }
}
