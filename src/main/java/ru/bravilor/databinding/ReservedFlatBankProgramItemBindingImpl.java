/*
 * Binds one bank program row: it shows the bank logo or name and the minimum rate from an
 * EProgramItem, switches to the active background when the view model's current ReservationFields
 * point at this program, and makes the row clickable only while the view model's post-loading
 * value is not true. setProgram, setViewModel and change notices from three observed sources set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. A click writes this row's bank and program ids into
 * the observed ReservationFields, which is how the background can follow the selection.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.Objects;

import androidx.appcompat.content.res.AppCompatResources;

import ru.bravilor.BR;
import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.EProgramItem;
import ru.bravilor.data.oldapi.response.ReservationFields;
import ru.bravilor.generated.callback.OnClickListener;
import ru.bravilor.presentation.reservation.ReservationViewModel;
import ru.bravilor.presentation.utils.BindingUtils;
import ru.bravilor.presentation.utils.CustomMutableLiveData;

public class ReservedFlatBankProgramItemBindingImpl extends ReservedFlatBankProgramItemBinding
        implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the barrier has a plain id; it sits at index 4 of the bindings array, after the
        // root at 0 and the three tagged views at 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Pending-update bits: 0x1 reservation-fields LiveData, 0x2 post-loading LiveData, 0x4 the
     * ReservationFields value, 0x8 program, 0x10 viewModel, 0x20 field id 4 of ReservationFields,
     * 0x40 full rebind; 0x80 and 0x100 only mark which background was chosen. The initial -1 is
     * replaced by 0x40 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ReservedFlatBankProgramItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                  @NonNull View root) {
        // Five views are mapped, indexes 0 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReservedFlatBankProgramItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                   @NonNull View root, Object[] bindings) {
        // The 3 is the number of observable slots, 0 to 2, that onFieldChange dispatches on.
        super(bindingComponent, root, 3, (ImageView) bindings[1], (TextView) bindings[2],
                (Barrier) bindings[4], (TextView) bindings[3]);
        // Clearing the tags used for mapping leaves these views with no binding tag.
        this.bankLogo.setTag(null);
        this.bankLogoTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minRate.setTag(null);
        setRootTag(root);
        // Callback id 1 comes back as sourceId in _internalCallbackOnClick; executeBindings
        // attaches it to the root with clickability taken from clickEnabled.
        this.mCallback7 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Slot 1: a change of the post-loading LiveData marks 0x2, which reruns only the click part;
     * other field ids are ignored and no rebind is requested.
     */
    private boolean onChangeViewModelPostLoading(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0: a new value in the reservation-fields LiveData marks 0x1, so the value is read again
     * and the background recomputed.
     */
    private boolean onChangeViewModelReservationFieldsLiveData(CustomMutableLiveData<ReservationFields> customMutableLiveData,
                                                               int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 watches the ReservationFields object itself: a whole-object change marks 0x4 and
     * field id 4 marks 0x20, both inside the 0x7d background mask; any other id returns false.
     */
    private boolean onChangeViewModelReservationFieldsLiveDataGetValue(ReservationFields observableField,
                                                                       int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 4) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each link of viewModel, LiveData, value and program is null-checked; if any is missing
        // the click does nothing.
        ReservationViewModel viewModel = mViewModel;
        EProgramItem program = mProgram;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            CustomMutableLiveData<ReservationFields> liveData = viewModel.getReservationFieldsLiveData();
            if (liveData != null) {
                ReservationFields fields = liveData.getValue();
                if (fields != null) {
                    if (program != null) {
                        // Selection happens by writing into the observed ReservationFields; if
                        // that object notifies a change, slot 2 marks it dirty and this row
                        // recomputes its background.
                        fields.setBankAndProgramIds(program.getBank_id(), program.getId());
                    }
                }
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so changes arriving during the rebind
            // set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EProgramItem program = mProgram;
        ReservationViewModel viewModel = mViewModel;
        // 0x7d is every input bit except post-loading (0x2), since each of them can change which
        // background is shown.
        long backgroundDirtyFlags = dirtyFlags & 0x7dL;
        String programBankLogo;
        boolean programBankLogoFileEmpty;
        boolean programBankLogoVisible;
        Spanned programMinRateText;
        Integer programId;
        String programBankName;
        if (backgroundDirtyFlags != 0) {
            // 0x48 is program or full rebind; only then are logo, name and rate read again. A null
            // program leaves all of them null.
            if ((dirtyFlags & 0x48L) != 0) {
                String programBankLogoFile;
                Double programMinRate;
                if (program != null) {
                    programBankLogo = program.getBank_logo();
                    programBankLogoFile = program.getBank_logoFile();
                    programBankName = program.getBank_name();
                    programMinRate = program.getMin_rate();
                } else {
                    programBankLogo = null;
                    programBankLogoFile = null;
                    programBankName = null;
                    programMinRate = null;
                }
                // A null logo file counts as not empty, so the logo stays visible and the name
                // hidden; only an empty string swaps them, e.g. "" gives empty = true, logo
                // hidden, name shown.
                if (programBankLogoFile != null) {
                    programBankLogoFileEmpty = programBankLogoFile.isEmpty();
                } else {
                    programBankLogoFileEmpty = false;
                }
                // Grouping and two decimals in the default locale: 1234.5 becomes 1,234.50 with
                // English separators; a null rate is formatted as the text null.
                Object[] formatArgs = {String.format("%,.2f", programMinRate)};
                programBankLogoVisible = !programBankLogoFileEmpty;
                // The formatted rate is inserted into a string resource, and the result is parsed
                // as HTML so markup in the resource is applied.
                programMinRateText = Html.fromHtml(minRate.getResources().getString(R.string.reservation_program_rate_title, formatArgs));
            } else {
                programBankLogoVisible = false;
                programBankLogoFileEmpty = false;
                programMinRateText = null;
                programBankLogo = null;
                programBankName = null;
            }
            // The program id feeds the selection check whenever any background input changed, not
            // only when the program did.
            if (program != null) {
                programId = program.getId();
            } else {
                programId = null;
            }
        } else {
            programBankLogoVisible = false;
            programBankLogoFileEmpty = false;
            programId = null;
            programMinRateText = null;
            programBankName = null;
            programBankLogo = null;
        }
        boolean clickEnabled;
        Drawable background;
        if ((dirtyFlags & 0x7fL) != 0) {
            if (backgroundDirtyFlags != 0) {
                CustomMutableLiveData<ReservationFields> reservationFieldsLiveData;
                if (viewModel != null) {
                    reservationFieldsLiveData = viewModel.getReservationFieldsLiveData();
                } else {
                    reservationFieldsLiveData = null;
                }
                // Registering slot 0 replaces any earlier LiveData in that slot, so only the
                // current view model's LiveData triggers rebinds.
                updateLiveDataRegistration(0, reservationFieldsLiveData);
                ReservationFields reservationFields;
                if (reservationFieldsLiveData != null) {
                    reservationFields = reservationFieldsLiveData.getValue();
                } else {
                    reservationFields = null;
                }
                // Slot 2 follows the current value, so a new ReservationFields object replaces the
                // old one as the watched object.
                updateRegistration(2, reservationFields);
                // The selected program gets the active background
                boolean programSelected = Objects.equals(
                        reservationFields != null ? reservationFields.getBankProgramId() : null, programId);
                if (backgroundDirtyFlags != 0) {
                    dirtyFlags |= programSelected ? 0x100L : 0x80L;
                }
                Context context;
                int backgroundId;
                // Objects.equals treats two nulls as equal: with no fields and no program id the
                // row gets the active background.
                if (programSelected) {
                    context = mboundView0.getContext();
                    backgroundId = R.drawable.bkg_reserved_flat_item_active;
                } else {
                    context = mboundView0.getContext();
                    backgroundId = R.drawable.bkg_reserved_flat_item;
                }
                background = AppCompatResources.getDrawable(context, backgroundId);
            } else {
                background = null;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                LiveData<Boolean> postLoading;
                if (viewModel != null) {
                    postLoading = viewModel.getPostLoading();
                } else {
                    postLoading = null;
                }
                // Registering slot 1 makes post-loading changes reach
                // onChangeViewModelPostLoading; a null LiveData or null value unboxes to false, so
                // clicks stay enabled and only true disables them.
                updateLiveDataRegistration(1, postLoading);
                // Clicks are enabled only while nothing is being posted
                clickEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(
                        postLoading != null ? postLoading.getValue() : null)));
            } else {
                clickEnabled = false;
            }
        } else {
            clickEnabled = false;
            background = null;
        }
        // Each view is written under the same mask that computed its value, so values left null by
        // a skipped branch are never pushed to the views.
        if ((dirtyFlags & 0x48L) != 0) {
            BindingUtils.loadImage(bankLogo, programBankLogo);
            BindingUtils.setVisibility(bankLogo, programBankLogoVisible);
            TextViewBindingAdapter.setText(this.bankLogoTitle, programBankName);
            // The name is shown exactly when the logo is hidden, because both use the same
            // empty-file flag.
            BindingUtils.setVisibility(bankLogoTitle, programBankLogoFileEmpty);
            TextViewBindingAdapter.setText(this.minRate, programMinRateText);
            if (getBuildSdkInt() >= 4) {
                // The bank name doubles as the logo's content description.
                bankLogo.setContentDescription(programBankName);
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Enabled, focusable and clickable all follow clickEnabled, so while posting the row
            // neither reacts to taps nor takes focus.
            this.mboundView0.setEnabled(clickEnabled);
            this.mboundView0.setFocusable(clickEnabled);
            ViewBindingAdapter.setOnClick(this.mboundView0, this.mCallback7, clickEnabled);
        }
        if ((dirtyFlags & 0x7dL) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit set by a setter, an observer or invalidateAll has not yet been
            // consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x40 lies in every mask that
            // executeBindings checks.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        // Variable ids 22 and 30 route to setProgram and setViewModel; any other id returns false
        // so the caller knows it was not handled.
        if (22 == variableId) {
            setProgram((EProgramItem) variable);
            variableSet = true;
        }
        else if (30 == variableId) {
            setViewModel((ReservationViewModel) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
        // Slot numbers match the registrations in executeBindings: 0 the fields LiveData, 1
        // post-loading, 2 the fields value.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReservationFieldsLiveData((CustomMutableLiveData<ReservationFields>) observable, fieldId);
            case 1 :
                return onChangeViewModelPostLoading((LiveData<Boolean>) observable, fieldId);
            case 2 :
                return onChangeViewModelReservationFieldsLiveDataGetValue((ReservationFields) observable, fieldId);
        }
        return false;
    }

    @Override
    public void setProgram(@Nullable EProgramItem Program) {
        this.mProgram = Program;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Property id 22 is the same id setVariable accepts for the program.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ReservationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

}
