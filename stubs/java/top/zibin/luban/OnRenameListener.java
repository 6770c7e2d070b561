// Stands in for Luban 1.1.8 (top.zibin:Luban, not on Maven Central): OnRenameListener, which names
// the compressed file.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
