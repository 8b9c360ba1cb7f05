/*
 * Binds the crop screen's layout to a CutImagePresenter. It watches the presenter's rotation and
 * isCropImage observables and pushes their values into view visibility, a button's rotation, the
 * toolbar's right icon and title, and two recycler lists. Each change sets a bit in mDirtyFlags,
 * and executeBindings takes and clears those bits under the lock, updates only the views whose
 * bits are set, and then runs the included toolbar binding. Clicks on five views go through
 * numbered OnClickListener callbacks into _internalCallbackOnClick, which forwards each click to
 * the matching action of the current presenter.
 */
package com.velbevia.ninecut.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevia.ninecut.R;
import com.velbevia.ninecut.generated.callback.OnClickListener;
import com.velbevia.ninecut.screen.cut.CutImagePresenter;
import com.velbevia.ninecut.screen.cut.adapter.ImageAdapter;
import com.velbevia.ninecut.simplecropview.CropImageView;
import com.velbevia.ninecut.utils.BindingUtils;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FragmentCutImageBindingImpl extends FragmentCutImageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are 13 binding slots: 0 to 7 are tagged views, 8 is the included toolbar, and 9 to
        // 12 are views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The toolbar layout is included under the root view (slot 0) and is mapped into slot 8.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {8},
            new int[] {R.layout.toolbar});
        // These views have ids but no binding expressions, and each gets a fixed slot so the super
        // constructor can receive it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_photo, 9);
        sViewsWithIds.put(R.id.ryc, 10);
        sViewsWithIds.put(R.id.publisherAdView, 11);
        sViewsWithIds.put(R.id.bottom, 12);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final FloatingActionButton mboundView2;
    @NonNull
    private final RecyclerView mboundView3;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final RecyclerView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Each callback carries the source id that _internalCallbackOnClick switches on: 1 and 2 go to
     * the toolbar's left and right icons, 3 to mboundView2, 4 to mboundView6, and 5 to
     * mboundView7.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * The bits are 0x1 for the toolbar, 0x2 for presenter.rotation, 0x4 for presenter.isCropImage,
     * 0x8 for the presenter, and 0x10 for a full invalidation. -1 marks all of them pending until
     * the constructor's invalidateAll sets 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentCutImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCutImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, matching the observable slots 0 to 2 that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[12]
            , (AdView) bindings[11]
            , (LinearLayout) bindings[10]
            , (ToolbarBinding) bindings[8]
            , (CropImageView) bindings[9]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FloatingActionButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Records this binding on the root view, so that later lookups from the root find it.
        setRootTag(root);
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // This must come after the callbacks are built, because the first executeBindings, driven
        // by bit 0x10, attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included toolbar is invalidated as well, so its bindings rerun with this one.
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
        // Pending work in the included toolbar also counts, even when this binding's own flags are
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.velbevia.ninecut.BR.presenter == variableId) {
            setPresenter((CutImagePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CutImagePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x8 is in the masks 0x1a, 0x18 and 0x1c. A new presenter therefore causes
            // rotation, isCropImage and both adapters to be read again, and the observables to be
            // re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.velbevia.ninecut.BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the toolbar binding observes the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. In the handlers below, only
        // BR._all (a whole-object change) sets a bit; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ToolbarBinding) object, fieldId);
            case 1 :
                return onChangePresenterRotation((ObservableInt) object, fieldId);
            case 2 :
                return onChangePresenterIsCropImage((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarBinding Toolbar, int fieldId) {
        if (fieldId == com.velbevia.ninecut.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterRotation(ObservableInt Presenterrotation, int fieldId) {
        if (fieldId == com.velbevia.ninecut.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsCropImage(ObservableBoolean PresenterIsCropImage, int fieldId) {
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
        // The flags are copied and cleared in one locked step. A change that arrives during
        // execution then sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CutImagePresenter presenter = mPresenter;
        ObservableInt presenterRotation = null;
        int presenterRotationGet = 0;
        ObservableBoolean presenterIsCropImage = null;
        boolean presenterIsCropImageGet = false;
        boolean notPresenterIsCropImage = false;
        RecyclerView.Adapter presenterOptionAdapter = null;
        ImageAdapter presenterAdapter = null;
        int presenterIsCropImageVisibleGone = 0;
        int notPresenterIsCropImageVisibleGone = 0;
        Drawable rightIconDrawable = null;
        String toolbarTitle = null;
        int rightIconRotation = 0;

        // 0x1e covers rotation, isCropImage, presenter and full invalidation. A toolbar-only
        // change (0x1) skips all value work and only reaches executeBindingsOn.
        if ((dirtyFlags & 0x1eL) != 0) {
            if ((dirtyFlags & 0x1aL) != 0) {
                if (presenter != null) {
                    presenterRotation = presenter.rotation;
                }
                // This runs even when the value is null, so switching presenters moves the
                // listener in slot 1 to the new ObservableInt, or drops it.
                updateRegistration(1, presenterRotation);
                // A null rotation leaves presenterRotationGet at 0, so the button is drawn
                // unrotated.
                if (presenterRotation != null) {
                    presenterRotationGet = presenterRotation.get();
                }
            }
            // The adapters are fetched only on a presenter change or a full invalidation, never on
            // a rotation or isCropImage change alone.
            if ((dirtyFlags & 0x18L) != 0) {
                if (presenter != null) {
                    presenterOptionAdapter = presenter.getOptionAdapter();
                    presenterAdapter = presenter.getAdapter();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (presenter != null) {
                    presenterIsCropImage = presenter.isCropImage;
                }
                updateRegistration(2, presenterIsCropImage);
                // A null isCropImage reads as false, which selects the same branch as false.
                if (presenterIsCropImage != null) {
                    presenterIsCropImageGet = presenterIsCropImage.get();
                }
                notPresenterIsCropImage = !presenterIsCropImageGet;
                // Example: with isCropImage true, mboundView4 is VISIBLE, mboundView1 is GONE, and
                // the toolbar gets the home icon, title_share and a rotation of 0. With false the
                // visibilities swap, and the toolbar shows the arrow icon turned 180 with
                // title_home.
                presenterIsCropImageVisibleGone = presenterIsCropImageGet ? View.VISIBLE : View.GONE;
                notPresenterIsCropImageVisibleGone = notPresenterIsCropImage ? View.VISIBLE : View.GONE;
                // while cropping the right icon is a turned arrow leading on; afterwards it is the home icon
                rightIconDrawable = notPresenterIsCropImage
                        ? AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_arrow_left_black_24dp)
                        : AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_home_white_24dp);
                toolbarTitle = getRoot().getResources().getString(notPresenterIsCropImage ? R.string.title_home : R.string.title_share);
                rightIconRotation = notPresenterIsCropImage ? 180 : 0;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            mboundView1.setVisibility(notPresenterIsCropImageVisibleGone);
            mboundView4.setVisibility(presenterIsCropImageVisibleGone);
            toolbar.setRightIcon(rightIconDrawable);
            toolbar.setRotationIconRight(rightIconRotation);
            toolbar.setTitle(toolbarTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // View.setRotation exists only from API 11, hence the check.
                if (getBuildSdkInt() >= 11) {

                    mboundView2.setRotation(presenterRotationGet);
                }
        }
        // Only invalidateAll sets 0x10, so the listeners, the fixed left icon and showRightIcon
        // are applied once per full invalidation, not on every change.
        if ((dirtyFlags & 0x10L) != 0) {


                mboundView2.setOnClickListener(mCallback3);
                mboundView6.setOnClickListener(mCallback4);
                mboundView7.setOnClickListener(mCallback5);
                toolbar.setLeftIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_arrow_left_black_24dp));
                toolbar.setLeftIconClick(mCallback1);
                toolbar.setRightIconClick(mCallback2);
                toolbar.setShowRightIcon(true);



        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Both lists are refreshed together. The option list passes 5 as the last argument and
            // the image list passes 3.
            BindingUtils.setRecyclerViewProduct(mboundView3, presenterOptionAdapter, 5);
            BindingUtils.setRecyclerViewProduct(mboundView5, presenterAdapter, 3);
        }
        // This comes after the toolbar setters above, so the toolbar renders the new icon,
        // rotation and title in the same pass.
        executeBindingsOn(toolbar);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // mPresenter is read at click time, so a click made while no presenter is set does
        // nothing.
        switch(sourceId) {
            case 1: {
                CutImagePresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onCancel();
                }
                break;
            }
            case 2: {
                CutImagePresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onNext();
                }
                break;
            }
            case 3: {
                CutImagePresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onRotationImage();
                }
                break;
            }
            case 4: {
                CutImagePresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onSave();
                }
                break;
            }
            case 5: {
                CutImagePresenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onShare();
                }
                break;
            }
        }
    }
}
