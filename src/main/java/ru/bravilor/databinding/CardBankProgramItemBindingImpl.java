/*
 * Fills a bank program row from an EProgramItem. setProgram, or setVariable with id 22, stores the
 * item, sets the 0x1 flag and requests a rebind. executeBindings reads and clears the flags, takes
 * bank_logo, bank_logoFile, bank_name and min_rate from the item, and pushes them into the four
 * views. The logo and the bank name receive opposite visibility flags. The rate is formatted and
 * then turned into styled text through a string resource.
 */
package ru.bravilor.databinding;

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
import androidx.databinding.adapters.TextViewBindingAdapter;

import ru.bravilor.R;
import ru.bravilor.data.oldapi.response.EProgramItem;
import ru.bravilor.presentation.utils.BindingUtils;

/**
 * Binds one bank program row of a card: the logo or, when the program has no logo file, the bank
 * name, and the minimum rate.
 */
public class CardBankProgramItemBindingImpl extends CardBankProgramItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the barrier comes from the id table. Slots 0 to 3 are the card, the logo, the logo
        // title and the rate, and slot 4 is the barrier, matching the casts in the constructor.
        sViewsWithIds.put(R.id.barrier1, 4);
    }
    /**
     * Flags: 0x1 program changed, 0x2 invalidate all.
     */
    private long mDirtyFlags = -1;

    public CardBankProgramItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CardBankProgramItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                           @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2],
                (Barrier) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[3]);
        this.bankLogo.setTag(null);
        this.bankLogoTitle.setTag(null);
        this.card.setTag(null);
        this.minRate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EProgramItem program = mProgram;
        String programBankLogo = null;
        String programBankName = null;
        // Defaults to false, so a null program or a null logo file gives the logo a true flag and
        // the bank name a false one.
        boolean programBankLogoFileEmpty = false;
        Spanned programMinRateText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            String programBankLogoFile = null;
            Double programMinRate = null;
            if (program != null) {
                programBankLogo = program.getBank_logo();
                programBankLogoFile = program.getBank_logoFile();
                programBankName = program.getBank_name();
                programMinRate = program.getMin_rate();
            }
            if (programBankLogoFile != null) {
                // Only a non-null file of length 0 makes the flag true, which moves the true
                // visibility flag from the logo to the bank name.
                programBankLogoFileEmpty = programBankLogoFile.isEmpty();
            }
            // %,.2f follows the default locale: under an English locale, 7.5 becomes 7.50 and
            // 1234.5 becomes 1,234.50, while other locales use other separators.
            Object[] formatArgs = {String.format("%,.2f", programMinRate)};
            // Html.fromHtml turns the markup in the formatted reservation_program_rate_title
            // string into a Spanned for the rate view.
            programMinRateText = Html.fromHtml(minRate.getResources().getString(R.string.reservation_program_rate_title, formatArgs));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image is loaded from bank_logo even when the logo file is empty and the logo
            // view's flag is false.
            BindingUtils.loadImage(this.bankLogo, programBankLogo);
            BindingUtils.setVisibility(this.bankLogo, !programBankLogoFileEmpty);
            TextViewBindingAdapter.setText(this.bankLogoTitle, programBankName);
            BindingUtils.setVisibility(this.bankLogoTitle, programBankLogoFileEmpty);
            TextViewBindingAdapter.setText(this.minRate, programMinRateText);
            if (getBuildSdkInt() >= 4) {
                // The bank name also becomes the logo's content description, which screen readers
                // announce.
                this.bankLogo.setContentDescription(programBankName);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 replaces a pending 0x1, and both values still pass the 0x3 check in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = false;
        if (22 == variableId) {
            setProgram((EProgramItem) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
        return false;
    }

    @Override
    public void setProgram(@Nullable EProgramItem Program) {
        this.mProgram = Program;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id, 22, that setVariable matches.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

}
