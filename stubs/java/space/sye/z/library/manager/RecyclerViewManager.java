// Stand-in for RecyclerViewManager (com.github.Syehunter:RecyclerViewManager 0.1.6.x), not served by
// Maven Central: the entry point that wraps an adapter for a RefreshRecyclerView.
package space.sye.z.library.manager;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewManager {
    public static RefreshRecyclerAdapterManager with(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        return new RefreshRecyclerAdapterManager(adapter, layoutManager);
    }
}
