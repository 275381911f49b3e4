/*
 * Lists the sales channels for a product. Each row shows the channel's API name and its gross
 * price to two decimals. The nested SimpleDividerItemDecoration draws a divider drawable under
 * each attached row, across the list's padded width.
 */
package com.example.pepe.masstradeclient.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.pepe.masstradeclient.R;
import com.example.pepe.masstradeclient.activity._BaseNetworkActivity;

import java.util.ArrayList;

import models.ProductChannelModel;
import models.ProductModel;

public class ChannelPurchaseButtonAdapter extends RecyclerView.Adapter<ChannelPurchaseButtonAdapter.ViewHolder> {

    ProductModel productModel;
    _BaseNetworkActivity networkActivity;

    /**
     * The list is kept by reference; the row count follows its size.
     */
    private ArrayList<ProductChannelModel> items;

    public ChannelPurchaseButtonAdapter(ArrayList<ProductChannelModel> items, ProductModel product, _BaseNetworkActivity act) {
        this.items = items;
        productModel=product;
        networkActivity=act;
    }

    @Override
    public ChannelPurchaseButtonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_channel_menu_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;

    }

    @Override
    public void onBindViewHolder(final ChannelPurchaseButtonAdapter.ViewHolder holder, int position) {
        ProductChannelModel channelModel=items.get(position);
        holder.channelName.setText(channelModel.getApiName());
        // Uses the default locale, so the decimal separator can change; for example, 12.5 becomes
        // "12.50", or "12,50" in a comma locale.
        String price=String.format("%.2f", channelModel.getPriceBrutto());
        holder.channelPrice.setText(price+" zł");

        // The holder keeps the bound channel model along with the texts.
        holder.channelModel=channelModel;

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View view;
        TextView channelPrice;
        TextView channelName;
        ProductChannelModel channelModel;
        public ViewHolder(View view) {
            super(view);
            this.view = view;
            this.channelName = (TextView) this.view.findViewById(R.id.channel_name);
            this.channelPrice = (TextView) this.view.findViewById(R.id.channel_price);
        }

    }

    /**
     * Draws over the items, so the divider is drawn after the rows themselves.
     */
    public static class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
        private Drawable mDivider;

        public SimpleDividerItemDecoration(Context context) {
            // The drawable is loaded once and its bounds are set again for each child.
            mDivider = context.getResources().getDrawable(R.drawable.line_divider);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // The divider spans from the left padding to the width minus the right padding.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            // Only children currently attached to the RecyclerView are counted, so only rows on
            // screen get a divider.
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider begins below the child's bottom margin. For example, bottom 200,
                // margin 8 and intrinsic height 2 give a band from 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
