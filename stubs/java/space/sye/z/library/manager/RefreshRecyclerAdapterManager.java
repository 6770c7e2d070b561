// Stand-in for RecyclerViewManager (com.github.Syehunter:RecyclerViewManager 0.1.6.x), not served by
// Maven Central: collects headers, mode and listeners, then puts them into a RefreshRecyclerView.
package space.sye.z.library.manager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import space.sye.z.library.RefreshRecyclerView;
import space.sye.z.library.adapter.RefreshRecyclerViewAdapter;
import space.sye.z.library.listener.OnLoadMoreListener;

/**
 * Wraps the adapter when built and makes each header span a whole row in a GridLayoutManager.
 * into() then hands the adapter and layout manager to the view, and passes on the load-more
 * listener only in BOTTOM mode.
 */
public class RefreshRecyclerAdapterManager {
    private final RefreshRecyclerViewAdapter mAdapter;
    private final RecyclerView.LayoutManager mLayoutManager;
    private RecyclerMode mode;
    private OnLoadMoreListener mOnLoadMoreListener;

    public RefreshRecyclerAdapterManager(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        mAdapter = new RefreshRecyclerViewAdapter(adapter);
        mLayoutManager = layoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            // Headers fill the whole row of a grid.
            final int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mAdapter.isHeader(position) ? spanCount : 1;
                }
            });
        }
    }

    public RefreshRecyclerAdapterManager addHeaderView(View v) {
        mAdapter.addHeaderView(v);
        return this;
    }

    public RefreshRecyclerAdapterManager setMode(RecyclerMode mode) {
        this.mode = mode;
        return this;
    }

    public RefreshRecyclerAdapterManager setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
        return this;
    }

    public RefreshRecyclerAdapterManager setOnItemClickListener(RefreshRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        mAdapter.setOnItemClickListener(onItemClickListener);
        return this;
    }

    public void into(RefreshRecyclerView recyclerView, Context context) {
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        if (RecyclerMode.BOTTOM == mode) {
            recyclerView.setOnLoadMoreListener(mOnLoadMoreListener);
        }
    }
}
