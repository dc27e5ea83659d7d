/*
 * Declares the abstract data-binding type for the reserved_flat_bank_program_item layout. It
 * exposes four views and two variables: an EProgramItem in mProgram and a ReservationViewModel in
 * mViewModel. The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.reserved_flat_bank_program_item, using the default binding
 * component when none is given. A concrete subclass must implement both setters.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.EProgramItem;
import ru.bravilor.presentation.reservation.ReservationViewModel;

public abstract class ReservedFlatBankProgramItemBinding extends ViewDataBinding {
    public final ImageView bankLogo;

    public final TextView bankLogoTitle;

    public final Barrier barrier1;

    public final TextView minRate;

    /**
     * Returned by getProgram; this class only reads it, and the abstract setProgram is where a
     * subclass stores the value.
     */
    protected EProgramItem mProgram;

    /**
     * Returned by getViewModel and, like mProgram, stored by the subclass's implementation of
     * setViewModel.
     */
    protected ReservationViewModel mViewModel;

    protected ReservedFlatBankProgramItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView bankLogo, TextView bankLogoTitle, Barrier barrier1,
        TextView minRate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankLogo = bankLogo;
        this.bankLogoTitle = bankLogoTitle;
        this.barrier1 = barrier1;
        this.minRate = minRate;
    }

    /**
     * Implementations store the program item in mProgram; the abstract declaration itself updates
     * no view.
     */
    public abstract void setProgram(EProgramItem program);

    public EProgramItem getProgram() {
        return mProgram;
    }

    /**
     * Implementations store the view model in mViewModel, independently of the program item.
     */
    public abstract void setViewModel(ReservationViewModel viewModel);

    public ReservationViewModel getViewModel() {
        return mViewModel;
    }

    public static ReservedFlatBankProgramItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReservedFlatBankProgramItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The attach flag and component go to inflateInternal unchanged, so attaching is done by
        // the framework rather than by an explicit addView.
        return ViewDataBinding.<ReservedFlatBankProgramItemBinding>inflateInternal(inflater, R.layout.reserved_flat_bank_program_item, root, attachToRoot, component);
    }

    public static ReservedFlatBankProgramItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReservedFlatBankProgramItemBinding inflate(LayoutInflater inflater,
            Object component) {
        // Passes a null parent and false, so the returned root is not attached to any view group.
        return ViewDataBinding.<ReservedFlatBankProgramItemBinding>inflateInternal(inflater, R.layout.reserved_flat_bank_program_item, null, false, component);
    }

    public static ReservedFlatBankProgramItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReservedFlatBankProgramItemBinding bind(View view,
            Object component) {
        // The cast assumes the view was inflated from reserved_flat_bank_program_item, since the
        // layout id selects the binding class.
        return (ReservedFlatBankProgramItemBinding)bind(component, view, R.layout.reserved_flat_bank_program_item);
    }
}
