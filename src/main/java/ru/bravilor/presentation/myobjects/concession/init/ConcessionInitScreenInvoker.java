/*
 * Wraps a call to InitConcessionScreenKt.populateConcessionContent as a one-argument Kotlin
 * function. The constructor captures nine values: a ConcessionUiModel, four Function0 values, two
 * Function1 callbacks, a Shimmer and a ButtonState. Each invoke passes all of them, plus the
 * LazyListScope it is given, to that function and returns its result. The same captured values are
 * reused on every call.
 */
package ru.bravilor.presentation.myobjects.concession.init;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.lazy.LazyListScope;

import com.valentinilk.shimmer.Shimmer;

import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState;
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiModel;

public final class ConcessionInitScreenInvoker implements Function1 {
    public final ConcessionUiModel uiModel;
    public final Function0 firstState;
    public final Function0 secondState;
    public final Function1 firstCallback;
    public final Shimmer stateFlow;
    public final Function1 secondCallback;
    public final ButtonState buttonState;
    public final Function0 thirdState;
    public final Function0 fourthState;

    /**
     * Stores each argument unchanged and checks none of them for null, so any null reaches
     * populateConcessionContent as given.
     */
    public ConcessionInitScreenInvoker(ConcessionUiModel uiModel, Function0 firstState, Function0 secondState, Function1 firstCallback, Shimmer stateFlow, Function1 secondCallback, ButtonState buttonState, Function0 thirdState, Function0 fourthState) {
        this.uiModel = uiModel;
        this.firstState = firstState;
        this.secondState = secondState;
        this.firstCallback = firstCallback;
        this.stateFlow = stateFlow;
        this.secondCallback = secondCallback;
        this.buttonState = buttonState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    /**
     * The captured fields are passed in the same order the constructor received them, with the
     * scope last. The result is whatever populateConcessionContent returns.
     */
    @Override // Function1
    public final Object invoke(Object obj) {
        // The argument must be a LazyListScope; any other type fails here with a ClassCastException.
        return InitConcessionScreenKt.populateConcessionContent(this.uiModel, this.firstState, this.secondState, this.firstCallback, this.stateFlow, this.secondCallback, this.buttonState, this.thirdState, this.fourthState, (LazyListScope) obj);
    }
}
