/*
 * Captures a flat's data, callbacks and map states. When invoked with a LazyListScope, it passes
 * them all to FlatContentKt.populateLazyColumn and returns that result.
 */
package ru.bravilor.presentation.flat.card;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.lazy.LazyListScope;

import androidx.compose.runtime.MutableState;

import ru.bravilor.presentation.base.compose.elements.map.MiniMapState;
import ru.bravilor.presentation.flat.card.model.FlatUi;

public final class FlatCardContentLambda implements Function1 {

  public final FlatUi flat;

  public final Function2 header;

  /**
   * A plain boolean copied at construction, so a changed expanded value needs a new instance.
   */
  public final boolean expanded;

  public final Function1 onExpandChange;

  public final Function0 onCardClick;

  public final Function1 onShareClick;

  public final Function1 onFavoriteClick;

  public final MiniMapState miniMap;

  /**
   * mapState and mapBounds hold MutableState references, so writes made to those states elsewhere
   * are seen by anything that later reads them through this instance.
   */
  public final MutableState mapState;

  public final Function1 onMapClick;

  public final MutableState mapBounds;

  public final Function0 footer;

  public FlatCardContentLambda(FlatUi flat, Function2 header, boolean expanded,
      Function1 onExpandChange, Function0 onCardClick,
      Function1 onShareClick, Function1 onFavoriteClick, MiniMapState miniMap,
      MutableState mapState, Function1 onMapClick, MutableState mapBounds,
      Function0 footer) {
    this.flat = flat;
    this.header = header;
    this.expanded = expanded;
    this.onExpandChange = onExpandChange;
    this.onCardClick = onCardClick;
    this.onShareClick = onShareClick;
    this.onFavoriteClick = onFavoriteClick;
    this.miniMap = miniMap;
    this.mapState = mapState;
    this.onMapClick = onMapClick;
    this.mapBounds = mapBounds;
    this.footer = footer;
  }

  @Override
  public final Object invoke(Object p1) {
    // p1 must be a LazyListScope or the cast throws ClassCastException; the twelve fields are
    // passed first, in declaration order.
    return FlatContentKt.populateLazyColumn(this.flat, this.header, this.expanded, this.onExpandChange, this.onCardClick, this.onShareClick, this.onFavoriteClick, this.miniMap, this.mapState, this.onMapClick, this.mapBounds, this.footer, (LazyListScope) p1);
  }
}
