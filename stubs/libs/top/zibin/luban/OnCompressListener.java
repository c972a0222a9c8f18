// Stand-in for Luban (top.zibin.luban.OnCompressListener): compression callbacks, called on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    /** file 为压缩后的文件，未压缩时为原文件 */
    void onSuccess(File file);

    void onError(Throwable e);
}
