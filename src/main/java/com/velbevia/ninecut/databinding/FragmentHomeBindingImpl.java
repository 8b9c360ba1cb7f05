/*
 * Keeps the home screen's views in step with a HomePresenter. setPresenter stores the presenter
 * and marks it dirty. The next executeBindings pass reads the presenter's isSubFolder and mAdapter
 * observables, passes the adapter and a 1-or-2 value to the RecyclerView, and picks the toolbar's
 * left icon. The included toolbar binding is driven from here: invalidation, pending-binding
 * checks and the lifecycle owner are forwarded to it, and its own bindings run at the end of each
 * pass. All state changes go through the mDirtyFlags bitmask under the object's lock. Clicks on
 * the two toolbar icons and on the LinearLayout at index 1 reach the presenter through numbered
 * callbacks handled in _internalCallbackOnClick.
 */
package com.velbevia.ninecut.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the callback Listener so the three OnClickListener objects built in the constructor
 * can hand each click back here with its numeric id.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding implements com.velbevia.ninecut.generated.callback.OnClickListener.Listener {

    /**
     * Describes the toolbar layout included in the root view (index 0); its binding is stored at
     * slot 3 of the six-slot array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: indices 0 to 2 are views with expressions, 3 is the included toolbar, and 4
        // and 5 are views reached only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {3},
            new int[] {com.velbevia.ninecut.R.layout.toolbar});
        // Views that carry an id but no binding expression; mapBindings places them by id at slots
        // 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velbevia.ninecut.R.id.bottom, 4);
        sViewsWithIds.put(com.velbevia.ninecut.R.id.publisherAdView, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mOpenQuickNoteCallback;
    @Nullable
    private final android.view.View.OnClickListener mTakeCameraCallback;
    @Nullable
    private final android.view.View.OnClickListener mFavoriteCallback;

    /**
     * mapBindings walks root and fills the six-slot array from view tags and the two tables above,
     * then hands the array to the private constructor.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable slots are declared: 0 for the toolbar binding, 1 for
        // presenter.isSubFolder and 2 for presenter.mAdapter, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.gms.ads.AdView) bindings[5]
            , (com.velbevia.ninecut.databinding.ToolbarBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each bound view's tag is cleared once the view is held in a field, and setRootTag then
        // tags the root with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mOpenQuickNoteCallback = new com.velbevia.ninecut.generated.callback.OnClickListener(this, 2);
        mTakeCameraCallback = new com.velbevia.ninecut.generated.callback.OnClickListener(this, 3);
        mFavoriteCallback = new com.velbevia.ninecut.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass, so the toolbar setup and the presenter-dependent parts
        // are applied even before any presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, but every mask tested in executeBindings (0x1e, 0x1a,
                // 0x10) contains it, so the next pass rebinds everything, including the one-time
                // toolbar setup.
                mDirtyFlags = 0x10L;
        }
        // The included toolbar keeps its own dirty flags, so it has to be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, because its bindings run inside this binding's
        // executeBindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.presenter is accepted; any other id leaves state untouched and returns false,
        // telling the caller this layout has no such variable.
        boolean variableSet = true;
        if (com.velbevia.ninecut.BR.presenter == variableId) {
            setPresenter((com.velbevia.ninecut.screen.home.HomePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.velbevia.ninecut.screen.home.HomePresenter Presenter) {
        // Replacing the presenter sets bit 0x8, but the presenter itself gets no change listener;
        // its isSubFolder and mAdapter fields are registered on the next executeBindings pass.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.velbevia.ninecut.BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar observes LiveData with the same lifecycle owner as
        // this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; slots 1 and 2 are
        // registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.velbevia.ninecut.databinding.ToolbarBinding) object, fieldId);
            case 1 :
                return onChangePresenterIsSubFolder((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenterMAdapter((androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.Adapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.velbevia.ninecut.databinding.ToolbarBinding Toolbar, int fieldId) {
        // Bit 0x1 is in none of the masks tested by executeBindings, so a toolbar change only
        // makes hasPendingBindings report true until the next pass; the toolbar's own bindings
        // still run through executeBindingsOn.
        if (fieldId == com.velbevia.ninecut.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsSubFolder(androidx.databinding.ObservableBoolean PresenterIsSubFolder, int fieldId) {
        // ObservableBoolean.set notifies with BR._all, the only id handled. It sets bit 0x2, which
        // is in both 0x1e and 0x1a, so the RecyclerView and the left icon are both rebound.
        if (fieldId == com.velbevia.ninecut.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMAdapter(androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.Adapter> PresenterMAdapter, int fieldId) {
        // An adapter change sets 0x4, which is in mask 0x1e but not 0x1a, so it rebinds the
        // RecyclerView but leaves the toolbar icon as is.
        if (fieldId == com.velbevia.ninecut.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving during this pass sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works on one presenter even if setPresenter is
        // called meanwhile.
        com.velbevia.ninecut.screen.home.HomePresenter presenter = mPresenter;
        android.graphics.drawable.Drawable toolbarLeftIcon = null;
        androidx.recyclerview.widget.RecyclerView.Adapter presenterMAdapterGet = null;
        int presenterIsSubFolderInt2Int1 = 0;
        boolean notPresenterIsSubFolderGet = false;
        boolean presenterIsSubFolderGet = false;
        androidx.databinding.ObservableBoolean presenterIsSubFolder = null;
        androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.Adapter> presenterMAdapter = null;

        // 0x1e is isSubFolder, mAdapter, presenter or invalidate-all (0x2 | 0x4 | 0x8 | 0x10).
        if ((dirtyFlags & 0x1eL) != 0) {



                // With a null presenter both observables stay null. The registrations below then
                // drop any old listeners, isSubFolder reads as false, the adapter as null, and the
                // value passed on is 1.
                if (presenter != null) {
                    // read presenter.isSubFolder
                    presenterIsSubFolder = presenter.isSubFolder;
                    // read presenter.mAdapter
                    presenterMAdapter = presenter.mAdapter;
                }
                // Moves the listeners for slots 1 and 2 onto the current presenter's observables,
                // so later set calls on them reach onFieldChange.
                updateRegistration(1, presenterIsSubFolder);
                updateRegistration(2, presenterMAdapter);


                if (presenterIsSubFolder != null) {
                    // read presenter.isSubFolder.get()
                    presenterIsSubFolderGet = presenterIsSubFolder.get();
                }
                // Bits 0x20 and 0x40, like 0x80 and 0x100 below, only record which branch was
                // taken; no mask tested later includes them, so they change no output.
                if((dirtyFlags & 0x1eL) != 0) {
                    if(presenterIsSubFolderGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if (presenterMAdapter != null) {
                    // read presenter.mAdapter.get()
                    presenterMAdapterGet = presenterMAdapter.get();
                }


                // read presenter.isSubFolder.get() ? 2 : 1
                presenterIsSubFolderInt2Int1 = ((presenterIsSubFolderGet) ? (2) : (1));
            // 0x1a (0x2 | 0x8 | 0x10) leaves out the adapter bit, since the icon depends only on
            // isSubFolder. Example: isSubFolder true gives the left-arrow drawable and value 2;
            // false gives the favorite drawable and value 1.
            if((dirtyFlags & 0x1aL) != 0) {
                // read !presenter.isSubFolder.get()
                notPresenterIsSubFolderGet = !presenterIsSubFolderGet;
                if(notPresenterIsSubFolderGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                if(notPresenterIsSubFolderGet) {
                    toolbarLeftIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.velbevia.ninecut.R.drawable.ic_favorite_white_24dp);
                } else {
                    toolbarLeftIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.velbevia.ninecut.R.drawable.ic_arrow_left_black_24dp);
                }
            }
        }

        // Bit 0x10 is set only by invalidateAll, so these settings, which depend on no variable,
        // are applied on the first pass and again after each explicit invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

                this.mboundView1.setOnClickListener(mTakeCameraCallback);
            this.toolbar.setRightIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.velbevia.ninecut.R.drawable.ic_settings));
            // The left icon fires callback 1 (onFavorite) and the settings-drawable right icon
            // fires callback 2 (onOpenQuickNote).
            this.toolbar.setLeftIconClick(mFavoriteCallback);
            this.toolbar.setRightIconClick(mOpenQuickNoteCallback);
            this.toolbar.setTitle(getRoot().getResources().getString(com.velbevia.ninecut.R.string.title_home));
        }
        if ((dirtyFlags & 0x1eL) != 0) {

                // The third argument is 2 when isSubFolder is true and 1 otherwise; the adapter
                // may be null when no presenter or adapter is set.
                com.velbevia.ninecut.utils.BindingUtils.setRecyclerViewProduct(this.mboundView2, presenterMAdapterGet, presenterIsSubFolderInt2Int1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                this.toolbar.setLeftIcon(toolbarLeftIcon);
        }
        // Runs the toolbar's pending bindings after its title, icons and click handlers have been
        // assigned in this pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mPresenter into a local once and skips the call when it is null, so a
        // click before setPresenter does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                com.velbevia.ninecut.screen.home.HomePresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onFavorite();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.velbevia.ninecut.screen.home.HomePresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onOpenQuickNote();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                com.velbevia.ninecut.screen.home.HomePresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Source 3 comes from the LinearLayout at index 1.
                    presenter.onTackCamera();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): presenter.isSubFolder
        flag 2 (0x4L): presenter.mAdapter
        flag 3 (0x8L): presenter
        flag 4 (0x10L): null
        flag 5 (0x20L): presenter.isSubFolder.get() == false
        flag 6 (0x40L): presenter.isSubFolder.get() == true
        flag 7 (0x80L): !presenter.isSubFolder.get() == false
        flag 8 (0x100L): !presenter.isSubFolder.get() == true
    flag mapping end*/
}
