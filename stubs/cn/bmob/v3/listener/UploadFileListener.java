// Stand-in for Bmob's single-file upload listener cn.bmob.v3.listener.UploadFileListener.
package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

public abstract class UploadFileListener {
    public abstract void done(BmobException e);

    public void onProgress(Integer value) {
    }
}
