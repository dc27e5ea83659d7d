/*
 * Binds an InfoViewModel to a seven-view panel made of a title, a subtitle, an image, a reset
 * button, a cancel button and their two containers. setViewModel and the LiveData change callbacks
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those
 * bits, re-reads just the LiveData whose bits are set, registers itself as observer of each one
 * and pushes the values into the views through BindingUtils and TextViewBindingAdapter. The panel
 * and both buttons are shown only while the view model's info flag is true and its load flag is
 * false. Button clicks return through _internalCallbackOnClick, which forwards them to whichever
 * view model is set at click time.
 */
package ru.bravilor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.bravilor.presentation.myobjects.InfoViewModel;
import ru.bravilor.presentation.utils.BindingUtils;

/**
 * Acts as the Listener for the two OnClickListener objects built in the constructor; each reports
 * its source id back to _internalCallbackOnClick.
 */
public class InfoNoPreloaderBindingImpl extends InfoNoPreloaderBinding implements ru.bravilor.generated.callback.OnClickListener.Listener {

    /**
     * With both tables null, mapBindings finds the seven views by their binding tags only, not by
     * resource id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // all bits set until the first rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a seven-slot array indexed by binding position;
     * slot 0 is the root CoordinatorLayout.
     */
    public InfoNoPreloaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private InfoNoPreloaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable local fields, one per LiveData slot 0 to 8 handled in
        // onFieldChange. The array slots are cast in the order of the superclass constructor's
        // parameters, so that order and these indexes must stay matched.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Clears the tags that mapBindings used to locate these views, so the bound views carry no
        // binding markers.
        this.emptyList.setTag(null);
        this.emptyListCancel.setTag(null);
        this.emptyListImage.setTag(null);
        this.emptyListReset.setTag(null);
        this.emptyListSubtitle.setTag(null);
        this.emptyListTitle.setTag(null);
        this.emptyListWrap.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ru.bravilor.generated.callback.OnClickListener(this, 2);
        // Source id 1 marks the reset button and id 2, on the line above, marks the cancel button;
        // _internalCallbackOnClick switches on these ids.
        mCallback5 = new ru.bravilor.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. Every mask tested in executeBindings either contains
        // 0x400 or is reached through a bit derived from it, so this one bit refreshes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x400 is set here, and it is the only bit that attaches the click
                // listeners and the subtitle's movement method.
                mDirtyFlags = 0x400L;
        }
        // No view work happens here; requestRebind leads to executeBindings being run later.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change has not yet reached the views; executeBindings
            // sets the field back to 0 as soon as it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 is the viewModel variable, the same id that setViewModel announces. Any other id
        // returns false and the argument is ignored. A value of another type throws
        // ClassCastException from the cast.
        if (30 == variableId) {
            setViewModel((ru.bravilor.presentation.myobjects.InfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ru.bravilor.presentation.myobjects.InfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 belongs to every view-model mask (0x601, 0x602, 0x604, 0x6d8, 0x620,
            // 0x700). A new model therefore has all of its LiveData fetched again and
            // re-registered on the next pass.
            mDirtyFlags |= 0x200L;
        }
        // variable id of viewModel
        notifyPropertyChanged(30);
        // Property listeners hear of the change first; the views themselves are only updated by
        // the rebind that is requested here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot under which executeBindings registered each LiveData through
        // updateLiveDataRegistration. Each case sets the dirty bit equal to 2 to the power of the
        // id; for example, slot 6, the load flag, sets 0x40 = 64. Returning true tells the base
        // class a rebind is needed, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetInfoButtonTextEmptyListReset((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGetInfoSubTitleEmptyListSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelInfoImageResource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelInfoCancelButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelInfoVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelGetInfoTitleEmptyListTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelInfoLoadVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelInfoButtonVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelGetInfoCancelButtonTextEmptyListReset((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means any property of the observed value changed
    private boolean onChangeViewModelGetInfoButtonTextEmptyListReset(androidx.lifecycle.LiveData<java.lang.String> ViewModelGetInfoButtonTextEmptyListReset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 feeds only the blocks masked with 0x601, which set the reset
                    // button's text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetInfoSubTitleEmptyListSubtitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelGetInfoSubTitleEmptyListSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 feeds only mask 0x602, which sets the subtitle's HTML text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoImageResource(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelInfoImageResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 feeds only mask 0x604, which sets the image resource.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoCancelButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInfoCancelButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 is part of 0x6d8 and 0x658. It recomputes the shared visibility
                    // value and then the cancel button's visibility, but not the reset button's or
                    // the containers'.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInfoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 is part of 0x6d8, 0x6d0, 0x658 and 0x650, so a change of the info
                    // flag re-evaluates the panel, the wrapper and both buttons.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetInfoTitleEmptyListTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelGetInfoTitleEmptyListTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 feeds only mask 0x620, which sets the title's HTML text.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoLoadVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInfoLoadVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 sits in the same masks as 0x10, because loading also hides the
                    // panel and both buttons.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoButtonVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelInfoButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 is part of 0x6d8 and 0x6d0, so it reaches only the reset button's
                    // visibility.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGetInfoCancelButtonTextEmptyListReset(androidx.lifecycle.LiveData<java.lang.String> ViewModelGetInfoCancelButtonTextEmptyListReset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x100 feeds only mask 0x700, which sets the cancel button's text.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing it under the lock means changes that arrive while this
        // method runs set fresh bits and request another pass instead of being lost. Bits 0x800
        // and above are added only to this local copy and are never stored.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a LiveData is null: null texts, image
        // resource 0 and every visibility false.
        java.lang.String viewModelGetInfoButtonTextEmptyListResetGetValue = null;
        java.lang.String viewModelGetInfoSubTitleEmptyListSubtitleGetValue = null;
        int viewModelInfoImageResourceGetValue = 0;
        boolean viewModelInfoVisibleGetValue = false;
        java.lang.String viewModelGetInfoTitleEmptyListTitleGetValue = null;
        java.lang.String viewModelGetInfoCancelButtonTextEmptyListResetGetValue = null;
        boolean notViewModelInfoLoadVisibleGetValue = false;
        boolean viewModelInfoVisibleAndNotLoading = false;
        boolean viewModelInfoCancelButtonVisibleGetValue = false;
        boolean viewModelInfoButtonVisibleGetValue = false;
        boolean emptyListResetVisible = false;
        boolean emptyListCancelVisible = false;
        // mViewModel is read once, so every step of this pass uses the same model even if
        // setViewModel runs meanwhile.
        InfoViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetInfoButtonTextEmptyListReset = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetInfoSubTitleEmptyListSubtitle = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelInfoImageResource = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInfoVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetInfoTitleEmptyListTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetInfoCancelButtonTextEmptyListReset = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInfoLoadVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInfoCancelButtonVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelInfoButtonVisible = null;

        // 0x7ff covers bits 0x1 through 0x400, the only bits stored in mDirtyFlags. Each inner
        // block tests its own bit plus 0x600, the view-model and full-invalidate bits.
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInfoButtonText(emptyList.reset)
                        viewModelGetInfoButtonTextEmptyListReset = viewModel.getInfoButtonText(emptyListReset);
                    }
                    // This runs even when the LiveData is null, so slot 0 is always pointed at the
                    // current model's LiveData or at nothing. The getter receives the
                    // emptyListReset view itself as its argument.
                    updateLiveDataRegistration(0, viewModelGetInfoButtonTextEmptyListReset);

                    if (viewModelGetInfoButtonTextEmptyListReset != null) {
                        // read viewModel.getInfoButtonText(emptyList.reset).getValue()
                        viewModelGetInfoButtonTextEmptyListResetGetValue = viewModelGetInfoButtonTextEmptyListReset.getValue();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInfoSubTitle(emptyList.subtitle)
                        viewModelGetInfoSubTitleEmptyListSubtitle = viewModel.getInfoSubTitle(emptyListSubtitle);
                    }
                    updateLiveDataRegistration(1, viewModelGetInfoSubTitleEmptyListSubtitle);

                    if (viewModelGetInfoSubTitleEmptyListSubtitle != null) {
                        // read viewModel.getInfoSubTitle(emptyList.subtitle).getValue()
                        viewModelGetInfoSubTitleEmptyListSubtitleGetValue = viewModelGetInfoSubTitleEmptyListSubtitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInfoImageResource()
                        viewModelInfoImageResource = viewModel.getInfoImageResource();
                    }
                    // safeUnbox turns a null LiveData or a null value into 0, and setImageResource
                    // later receives that 0 as it is.
                    updateLiveDataRegistration(2, viewModelInfoImageResource);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getInfoImageResource().getValue())
                    viewModelInfoImageResourceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoImageResource != null ? viewModelInfoImageResource.getValue() : null);
            }
            // 0x6d8 holds every bit that a visibility result depends on: the info, load, button
            // and cancel-button flags plus 0x600. The info flag is re-read whenever any of them
            // changes, because the combined value below needs it.
            if ((dirtyFlags & 0x6d8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInfoVisible()
                        viewModelInfoVisible = viewModel.getInfoVisible();
                    }
                    updateLiveDataRegistration(4, viewModelInfoVisible);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getInfoVisible().getValue())
                    viewModelInfoVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoVisible != null ? viewModelInfoVisible.getValue() : null);
                // The derived bits steer the rest of the pass. When the info flag is true, 0x1000
                // is set and the load flag must be read. When it is false, 0x800 is set, the load
                // flag is skipped and the combined value can only be false.
                if((dirtyFlags & 0x6d8L) != 0) {
                    if(viewModelInfoVisibleGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInfoTitle(emptyList.title)
                        viewModelGetInfoTitleEmptyListTitle = viewModel.getInfoTitle(emptyListTitle);
                    }
                    updateLiveDataRegistration(5, viewModelGetInfoTitleEmptyListTitle);

                    if (viewModelGetInfoTitleEmptyListTitle != null) {
                        // read viewModel.getInfoTitle(emptyList.title).getValue()
                        viewModelGetInfoTitleEmptyListTitleGetValue = viewModelGetInfoTitleEmptyListTitle.getValue();
                    }
            }
            // Mask 0x700 is bit 0x100 plus 0x600. Like the reset text, this getter receives the
            // emptyListReset view.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInfoCancelButtonText(emptyList.reset)
                        viewModelGetInfoCancelButtonTextEmptyListReset = viewModel.getInfoCancelButtonText(emptyListReset);
                    }
                    updateLiveDataRegistration(8, viewModelGetInfoCancelButtonTextEmptyListReset);

                    if (viewModelGetInfoCancelButtonTextEmptyListReset != null) {
                        // read viewModel.getInfoCancelButtonText(emptyList.reset).getValue()
                        viewModelGetInfoCancelButtonTextEmptyListResetGetValue = viewModelGetInfoCancelButtonTextEmptyListReset.getValue();
                    }
            }
        }

        // The load flag is fetched and observed only while the info flag is true. Otherwise slot
        // 6's registration is left as it was and notViewModelInfoLoadVisibleGetValue stays false.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getInfoLoadVisible()
                    viewModelInfoLoadVisible = viewModel.getInfoLoadVisible();
                }
                updateLiveDataRegistration(6, viewModelInfoLoadVisible);

                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getInfoLoadVisible().getValue())
                notViewModelInfoLoadVisibleGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoLoadVisible != null ? viewModelInfoLoadVisible.getValue() : null);
        }
        // Example: info true and load false give true, while info true and load true give false.
        // Info false gives false without consulting the load flag, which was never read in that
        // case.
        if ((dirtyFlags & 0x6d8L) != 0) {

                // read viewModel.getInfoVisible().getValue() ? !viewModel.getInfoLoadVisible().getValue() : false
                viewModelInfoVisibleAndNotLoading = ((viewModelInfoVisibleGetValue) ? (notViewModelInfoLoadVisibleGetValue) : (false));
                // 0x4000 means the reset button's own flag must be read; 0x2000 means that flag
                // does not matter because the button is hidden anyway. 0x10000 and 0x8000 below do
                // the same for the cancel button.
                if((dirtyFlags & 0x6d0L) != 0) {
                    if(viewModelInfoVisibleAndNotLoading) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x658L) != 0) {
                    if(viewModelInfoVisibleAndNotLoading) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
        }

        // The cancel flag is fetched and observed only while the panel is visible and not loading;
        // otherwise emptyListCancelVisible stays false without reading it.
        if ((dirtyFlags & 0x10000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getInfoCancelButtonVisible()
                    viewModelInfoCancelButtonVisible = viewModel.getInfoCancelButtonVisible();
                }
                updateLiveDataRegistration(3, viewModelInfoCancelButtonVisible);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getInfoCancelButtonVisible().getValue())
                viewModelInfoCancelButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoCancelButtonVisible != null ? viewModelInfoCancelButtonVisible.getValue() : null);
        }
        // The same rule applies to the reset button's flag, which is read only when bit 0x4000 was
        // derived above.
        if ((dirtyFlags & 0x4000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getInfoButtonVisible()
                    viewModelInfoButtonVisible = viewModel.getInfoButtonVisible();
                }
                updateLiveDataRegistration(7, viewModelInfoButtonVisible);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getInfoButtonVisible().getValue())
                viewModelInfoButtonVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoButtonVisible != null ? viewModelInfoButtonVisible.getValue() : null);
        }
        if ((dirtyFlags & 0x6d0L) != 0) {
                // Example: info true, load false and a null button flag give false, because
                // safeUnbox maps the null flag to false.
                emptyListResetVisible = ((viewModelInfoVisibleAndNotLoading) ? (viewModelInfoButtonVisibleGetValue) : (false));
        }
        if ((dirtyFlags & 0x658L) != 0) {
                emptyListCancelVisible = ((viewModelInfoVisibleAndNotLoading) ? (viewModelInfoCancelButtonVisibleGetValue) : (false));
        }

        // The panel and the wrapper share one visibility value. Their mask 0x650 leaves out both
        // button flags, so toggling a button never touches the containers.
        if ((dirtyFlags & 0x650L) != 0) {
            BindingUtils.setVisibility(this.emptyList, viewModelInfoVisibleAndNotLoading);
            BindingUtils.setVisibility(this.emptyListWrap, viewModelInfoVisibleAndNotLoading);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyListCancel, viewModelGetInfoCancelButtonTextEmptyListResetGetValue);
        }
        if ((dirtyFlags & 0x658L) != 0) {
            BindingUtils.setVisibility(this.emptyListCancel, emptyListCancelVisible);
        }
        // The listeners and the movement method are applied only on a full invalidate (0x400), not
        // on setViewModel (0x200). That is enough because the callbacks look up mViewModel when a
        // click happens.
        if ((dirtyFlags & 0x400L) != 0) {
            this.emptyListCancel.setOnClickListener(mCallback6);
            this.emptyListReset.setOnClickListener(mCallback5);
            // LinkMovementMethod makes links in the subtitle's HTML text respond to taps.
            BindingUtils.setMovementMethod(this.emptyListSubtitle, android.text.method.LinkMovementMethod.getInstance());
        }
        if ((dirtyFlags & 0x604L) != 0) {
            BindingUtils.setImageResource(this.emptyListImage, viewModelInfoImageResourceGetValue);
        }
        if ((dirtyFlags & 0x6d0L) != 0) {
            BindingUtils.setVisibility(this.emptyListReset, emptyListResetVisible);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyListReset, viewModelGetInfoButtonTextEmptyListResetGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // The title and subtitle go through BindingUtils.setHtmlText, while the button texts
            // use TextViewBindingAdapter.setText directly.
            BindingUtils.setHtmlText(this.emptyListSubtitle, viewModelGetInfoSubTitleEmptyListSubtitleGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            BindingUtils.setHtmlText(this.emptyListTitle, viewModelGetInfoTitleEmptyListTitleGetValue);
        }
    }
    // callback impls
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Both listeners are final and created once in the constructor from this binding and a source
     * id, so rebinding never replaces them.
     */
    private final android.view.View.OnClickListener mCallback5;
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source ids match the constructor: 2 is the cancel button and 1 is the reset button.
        // An unknown id does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                InfoViewModel viewModel = mViewModel;
                // The view model is read into a local and checked for null, so a click that
                // arrives before any model is set is dropped.
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The clicked view is passed through unchanged to the view model's handler.
                    viewModel.infoCancelOnClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                InfoViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // This is the reset button's path, with the same null check as the cancel case
                    // above.
                    viewModel.infoOnClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
