/*
 * Declares the views and the bound program variable for a bank program card, together with static
 * inflate and bind factories for card_bank_program_item. The shorter inflate and bind overloads
 * use the default binding component, while the deprecated ones take a component directly.
 * Subclasses implement setProgram, and getProgram returns whatever mProgram holds.
 */
package ru.bravilor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.EProgramItem;

public abstract class CardBankProgramItemBinding extends ViewDataBinding {
    public final ImageView bankLogo;
    public final TextView bankLogoTitle;
    public final Barrier barrier1;
    public final ConstraintLayout card;
    public final TextView minRate;
    /**
     * Read back by getProgram without triggering any binding.
     */
    protected EProgramItem mProgram;
    /**
     * Only stores the views the subclass located; localFieldCount is passed to the base class.
     */
    protected CardBankProgramItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView bankLogo, TextView bankLogoTitle, androidx.constraintlayout.widget.Barrier barrier1,
        androidx.constraintlayout.widget.ConstraintLayout card, TextView minRate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankLogo = bankLogo;
        this.bankLogoTitle = bankLogoTitle;
        this.barrier1 = barrier1;
        this.card = card;
        this.minRate = minRate;
    }
    public abstract void setProgram(EProgramItem Program);
    public EProgramItem getProgram() {
        return mProgram;
    }
    /**
     * With attachToRoot false the card is not added to root, which supplies only layout
     * parameters.
     */
    public static CardBankProgramItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so no parent layout parameters apply.
     */
    public static CardBankProgramItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardBankProgramItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<CardBankProgramItemBinding>inflateInternal(inflater, R.layout.card_bank_program_item, root, attachToRoot, component);
    }
    @Deprecated
    public static CardBankProgramItemBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<CardBankProgramItemBinding>inflateInternal(inflater, R.layout.card_bank_program_item, null, false, component);
    }
    /**
     * Expects a view inflated from card_bank_program_item.
     */
    public static CardBankProgramItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardBankProgramItemBinding bind(View view, Object component) {
        // The cast assumes that bind returns this layout's binding type.
        return (CardBankProgramItemBinding)bind(component, view, R.layout.card_bank_program_item);
    }
}
