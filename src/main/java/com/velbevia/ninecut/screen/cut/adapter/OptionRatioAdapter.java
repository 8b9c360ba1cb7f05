/*
 * Adapter for a RecyclerView list of OptionRatio items: each row is inflated through data binding
 * with its item set on the binding, and a tap on the row hands the item and the row's current
 * adapter position to an optional OnItemListener. The list given to the constructor is kept as is,
 * so changes to it need a notify call from the caller.
 */
package com.velbevia.ninecut.screen.cut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevia.ninecut.base.OnItemListener;
import com.velbevia.ninecut.data.model.OptionRatio;
import com.velbevia.ninecut.databinding.ItemOptionBinding;

import java.util.List;

public class OptionRatioAdapter extends RecyclerView.Adapter<OptionRatioAdapter.ViewHolder> {
    private List<OptionRatio> lstOption;
    private Context context;
    private OnItemListener<OptionRatio> listener;

    public void setListener(OnItemListener<OptionRatio> listener) {
        this.listener = listener;
    }

    public OptionRatioAdapter(Context context, List<OptionRatio> lstOption){
        this.lstOption = lstOption;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemOptionBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(lstOption.get(position));
    }

    @Override
    public int getItemCount() {
        return lstOption.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemOptionBinding mBinding;

        public ViewHolder(ItemOptionBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bind(final OptionRatio item){
            mBinding.setItem(item);
            mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setListener is called, or after it is set to null, are ignored.
                    if (listener != null){
                        // getAdapterPosition is read at tap time, so it reflects where the row
                        // sits then, not where it was when bound.
                        listener.onClickItem(item,getAdapterPosition());
                    }
                }
            });
        }
    }
}
