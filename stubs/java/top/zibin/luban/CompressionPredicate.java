// Stands in for Luban 1.1.8 (top.zibin:Luban, not on Maven Central): CompressionPredicate, which
// says whether the picture at a path is to be compressed at all.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
