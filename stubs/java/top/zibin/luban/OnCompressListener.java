// Stands in for Luban 1.1.8 (top.zibin:Luban, not on Maven Central): OnCompressListener.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
