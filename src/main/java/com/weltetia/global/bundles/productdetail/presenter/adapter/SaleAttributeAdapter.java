/*
 * Shows sale attributes as RecyclerView cells, each with a name and a value text from one entity.
 * A cell's width is fixed when its holder is created, starting from the screen width minus 24dp.
 * With fewer than four entities, three cells fill the row; otherwise 3.5 cells fit, so part of the
 * next cell shows. The list is kept by reference and read on each count and bind.
 */
package com.weltetia.global.bundles.productdetail.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.productdetail.core.entitys.PDSaleAttributesEntity;
import com.weltetia.global.bundles.productdetail.feature.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SaleAttributeAdapter extends RecyclerView.Adapter<SaleAttributeAdapter.SaleAttributeViewHolder> {

    private Context context;
    private List<PDSaleAttributesEntity> entities;

    public SaleAttributeAdapter(Context context, List<PDSaleAttributesEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items, so no holder is created or bound.
        return entities != null ? entities.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull SaleAttributeViewHolder holder, int position) {
        SaleAttributeViewHolder viewHolder = holder;
        if(entities != null) {
            PDSaleAttributesEntity entity = entities.get(position);
            if(entity != null) {
                viewHolder.nameView.setText(entity.saleAttrName);
                viewHolder.valueView.setText(entity.saleAttrValue);
            } else {
                // A null entry clears whatever the recycled holder was last bound to.
                viewHolder.nameView.setText(null);
                viewHolder.valueView.setText(null);
            }
        }
    }

    @NonNull
    @NotNull
    @Override
    public SaleAttributeViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.g, parent, false);
        SaleAttributeViewHolder holder = new SaleAttributeViewHolder(view);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The list size at creation time sets the width, so existing holders keep their width if
        // the list later crosses four items. On a 1080px screen where 24dp is 72px: 1008 / 3 =
        // 336px for up to three entities, and 1008 / 3.5 = 288px otherwise.
        if(entities.size() < 4) {
            layoutParams.width = (DPIUtil.getWidth() - DPIUtil.dip2px(24)) / 3;
        }
        else {
            layoutParams.width = (int) ((DPIUtil.getWidth() - DPIUtil.dip2px(24)) / 3.5F);
        }
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    /**
     * Finds the name and value views once per cell, so binding only has to set text.
     */
    static class SaleAttributeViewHolder extends RecyclerView.ViewHolder{

        TextView nameView;
        TextView valueView;

        public SaleAttributeViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            SimpleDraweeView imageView = (SimpleDraweeView) itemView.findViewById(R.id.pg);
            nameView = (TextView) itemView.findViewById(R.id.rp);
            valueView = (TextView) itemView.findViewById(R.id.rq);
        }
    }
}
