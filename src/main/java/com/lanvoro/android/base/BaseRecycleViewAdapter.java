/*
 * Base RecyclerView adapter that lays out an optional header at position 0, then the data items,
 * then one footer right after the last item while load-more is enabled. getItemViewType maps each
 * position to HEADER, FOOTER or the default type, and onCreateViewHolder builds the matching
 * holder. onBindViewHolder passes content rows to the subclass's convert with the header offset
 * removed. Binding the footer fires the load-more listener, and setLayoutManager installs a span
 * lookup so grid headers and footers fill a whole row.
 */
package com.lanvoro.android.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvoro.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单类型加头部加尾部
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes for the header and footer rows; they only need to differ from the default
     * type 0 that content rows get from the superclass.
     */
    protected static final int HEADER = 273;
    protected static final int FOOTER = 819;

    public interface OnItemClickListener {
        void onItemClick(View view, int Position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    protected Context context;
    protected List<T> data;
    protected int itemLayoutId;
    /**
     * The header is supplied by the caller; the footer is inflated from view_loading the first
     * time it is needed and then reused.
     */
    private View headerView;
    private View footerView;
    private OnItemClickListener onItemClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * When false, getItemCount leaves out the footer slot, so the footer is never bound and
     * onLoadMore never fires.
     */
    private boolean enableLoadMore = true;

    /**
     * Held only so setupGridSpanSize can tell whether the list is a grid.
     */
    private RecyclerView.LayoutManager layoutManager;


    public BaseRecycleViewAdapter(Context context, int itemLayoutId, List<T> data) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        // The constructor copies the given list, so later changes to the caller's list are not
        // seen; null becomes an empty list.
        this.data = data == null ? new ArrayList<T>() : new ArrayList<>(data);
    }

    protected View inflateView(int layoutId, ViewGroup parent){
        // attachToRoot is false so the parent's layout params apply while RecyclerView adds the
        // view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * 让网格上的头部 和底部占据整行
     */
    public void setupGridSpanSize(){
        // Only GridLayoutManager is handled here; a staggered grid gets its full-span footer in
        // onBindViewHolder instead.
        if(layoutManager != null && layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Reads headerView and data on every call, so a header set later is still
                    // honoured. Example: span count 3, a header and 5 items give span 3 at
                    // position 0, 1 at positions 1 to 5, and 3 at footer position 6.
                    int spanSize = 1;
                    if(headerView == null){
                        if(position == data.size() + getHeaderViewCount()){
                            spanSize = gridLayoutManager.getSpanCount();
                        }
                    }else{
                        if(position == 0
                                || position == data.size() + getHeaderViewCount()){
                            spanSize = gridLayoutManager.getSpanCount();
                        }
                    }
                    return spanSize;
                }
            });
        }
    }

    /**
     * Must be given the RecyclerView's layout manager for grid span handling to take effect,
     * because the adapter never reads it from the RecyclerView.
     */
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        setupGridSpanSize();
    }

    public void setHeaderView(View headerView){
        // A null header is rejected, so once a header is set it cannot be removed.
        if(headerView == null){
            throw new RuntimeException("header is null");
        }
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract void convert(BaseViewHolder holder, T item);

    public void setData(List<T> data){
        // Stores the list itself rather than a copy, unlike the constructor.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enableLoadMore){
        this.enableLoadMore = enableLoadMore;
        notifyDataSetChanged();
    }

    public int getHeaderViewCount(){
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: a header, 4 items and load-more on give 6 rows: the header at 0, items at 1 to
        // 4, and the footer at 5.
        return getHeaderViewCount() + data.size()
                + (enableLoadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if(headerView != null && position == 0
                ){
            return HEADER;
        }
        // Checked after the header test; with no header and no data, position 0 is the footer.
        if(position == data.size() + getHeaderViewCount()){
            return FOOTER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ContentViewHolder){
            BaseViewHolder vh = (BaseViewHolder) holder;
            // Subtracts the header offset to turn the adapter position into a data index.
            convert(vh, data.get(position - getHeaderViewCount()));
            if(onItemClickListener != null){
               vh.convertView.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // Reports the adapter position, which includes the header: with a header,
                       // the first item arrives as 1.
                       onItemClickListener.onItemClick(v, position);
                   }
               });
            }
        }else if(holder instanceof FooterViewHolder){
            if(enableLoadMore && onLoadMoreListener != null){
                // Runs each time the footer row is bound, such as when it scrolls into view or
                // after notifyDataSetChanged.
                onLoadMoreListener.onLoadMore();
                // Full span is set only on this load-more path, so the footer fills the row in a
                // staggered grid.
                if(holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                    layoutParams.setFullSpan(true);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == HEADER){
            return new HeadViewHolder(headerView);
        }else if(viewType == FOOTER){
            if(footerView == null){
                footerView = inflateView(R.layout.view_loading, parent);
            }
            return new FooterViewHolder(footerView);
        }else{
            return new ContentViewHolder(inflateView(itemLayoutId, parent));
        }
    }

    /**
     * onBindViewHolder tells rows apart by these holder classes, not by view type.
     */
    public static class ContentViewHolder extends BaseViewHolder{

        public ContentViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }

    public static class HeadViewHolder extends BaseViewHolder{

        public HeadViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }

    public static class FooterViewHolder extends BaseViewHolder{

        public FooterViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }


}
