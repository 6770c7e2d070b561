/*
 * Adds a load-more footer row to a RecyclerView by wrapping the set adapter in FooterAdapter,
 * which reports one extra item at the end. A state value (pull, loading or end) decides what the
 * footer shows. setLoading arms a one-shot trigger, and checkLoadMore fires the listener once the
 * footer is actually visible on screen. Visibility is checked once after setLoading and on every
 * scroll in the window's view tree, which also covers an enclosing ScrollView.
 */
package com.valdetix.zmd.refresh;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 带加载更多脚布局的RecyclerView。
 * setLoading()：还有下一页，脚布局显示加载中，脚布局露出（已露出或滑到）时回调一次onLoadMore；
 * setEnd(text)：没有更多，脚布局显示text。
 */
public class RecyclerViewWithFooter extends RecyclerView {

    // 状态值同LoadingFooter.updateState
    private static final int STATE_END = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_PULL = 4;
    /**
     * The footer's view type. It must not collide with any type the inner adapter returns.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    /**
     * Lets callers write RecyclerViewWithFooter.OnLoadMoreListener. It adds nothing, and the
     * setter accepts the base interface.
     */
    public interface OnLoadMoreListener extends com.valdetix.zmd.refresh.OnLoadMoreListener {
    }

    private final LoadMoreFooter footer = new LoadingFooter();
    private final FooterAdapter footerAdapter = new FooterAdapter();
    private com.valdetix.zmd.refresh.OnLoadMoreListener onLoadMoreListener;
    /**
     * Starts in STATE_PULL, so the listener is never called before setLoading.
     */
    private int state = STATE_PULL;
    /**
     * One-shot guard. It is set when the listener fires and cleared only by setLoading, so
     * repeated scrolls during one request call onLoadMore at most once.
     */
    private boolean loadMoreCalled;
    /**
     * Root view of the most recently created footer. It is null until the footer is first created,
     * and until then updateFooter and checkLoadMore do nothing.
     */
    private View footerView;
    /**
     * Kept in a field so the exact same instance can be removed on detach.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = this::checkLoadMore;

    /**
     * The super constructor may already install a layout manager from XML attributes. Only when
     * none is set is a vertical LinearLayoutManager installed.
     */
    public RecyclerViewWithFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 默认竖向列表，网格页面自己再设置
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }

    public void setOnLoadMoreListener(com.valdetix.zmd.refresh.OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setLoading() {
        state = STATE_LOADING;
        loadMoreCalled = false;
        updateFooter();
        // 页面太短时脚布局已露出，不会再滚动：布局后检查一次
        post(this::checkLoadMore);
    }

    /**
     * The text is stored before the state changes so updateFooter renders it. Once the state
     * leaves loading, checkLoadMore stops firing until setLoading runs again.
     */
    public void setEnd(CharSequence endText) {
        footer.endText = endText;
        state = STATE_END;
        updateFooter();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The inner adapter is recorded before the wrapper is handed to RecyclerView, so the
        // wrapper's counts are valid when they are first queried. A null adapter clears the list
        // instead of being wrapped.
        footerAdapter.setInner(adapter);
        super.setAdapter(adapter == null ? null : footerAdapter);
        // Also called from setLayoutManager, because the adapter and a grid manager can be set in
        // either order.
        spanFooter();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        spanFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    /**
     * setLoading或本列表、外层ScrollView滚动后：脚布局露出且还有下一页时加载
     */
    private void checkLoadMore() {
        // getGlobalVisibleRect is true when any part of the footer is on screen. The attached
        // check skips a footer view that is no longer in the window.
        if (state == STATE_LOADING && !loadMoreCalled && onLoadMoreListener != null && footerView != null
                && footerView.isAttachedToWindow() && footerView.getGlobalVisibleRect(new Rect())) {
            loadMoreCalled = true;
            onLoadMoreListener.onLoadMore();
        }
    }

    private void updateFooter() {
        if (footerView != null) {
            footer.updateState(footerView, state);
        }
    }

    // 网格布局时脚布局占满一行
    private void spanFooter() {
        // Wraps the previous SpanSizeLookup so the inner sizes are kept. For example, with span
        // count 2 and 5 inner items, position 5 is the footer and takes 2 spans.
        if (getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) getLayoutManager();
            final GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return footerAdapter.isFooter(position) ? manager.getSpanCount() : lookup.getSpanSize(position);
                }
            });
        }
    }

    private class FooterAdapter extends Adapter<ViewHolder> {
        private Adapter<ViewHolder> inner;
        /**
         * Every inner change is forwarded as a full refresh, which also rebinds the footer after
         * its position moves.
         */
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        @SuppressWarnings("unchecked")
        void setInner(Adapter adapter) {
            if (inner != null) {
                inner.unregisterAdapterDataObserver(observer);
            }
            inner = adapter;
            if (inner != null) {
                inner.registerAdapterDataObserver(observer);
            }
        }

        boolean isFooter(int position) {
            // The footer's index equals the inner count. With 10 items, positions 0 to 9 are inner
            // and 10 is the footer.
            return position == inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? TYPE_FOOTER : inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                // The view is remembered so that visibility checks and state updates can reach it.
                footerView = footer.createView(parent);
                return new ViewHolder(footerView) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isFooter(position)) {
                // Staggered layouts have no span lookup, so the footer's layout params are set to
                // full span here.
                if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                }
                // Reapplies the current state on every bind.
                footer.updateState(holder.itemView, state);
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
