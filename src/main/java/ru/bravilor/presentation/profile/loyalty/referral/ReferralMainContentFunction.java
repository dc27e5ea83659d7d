/*
 * Function object that captures fifteen values for the referral screen and, when invoked with a
 * LazyListScope, hands all of them plus that scope to ReferralMainContentKt.addReferralItems. The
 * result of that call is ignored and Kotlin Unit is returned. All fields are final and set once in
 * the constructor.
 */
package ru.bravilor.presentation.profile.loyalty.referral;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.lazy.LazyListScope;

public final class ReferralMainContentFunction implements Function1 {
    public final String code;
    public final String footer;
    public final Function0 header;
    public final java.util.List items;
    public final String link;
    public final Function1 onBackClick;
    public final Function1 onCopyClick;
    public final Function1 onInviteClick;
    public final Function1 onShareClick;
    public final java.util.List rewards;
    public final String shareText;
    public final java.util.List steps;
    public final String subtitle;
    public final boolean expanded;
    public final String title;

    /**
     * The parameters are positional: the list, title, subtitle, expanded flag, code, link,
     * rewards, share text, steps and footer come first, then the share, copy, invite and back
     * callbacks, then the header slot. Swapping two String or Function1 arguments still compiles
     * but silently moves values into the wrong fields.
     */
    public ReferralMainContentFunction(java.util.List list, String str, String str2, boolean z, String str3, String str4, java.util.List list2, String str5, java.util.List list3, String str6, Function1 contentFunction1, Function1 contentFunction12, Function1 contentFunction13, Function1 contentFunction14, Function0 contentSlot) {
        this.items = list;
        this.title = str;
        this.subtitle = str2;
        this.expanded = z;
        this.code = str3;
        this.link = str4;
        this.rewards = list2;
        this.shareText = str5;
        this.steps = list3;
        this.footer = str6;
        this.onShareClick = contentFunction1;
        this.onCopyClick = contentFunction12;
        this.onInviteClick = contentFunction13;
        this.onBackClick = contentFunction14;
        this.header = contentSlot;
    }

    @Override // Function1
    public final Object invoke(Object obj) {
        // The argument order must match addReferralItems, and the argument must be a LazyListScope.
        ReferralMainContentKt.addReferralItems(this.items, this.title, this.subtitle, this.expanded, this.code, this.link, this.rewards, this.shareText, this.steps, this.footer, this.onShareClick, this.onCopyClick, this.onInviteClick, this.onBackClick, this.header, (LazyListScope) obj);
        // Callers always get Unit, whatever addReferralItems returns.
        return kotlin.Unit.INSTANCE;
    }

}
