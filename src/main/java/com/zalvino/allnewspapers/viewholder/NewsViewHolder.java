/*
 * Caches one list item's card, image and type label so an adapter can fill rows without repeated
 * view lookups.
 */
package com.zalvino.allnewspapers.viewholder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvino.allnewspapers.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvListItemType)
    public TextView tvListItemType;

    @BindView(R.id.cardViewSearchResult)
    public CardView cardViewSearchResult;

    @BindView(R.id.ivListItem)
    public ImageView ivListItem;

    public NewsViewHolder(View itemView) {
        super(itemView);
        // Fills the annotated public fields from itemView; each id must exist in the row layout or
        // binding fails.
        ButterKnife.bind(this, itemView);
    }
}
