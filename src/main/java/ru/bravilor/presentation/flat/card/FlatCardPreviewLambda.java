/*
 * Captures a flat's data, map states, callbacks, a Modifier and three ints. When invoked with a
 * Composer and an Integer, it forwards them all to FlatContentKt.flatContentWithState and returns
 * that result. Each field is set once by the constructor and read only by invoke.
 */
package ru.bravilor.presentation.flat.card;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.Modifier;

import ru.bravilor.presentation.base.compose.elements.map.MiniMapState;
import ru.bravilor.presentation.flat.card.model.FlatUi;

public final class FlatCardPreviewLambda implements Function2 {

  public final FlatUi flat;

  public final MiniMapState miniMap;

  /**
   * Captured as a plain boolean, so its value is fixed for this instance.
   */
  public final boolean expanded;

  /**
   * Unlike the boolean above, these two MutableState fields are shared references, so later writes
   * to them are visible through the same instance.
   */
  public final MutableState mapState;

  public final MutableState boundsState;

  public final Function1 onCardClick;

  public final Function0 headerAction;

  public final Function1 onShareClick;

  public final Function1 onFavoriteClick;

  public final Function1 onMapClick;

  public final Function0 footerAction;

  public final Function2 footer;

  /**
   * The only Modifier captured; it is forwarded just before the three ints.
   */
  public final Modifier pager;

  /**
   * widthPx, heightPx and paddingPx are forwarded as given; zero or negative values are not
   * rejected here.
   */
  public final int widthPx;

  public final int heightPx;

  public final int paddingPx;

  /**
   * Fields are forwarded in this exact order; mapState and boundsState share type MutableState, and
   * several callbacks share Function1, so a reorder still compiles but passes values to the wrong place.
   */
  public FlatCardPreviewLambda(FlatUi flat, MiniMapState miniMap, boolean expanded,
      MutableState mapState, MutableState boundsState, Function1 onCardClick,
      Function0 headerAction, Function1 onShareClick,
      Function1 onFavoriteClick, Function1 onMapClick,
      Function0 footerAction, Function2 footer, Modifier pager, int widthPx,
      int heightPx, int paddingPx) {
    this.flat = flat;
    this.miniMap = miniMap;
    this.expanded = expanded;
    this.mapState = mapState;
    this.boundsState = boundsState;
    this.onCardClick = onCardClick;
    this.headerAction = headerAction;
    this.onShareClick = onShareClick;
    this.onFavoriteClick = onFavoriteClick;
    this.onMapClick = onMapClick;
    this.footerAction = footerAction;
    this.footer = footer;
    this.pager = pager;
    this.widthPx = widthPx;
    this.heightPx = heightPx;
    this.paddingPx = paddingPx;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // p1 is cast to Composer and p2 to Integer, so other argument types throw ClassCastException;
    // all sixteen fields are passed first, in declaration order.
    return FlatContentKt.flatContentWithState(this.flat, this.miniMap, this.expanded, this.mapState, this.boundsState, this.onCardClick, this.headerAction, this.onShareClick, this.onFavoriteClick, this.onMapClick, this.footerAction, this.footer, this.pager, this.widthPx, this.heightPx, this.paddingPx, (Composer) p1, (Integer) p2);
  }
}
