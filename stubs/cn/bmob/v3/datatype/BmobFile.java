// Stand-in for Bmob's cloud file cn.bmob.v3.datatype.BmobFile: an upload copies the file into
// "bmob" under the app's files folder and answers its file URL; callbacks come on the main thread.
// An empty batch reports error 9008 (no file chosen).
package cn.bmob.v3.datatype;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UploadBatchListener;
import cn.bmob.v3.listener.UploadFileListener;

public class BmobFile {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final File local;
    private String url = "";

    public BmobFile(File file) {
        local = file;
    }

    public String getFileUrl() {
        return url;
    }

    public void uploadblock(final UploadFileListener listener) {
        BmobException error = null;
        try {
            store();
        } catch (IOException e) {
            error = new BmobException(-1, e.toString());
        }
        final BmobException result = error;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.done(result);
            }
        });
    }

    public static void uploadBatch(String[] paths, final UploadBatchListener listener) {
        final List<BmobFile> files = new ArrayList<BmobFile>();
        final List<String> urls = new ArrayList<String>();
        String error = paths.length == 0 ? "no file chosen" : null;
        try {
            for (String path : paths) {
                BmobFile file = new BmobFile(new File(path));
                file.store();
                files.add(file);
                urls.add(file.url);
            }
        } catch (IOException e) {
            error = e.toString();
        }
        final String message = error;
        final int code = paths.length == 0 ? 9008 : -1;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (message != null) {
                    listener.onError(code, message);
                } else {
                    listener.onSuccess(files, urls);
                }
            }
        });
    }

    private void store() throws IOException {
        File dir = new File(Bmob.getContext().getFilesDir(), "bmob");
        dir.mkdirs();
        File copy = new File(dir, UUID.randomUUID() + "-" + local.getName());
        InputStream in = new FileInputStream(local);
        OutputStream out = new FileOutputStream(copy);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        url = Uri.fromFile(copy).toString();
    }
}
