/*
 * Turns a FlatItem and the login state into the row's texts, image, chip visibility and cart
 * button visibility. setFlat and setSp store a value, set dirty bit 0x1 or 0x2 and request a
 * rebind, and invalidateAll sets 0x4. executeBindings later takes and clears the bits under the
 * lock, derives strings and booleans, and adds derived bits for each branch it picks. It then
 * writes only the views whose inputs changed: flat-driven views on bit 0x1 or 0x4, and the cart
 * button on any of the three bits.
 */
package ru.bravilor.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ru.bravilor.R;
import ru.bravilor.presentation.utils.BindingUtils;

public class FlatListItemBindingImpl extends FlatListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two views found by plain id get slots 8 and 9 in the binding array, after the bound
        // views in slots 0 to 7 that the constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flatData, 8);
        sViewsWithIds.put(R.id.flatTitle, 9);
    }
    // views
    @NonNull
    private final ChipGroup mboundView4;
    @NonNull
    private final Chip mboundView5;
    @NonNull
    private final Chip mboundView6;
    // every binding starts out dirty
    private long mDirtyFlags = -1L;

    public FlatListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9, with the root card in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FlatListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            );
        // Clearing the tags that marked these views for binding leaves their tags free for other
        // code.
        this.cardView.setTag(null);
        this.flatBuildingAddress.setTag(null);
        this.flatBuildingTitle.setTag(null);
        this.flatCartButton.setTag(null);
        this.flatImage.setTag(null);
        this.mboundView4 = (com.google.android.material.chip.ChipGroup) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.chip.Chip) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.chip.Chip) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so a fresh row is filled even before any setter runs.
        invalidateAll();
    }

    /**
     * Bit 0x4 falls inside both the 0x7 and 0x5 masks in executeBindings, so the next pass
     * rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while a setter or invalidateAll has left bits that executeBindings has not yet
     * consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 9 and 27 route to setFlat and setSp; any other id returns false, so the caller learns
     * this layout has no such variable. A value of the wrong type for a known id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setFlat((ru.bravilor.data.oldapi.response.FlatItem) variable);
        }
        else if (27 == variableId) {
            setSp((ru.bravilor.data.local.preferences.SharedPreferencesHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlat(@Nullable ru.bravilor.data.oldapi.response.FlatItem Flat) {
        this.mFlat = Flat;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setSp(@Nullable ru.bravilor.data.local.preferences.SharedPreferencesHelper Sp) {
        this.mSp = Sp;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter running during this pass
        // sets fresh bits that cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.bravilor.data.oldapi.response.FlatItem flatFlatItem = this.mFlat;
        ru.bravilor.data.local.preferences.SharedPreferencesHelper sp = this.mSp;
        boolean flatHasAssignmentOrFinished = false;
        Boolean flatHas_assignment;
        Boolean flatHas_finished;
        boolean flatHasAssignmentNotNull;
        boolean flatHasFinishedNotNull;
        boolean flatHasCost;
        String flatBuildingTitleText;
        String flatImageTransitionName;
        String flatImage;
        int flatCartButtonVisibility;

        // Mask 0x7 covers all three input bits; when none is set, every output keeps its default
        // and no view is written.
        if ((dirtyFlags & 0x7L) != 0) {
            long flatDirtyFlags = dirtyFlags & 0x5L;
            if (flatDirtyFlags != 0) {
                Integer flatTotalcostInt;
                String flatRoomsTitleShort;
                String flatAreaAllFormatted;
                String flatNumber;
                String flatId;
                Integer flatFloorInt;
                Integer flatFloorsInt;
                // A null flat gives null for every field, so the format calls below still run and
                // receive null arguments.
                if (flatFlatItem != null) {
                    flatRoomsTitleShort = flatFlatItem.getRoomsTitleShort();
                    flatAreaAllFormatted = flatFlatItem.getArea_allFormatted();
                    flatHas_assignment = flatFlatItem.getHas_assignment();
                    flatNumber = flatFlatItem.getNumber();
                    flatImage = flatFlatItem.getImage();
                    flatId = flatFlatItem.getId();
                    flatFloorInt = flatFlatItem.getFloorInt();
                    flatHas_finished = flatFlatItem.getHas_finished();
                    flatTotalcostInt = flatFlatItem.getTotalcostInt();
                    flatFloorsInt = flatFlatItem.getFloorsInt();
                } else {
                    flatRoomsTitleShort = null;
                    flatAreaAllFormatted = null;
                    flatNumber = null;
                    flatImage = null;
                    flatFloorsInt = null;
                    flatId = null;
                    flatFloorInt = null;
                    flatHas_assignment = null;
                    flatHas_finished = null;
                    flatTotalcostInt = null;
                }
                // Builds the area line from the area format resource, which feeds into the title
                // below.
                String flatAreaText = String.format(flatBuildingTitle.getResources().getString(2131820610), flatAreaAllFormatted);
                flatHasAssignmentNotNull = flatHas_assignment != null;
                // An id of "42" gives "flat42"; a null id gives "flatnull".
                flatImageTransitionName = "flat" + flatId;
                flatHasFinishedNotNull = flatHas_finished != null;
                // safeUnbox turns a missing total cost into 0, which then counts as no cost.
                int flatTotalcost = ViewDataBinding.safeUnbox(flatTotalcostInt);
                String flatFloorText = String.format(flatBuildingTitle.getResources().getString(2131821092), flatFloorInt, flatFloorsInt);
                if (flatDirtyFlags != 0) {
                    // Bits 0x400 and 0x200 record whether has_assignment was present; later
                    // branches read these bits rather than recomputing.
                    dirtyFlags |= flatHasAssignmentNotNull ? 0x400L : 0x200L;
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    dirtyFlags |= flatHasFinishedNotNull ? 0x10L : 0x8L;
                }
                flatHasCost = flatTotalcost > 0;
                // The title has four parts: the short rooms text, the number, and the area and
                // floor lines built above.
                flatBuildingTitleText = String.format(flatBuildingTitle.getResources().getString(2131821154), flatRoomsTitleShort, flatNumber, flatAreaText, flatFloorText);
                if ((dirtyFlags & 0x5L) != 0) {
                    // Example: a total cost of 150 sets 0x1000, so the cost text is built below; a
                    // cost of 0 or a missing cost sets 0x800, and the address view shows a dash
                    // instead.
                    dirtyFlags |= flatHasCost ? 0x1000L : 0x800L;
                }
            } else {
                flatBuildingTitleText = null;
                flatImageTransitionName = null;
                flatImage = null;
                flatHas_assignment = null;
                flatHas_finished = null;
                flatHasAssignmentNotNull = false;
                flatHasCost = false;
                flatHasFinishedNotNull = false;
            }
            boolean flatIsParking;
            boolean flatIsCommercial;
            boolean flatIsStorage;
            // The parking, commercial and storage flags all default to false for a null flat, so
            // the login state alone then decides the button.
            if (flatFlatItem != null) {
                flatIsParking = flatFlatItem.isParking();
                flatIsCommercial = flatFlatItem.isCommercial();
                flatIsStorage = flatFlatItem.isStorage();
            } else {
                flatIsParking = false;
                flatIsCommercial = false;
                flatIsStorage = false;
            }
            // the cart button is shown only to logged in users and only for ordinary flats
            boolean showCartButton = (sp != null ? sp.isLoggedIn() : false) & !flatIsCommercial & !flatIsParking & !flatIsStorage;
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= showCartButton ? 0x40L : 0x20L;
            }
            // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
            flatCartButtonVisibility = showCartButton ? View.VISIBLE : View.GONE;
        } else {
            flatBuildingTitleText = null;
            flatImageTransitionName = null;
            flatImage = null;
            flatHas_assignment = null;
            flatHas_finished = null;
            flatHasAssignmentNotNull = false;
            flatCartButtonVisibility = 0;
            flatHasCost = false;
            flatHasFinishedNotNull = false;
        }
        String flatCostText;
        // Mask 0x1010 is the has-cost bit or the has_finished-present bit; the cost string itself
        // is built only when has-cost is set.
        if ((dirtyFlags & 0x1010L) != 0) {
            if ((dirtyFlags & 0x1000L) != 0) {
                String flatTotalcostFormatted = flatFlatItem != null ? flatFlatItem.getTotalcostFormatted() : null;
                flatCostText = String.format(flatBuildingAddress.getResources().getString(2131821516), flatTotalcostFormatted);
            } else {
                flatCostText = null;
            }
            if ((dirtyFlags & 0x10L) != 0 && flatFlatItem != null) {
                flatHas_finished = flatFlatItem.getHas_finished();
            }
        } else {
            flatCostText = null;
        }
        long flatAssignmentFlags = dirtyFlags & 0x5L;
        boolean flatHasAssignment;
        if (flatAssignmentFlags != 0) {
            // Unboxing happens only after the non-null check, so a missing has_assignment reads as
            // false instead of throwing.
            if (flatHasAssignmentNotNull) {
                flatHasAssignment = flatHas_assignment;
            } else {
                flatHasAssignment = false;
            }
            if (flatAssignmentFlags != 0) {
                dirtyFlags |= flatHasAssignment ? 0x100L : 0x80L;
            }
        } else {
            flatHasAssignment = false;
        }
        long flatViewFlags = dirtyFlags & 0x5L;
        boolean flatHasFinished;
        String flatBuildingAddressText;
        if (flatViewFlags != 0) {
            // The same guard as for has_assignment: a missing has_finished counts as false.
            if (flatHasFinishedNotNull) {
                flatHasFinished = flatHas_finished;
            } else {
                flatHasFinished = false;
            }
            // The address view carries the cost: a dash when the cost is not positive, otherwise
            // the formatted cost string.
            flatBuildingAddressText = !flatHasCost ? "\u2014" : flatCostText;
        } else {
            flatBuildingAddressText = null;
            flatHasFinished = false;
        }
        if (flatViewFlags != 0) {
            // The chip group is visible exactly when at least one of its two bound chips is.
            flatHasAssignmentOrFinished = flatHasAssignment || flatHasFinished;
        }
        // All flat-driven writes share mask 0x5, so they run only after setFlat or invalidateAll.
        if (flatViewFlags != 0) {
            TextViewBindingAdapter.setText(this.flatBuildingAddress, flatBuildingAddressText);
            TextViewBindingAdapter.setText(this.flatBuildingTitle, flatBuildingTitleText);
            BindingUtils.loadImage(this.flatImage, flatImage);
            BindingUtils.setVisibility(this.mboundView4, flatHasAssignmentOrFinished);
            BindingUtils.setVisibility(this.mboundView5, flatHasFinished);
            BindingUtils.setVisibility(this.mboundView6, flatHasAssignment);
            // setTransitionName exists from API 21, so older devices skip the shared-element name.
            if(getBuildSdkInt() >= 21) {
                    this.flatImage.setTransitionName(flatImageTransitionName);
            }
        }
        // Runs for any input bit, including 0x2 from setSp alone.
        if ((dirtyFlags & 0x7L) != 0) {
            this.flatCartButton.setVisibility(flatCartButtonVisibility);
        }
    }
}
