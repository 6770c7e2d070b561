// Stand-in for RecyclerViewManager (com.github.Syehunter:RecyclerViewManager 0.1.6.x), not served by
// Maven Central: called when the list is scrolled to its end.
package space.sye.z.library.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
