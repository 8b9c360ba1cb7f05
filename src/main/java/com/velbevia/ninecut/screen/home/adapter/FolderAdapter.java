/*
 * Binds each Folder in the caller's list to an item_folder row. A click on a row reports the
 * folder and the row's current position to the listener. The list reference is stored rather than
 * copied, so the caller's later changes show up once the adapter is notified.
 */
package com.velbevia.ninecut.screen.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevia.ninecut.base.OnItemListener;
import com.velbevia.ninecut.data.model.Folder;
import com.velbevia.ninecut.databinding.ItemFolderBinding;

import java.util.List;

/**
 * Same pattern as ImageAdapter, over the caller's list of folders.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
    /**
     * The caller's own list, not a copy; getItemCount and onBindViewHolder read it directly.
     */
    private List<Folder> lstFolder;
    private Context context;
    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemListener<Folder> listener;

    public void setListener(OnItemListener<Folder> listener) {
        this.listener = listener;
    }

    public FolderAdapter(Context context, List<Folder> lstFolder) {
        this.lstFolder = lstFolder;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemFolderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind rebinds the item and sets a new click listener, so a recycled row never
        // reports its previous folder.
        holder.bind(lstFolder.get(position));
    }

    @Override
    public int getItemCount() {
        return lstFolder.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ItemFolderBinding mBinding;

        public ViewHolder(ItemFolderBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public void bind(final Folder item) {
            mBinding.setItem(item);
            // The listener field is read at click time, so calling setListener after rows are
            // bound still takes effect.
            mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition is read when the click happens rather than when the
                        // row is bound, so it follows moves. It is RecyclerView.NO_POSITION (-1)
                        // for a row that has already been removed.
                        listener.onClickItem(item, getAdapterPosition());
                    }
                }
            });
        }
    }
}
