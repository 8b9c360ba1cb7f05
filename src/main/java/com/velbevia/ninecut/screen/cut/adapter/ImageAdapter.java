/*
 * Adapter for a RecyclerView list of ImageSelect items: each row is inflated through data binding,
 * gets its item set on the binding, and forwards taps to an optional OnItemListener together with
 * the row's current adapter position. Rows also show a number that counts down from the list size.
 * The list passed to the constructor is kept as is, so a caller that changes it must notify the
 * adapter itself.
 */
package com.velbevia.ninecut.screen.cut.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevia.ninecut.base.OnItemListener;
import com.velbevia.ninecut.data.model.ImageSelect;
import com.velbevia.ninecut.databinding.ItemImageSelectBinding;

import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private List<ImageSelect> lstImage;
    private Context context;
    private OnItemListener<ImageSelect> listener;

    public void setListener(OnItemListener<ImageSelect> listener) {
        this.listener = listener;
    }

    public ImageAdapter(Context context, List<ImageSelect> lstImage){
        this.lstImage = lstImage;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        return new ViewHolder(ItemImageSelectBinding.inflate(LayoutInflater.from(context),parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(lstImage.get(position));
    }

    @Override
    public int getItemCount() {
        return lstImage.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ItemImageSelectBinding mBinding;

        public ViewHolder(ItemImageSelectBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bind(final ImageSelect item){
            mBinding.setImage(item);
            mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onClickItem(item,getAdapterPosition());
                    }
                }
            });
            // Numbers run from the list size down: with 5 items, position 0 shows 5 and position 4
            // shows 1.
            mBinding.no.setText(String.valueOf(lstImage.size()-getAdapterPosition()));
        }
    }
}
