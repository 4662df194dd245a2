/*
 * Feeds a RecyclerView from a list of Datum entries, inflating list_item_news for each row. FIELD3
 * supplies the row's text, and FIELD1 names a drawable that is looked up by name at bind time. Row
 * clicks are forwarded with the position and entry to an optional ItemClickListener. setItems
 * swaps the whole list and rebinds everything; with no list the count is zero.
 */
package com.zalvino.allnewspapers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvino.allnewspapers.R;
import com.zalvino.allnewspapers.model.Datum;
import com.zalvino.allnewspapers.viewholder.NewsViewHolder;

import java.util.List;

public class NewsPapersAdapter extends RecyclerView.Adapter {

    /**
     * Optional; clicks are ignored while it is null.
     */
    private ItemClickListener mClickListener = null;
    private List<Datum> mList = null;
    private Context mContext;

    public NewsPapersAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_news, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Datum datum = mList.get(position);
        // Every holder comes from onCreateViewHolder, so the cast holds.
        NewsViewHolder viewHolder = (NewsViewHolder) holder;
        bindMyViewHolder(viewHolder, datum, position);
    }

    private void bindMyViewHolder(NewsViewHolder viewHolder, final Datum datum, final int position) {
        viewHolder.tvListItemType.setVisibility(View.GONE);
        viewHolder.ivListItem.setVisibility(View.GONE);
        viewHolder.tvListItemType.setText(datum.getFIELD3());

        // Each FIELD1 must match a drawable name in this package, because the looked-up id is
        // passed straight to getDrawable.
        int id = mContext.getResources().getIdentifier(datum.getFIELD1(), "drawable", mContext.getPackageName());
        viewHolder.ivListItem.setImageDrawable(ContextCompat.getDrawable(mContext, id));

        viewHolder.tvListItemType.setVisibility(View.VISIBLE);
        viewHolder.ivListItem.setVisibility(View.VISIBLE);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClickListener(position, datum);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero before any setItems, so the grid stays empty.
        return mList == null ? 0 : mList.size();
    }

    public void setItems(List<Datum> items) {
        // Keeps the caller's list itself, not a copy, so clearItems empties that same list.
        mList = items;
        notifyDataSetChanged();
    }

    public List<Datum> getList() {
        return mList;
    }

    public void clearItems() {
        if (mList != null) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClickListener(int position, Datum datum);
    }
}
