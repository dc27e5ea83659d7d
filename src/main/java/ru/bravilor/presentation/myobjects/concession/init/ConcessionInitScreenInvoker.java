package ru.bravilor.presentation.myobjects.concession.init;

import functions.ContentFunction1;
import functions.ContentSlot;

import layout.LayoutScope;

import style.TypeStyle;

import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState;
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiModel;

/**
 * Holds the arguments for one content call and passes them, with the layout scope given at invoke
 * time, to populateConcessionContent in the same order.
 */
public final class ConcessionInitScreenInvoker implements ContentFunction1 {
    public final ConcessionUiModel uiModel;
    public final ContentSlot firstState;
    public final ContentSlot secondState;
    public final ContentFunction1 firstCallback;
    public final TypeStyle stateFlow;
    public final ContentFunction1 secondCallback;
    public final ButtonState buttonState;
    public final ContentSlot thirdState;
    public final ContentSlot fourthState;

    public ConcessionInitScreenInvoker(ConcessionUiModel uiModel, ContentSlot firstState, ContentSlot secondState, ContentFunction1 firstCallback, TypeStyle stateFlow, ContentFunction1 secondCallback, ButtonState buttonState, ContentSlot thirdState, ContentSlot fourthState) {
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

    @Override // functions.ContentFunction1
    public final Object invoke(Object obj) {
        // The argument must be a LayoutScope; any other type fails here with a ClassCastException.
        return InitConcessionScreenKt.populateConcessionContent(this.uiModel, this.firstState, this.secondState, this.firstCallback, this.stateFlow, this.secondCallback, this.buttonState, this.thirdState, this.fourthState, (LayoutScope) obj);
    }
}
