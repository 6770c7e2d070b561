// Stand-in for RecyclerViewManager (com.github.Syehunter:RecyclerViewManager 0.1.6.x), not served by
// Maven Central: BOTTOM = load more at the end, no pull-down refresh.
package space.sye.z.library.manager;

public enum RecyclerMode {
    BOTTOM
}
