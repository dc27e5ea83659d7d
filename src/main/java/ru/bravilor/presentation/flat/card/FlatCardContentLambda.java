package ru.bravilor.presentation.flat.card;

import C8.a_2;
import C8.l_2;
import C8.p_2;

import D.x_2;

import a0.r0_2;

import ru.bravilor.presentation.base.compose.elements.map.MiniMapState;
import ru.bravilor.presentation.flat.card.model.FlatUi;

/**
 * Captures the flat card's data, map state and callbacks. When invoked it fills a lazy column
 * through populateLazyColumn.
 */
public final class FlatCardContentLambda implements l_2 {

  public final FlatUi flat;

  public final p_2 header;

  public final boolean expanded;

  public final l_2 onExpandChange;

  public final a_2 onCardClick;

  public final l_2 onShareClick;

  public final l_2 onFavoriteClick;

  public final MiniMapState miniMap;

  public final r0_2 mapState;

  public final l_2 onMapClick;

  public final r0_2 mapBounds;

  public final a_2 footer;

  public FlatCardContentLambda(FlatUi flat, p_2 header, boolean expanded,
      l_2 onExpandChange, a_2 onCardClick,
      l_2 onShareClick, l_2 onFavoriteClick, MiniMapState miniMap,
      r0_2 mapState, l_2 onMapClick, r0_2 mapBounds,
      a_2 footer) {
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
    return FlatContentKt.populateLazyColumn(this.flat, this.header, this.expanded, this.onExpandChange, this.onCardClick, this.onShareClick, this.onFavoriteClick, this.miniMap, this.mapState, this.onMapClick, this.mapBounds, this.footer, (x_2) p1);
  }
}
