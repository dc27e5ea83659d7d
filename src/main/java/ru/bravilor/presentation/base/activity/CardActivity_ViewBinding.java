/*
 * Wires CardActivity's view fields to the views of its layout, after the base binding has done the
 * same for the inherited fields. The one-argument constructor searches the activity window's decor
 * view; the two-argument one searches any given root. Required lookups fail when an id is absent
 * or has the wrong type, while clContent, viewPager and cardPreloader are looked up as optional
 * and may end up null. unbind reverses this, clearing these fields and then the inherited ones.
 */
package ru.bravilor.presentation.base.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import ru.bravilor.R;

public class CardActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    /**
     * Held so unbind knows which activity to clear; null once unbind has run.
     */
    private CardActivity target;

    public CardActivity_ViewBinding(CardActivity target) {
        // Searches the whole window, so this must run after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public CardActivity_ViewBinding(CardActivity target, View source) {
        // The base binding runs first, so inherited fields are set before this class's own fields.
        super(target, source);
        this.target = target;

        // A required lookup throws IllegalStateException when the id is missing or of the wrong
        // type; the quoted text only names the field in that message.
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.viewTitle, "field 'viewTitle'", TextView.class);
        target.subtitleView = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitleView'", TextView.class);
        target.cardNestedScrollView = Utils.findRequiredViewAsType(source, R.id.cardNestedScrollView, "field 'cardNestedScrollView'", NestedScrollView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.mainCollapsing = Utils.findRequiredViewAsType(source, R.id.mainCollapsing, "field 'mainCollapsing'", CollapsingToolbarLayout.class);
        // Optional lookup: returns null instead of throwing when the layout has no clContent.
        target.clContent = Utils.findOptionalViewAsType(source, R.id.clContent, "field 'clContent'", CoordinatorLayout.class);
        target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", FloatingActionButton.class);
        target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // Plain View lookup with no cast, since cardImageWrap is only shown, hidden and padded.
        target.cardImageWrap = Utils.findRequiredView(source, R.id.cardImageWrap, "field 'cardImageWrap'");
        target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dotsIndicator, "field 'dotsIndicator'", DotsIndicator.class);
        target.buttonsWrap = Utils.findRequiredViewAsType(source, R.id.buttonsWrap, "field 'buttonsWrap'", LinearLayout.class);
        target.buttonListView = Utils.findRequiredViewAsType(source, R.id.buttonListView, "field 'buttonListView'", RecyclerView.class);
        target.paramsBanksWrap = Utils.findRequiredViewAsType(source, R.id.paramsBanksWrap, "field 'paramsBanksWrap'", LinearLayout.class);
        target.programListView = Utils.findRequiredViewAsType(source, R.id.programListView, "field 'programListView'", RecyclerView.class);
        target.cardPreloader = Utils.findOptionalViewAsType(source, R.id.cardPreloader, "field 'cardPreloader'", ShimmerFrameLayout.class);
        target.cardDecorationListWrap = Utils.findRequiredViewAsType(source, R.id.cardDecorationListWrap, "field 'cardDecorationListWrap'", LinearLayout.class);
        target.decorationList = Utils.findRequiredViewAsType(source, R.id.decorationList, "field 'decorationList'", RecyclerView.class);

        target.cardSubway = Utils.findRequiredViewAsType(source, R.id.cardSubway, "field 'cardSubway'",TextView.class);
        target.cardSubwayType = Utils.findRequiredViewAsType(source, R.id.cardSubwayType, "field 'cardSubwayType'",TextView.class);

    }

    @Override
    public void unbind() {
        CardActivity target = this.target;
        // Clearing target marks the binding as used, so any later unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops this activity's references to the views after unbind.
        target.viewTitle = null;
        target.subtitleView = null;
        target.cardNestedScrollView = null;
        target.appBarLayout = null;
        target.mainCollapsing = null;
        target.clContent = null;
        target.shareButton = null;
        target.viewPager = null;
        target.cardImageWrap = null;
        target.dotsIndicator = null;
        target.buttonsWrap = null;
        target.buttonListView = null;
        target.paramsBanksWrap = null;
        target.programListView = null;
        target.cardPreloader = null;
        target.cardDecorationListWrap = null;
        target.decorationList = null;
        target.cardSubway = null;
        target.cardSubwayType = null;

        // Inherited fields are cleared last, the reverse of the constructor order.
        super.unbind();
    }
}
