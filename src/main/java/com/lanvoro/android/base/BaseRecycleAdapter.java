/*
 * Adapter positions run as an optional header row (one LinearLayout holding every header view),
 * then the data rows, then the empty view when the data is empty or else a loading ProgressBar row
 * when paging allows it. getItemCount and getItemViewType work this layout out from mData, the
 * header, the empty view and the paging flags. onCreateViewHolder builds the holders and
 * subclasses fill data rows in convert. Binding the loading row asks the listener for the next
 * page once, until addData, setNewData or setLoadMoreEnabled clears mLoadingMoreEnable.
 */
package com.lanvoro.android.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of one row layout with header views, an empty view and paged loading: when the
 * last row shows and more pages are expected, a loading row asks the OnLoadMoreListener for more.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * These are the view types of the three non-data rows; getDefItemViewType must return other
     * values for data rows.
     */
    protected static final int HEADER_VIEW = 0x00000111;
    protected static final int LOADING_VIEW = 0x00000222;
    protected static final int EMPTY_VIEW = 0x00000555;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecycleAdapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Click on a view inside a row: tells the OnItemChildClickListener the row's data index. */
    public class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Walks up from the clicked view to the RecyclerView's direct child, the row's root,
            // because getChildAdapterPosition accepts only direct children.
            View child = v;
            ViewParent parent = v.getParent();
            while (parent instanceof View && !(parent instanceof RecyclerView)) {
                child = (View) parent;
                parent = parent.getParent();
            }
            // If no RecyclerView is found above the view, the loop stops at a parent that is not a
            // View and nothing is reported.
            if (mChildClickListener != null && parent instanceof RecyclerView) {
                // Subtracting the header row gives the data index; with a header, adapter position
                // 3 becomes mData index 2.
                int position = ((RecyclerView) parent).getChildAdapterPosition(child) - getHeaderLayoutCount();
                mChildClickListener.onItemChildClick(BaseRecycleAdapter.this, v, position);
            }
        }
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private LinearLayout mHeaderLayout;
    private View mEmptyView;
    /**
     * -1 means openLoadMore was never called, which keeps isLoadMore false.
     */
    private int pageSize = -1;
    /**
     * Whether another page is expected.
     */
    private boolean mNextLoadEnable;
    /**
     * True while a page asked for by the loading row is awaited, so rebinding that row does not
     * ask again.
     */
    private boolean mLoadingMoreEnable;
    private OnLoadMoreListener mLoadMoreListener;
    private OnItemClickListener mItemClickListener;
    private OnItemChildClickListener mChildClickListener;

    public BaseRecycleAdapter(int layoutResId, List<T> data) {
        // A null list becomes an empty one so that the size and isEmpty checks never meet null.
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** Replaces the rows; further pages are asked for again. */
    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // Paging starts again only if a load listener is set.
        mNextLoadEnable = mLoadMoreListener != null;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    /** setNewData, under the name the old version's screens call. */
    public void setData(List<T> data) {
        setNewData(data);
    }

    /** Appends a loaded page; hasMore tells whether another page is to be asked for. */
    public void addData(List<T> data, boolean hasMore) {
        if (data != null) {
            mData.addAll(data);
        }
        // With hasMore false, the loading row disappears at the refresh below.
        mNextLoadEnable = hasMore;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Comparing counts catches removals that also toggle a special row: with pageSize 5 and 5
        // items the count is 6 (loading row included); after a removal 4 rows are fewer than a
        // page, the loading row goes and the count is 4, not 5, so a full refresh runs.
        int oldCount = getItemCount();
        mData.remove(position);
        if (getItemCount() == oldCount - 1) {
            // The adapter position is the data index plus the header row.
            notifyItemRemoved(position + getHeaderLayoutCount());
        } else {
            notifyDataSetChanged();
        }
    }

    /** Pages hold pageSize rows; a shorter list has no further page. */
    public void openLoadMore(int pageSize, boolean enable) {
        // There is no notify here, so the loading row appears or hides only at the next refresh.
        this.pageSize = pageSize;
        mNextLoadEnable = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mNextLoadEnable = enable;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        // Every header view goes into this one LinearLayout, so all headers together take a single
        // adapter position.
        if (mHeaderLayout == null) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mLoadMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mChildClickListener = listener;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean isLoadMore() {
        // Paging must be on, a listener set and at least one full page held: with pageSize 10, 7
        // rows give no loading row and 10 rows give one.
        return mNextLoadEnable && pageSize != -1 && mLoadMoreListener != null && mData.size() >= pageSize;
    }

    private boolean showEmpty() {
        return mData.isEmpty() && mEmptyView != null;
    }

    @Override
    public int getItemCount() {
        // With a header, 3 data rows and a loading row, the count is 1 + 3 + 0 + 1 = 5.
        return getHeaderLayoutCount() + mData.size() + (showEmpty() ? 1 : 0) + (isLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        // Any position past the data is the empty view while it shows, otherwise the loading row.
        return showEmpty() ? EMPTY_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context and inflater come from the parent here, so they stay null until the first
        // holder is created; onCreateDefViewHolder relies on them.
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                // The header layout and the empty view are single instances reused by every new
                // holder; a view can have only one parent, so it is first removed from the old
                // one.
                detach(mHeaderLayout);
                return new BaseViewHolder(mContext, mHeaderLayout);
            case EMPTY_VIEW:
                detach(mEmptyView);
                return new BaseViewHolder(mContext, mEmptyView);
            case LOADING_VIEW:
                // Each loading holder gets its own new ProgressBar.
                return new BaseViewHolder(mContext, new ProgressBar(mContext));
            default:
                final BaseViewHolder holder = onCreateDefViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            // The header row is subtracted as in ClickListener, so the listener
                            // receives the data index.
                            mItemClickListener.onItemClick(v, holder.getLayoutPosition() - getHeaderLayoutCount());
                        }
                    }
                });
                return holder;
        }
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(mContext, mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                // The flag is set before the call, so a rebind while the page loads does not ask
                // again; the listener is non-null here because isLoadMore requires it for this row
                // to exist.
                if (!mLoadingMoreEnable) {
                    mLoadingMoreEnable = true;
                    mLoadMoreListener.onLoadMoreRequested();
                }
                break;
            default:
                // The header row is subtracted to index mData.
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
        }
    }
}
