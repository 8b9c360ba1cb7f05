/*
 * Binds each image path in the caller's list to an item_sub_folder row, passing it as the avatar
 * variable. A row click sends the path and the row's current position to the listener, if one is
 * set. The list is held by reference, so the caller's changes appear after a notify call.
 */
package com.velbevia.ninecut.screen.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevia.ninecut.base.OnItemListener;
import com.velbevia.ninecut.databinding.ItemSubFolderBinding;

import java.util.List;

/**
 * Same pattern as ImageAdapter, over the caller's list of image paths of one folder.
 */
public class SubFolderAdapter extends RecyclerView.Adapter<SubFolderAdapter.ViewHolder> {
    /**
     * The caller's list itself; its size is the row count.
     */
    private List<String> lstImage;
    private Context context;
    /**
     * Null until setListener is called, and clicks before that are dropped.
     */
    private OnItemListener<String> listener;

    public void setListener(OnItemListener<String> listener) {
        this.listener = listener;
    }

    public SubFolderAdapter(Context context, List<String> lstImage) {
        this.lstImage = lstImage;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSubFolderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The path is captured in a final parameter inside bind, so the click reports the path
        // bound to this row.
        holder.bind(lstImage.get(position));
    }

    @Override
    public int getItemCount() {
        return lstImage.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemSubFolderBinding mBinding;

        public ViewHolder(ItemSubFolderBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bind(final String item) {
            // Only the path string is bound.
            mBinding.setAvatar(item);
            mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is taken at click time; it is -1 (NO_POSITION) if the row
                        // has been removed from the adapter.
                        listener.onClickItem(item, getAdapterPosition());
                    }
                }
            });
        }
    }
}
