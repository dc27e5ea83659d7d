package ru.bravilor.presentation.flat.card;

import C8.a_2;
import C8.l_2;
import C8.p_2;

import a0.m_2;
import a0.r0_2;

import m0.i_2;

import ru.bravilor.presentation.base.compose.elements.map.MiniMapState;
import ru.bravilor.presentation.flat.card.model.FlatUi;

/**
 * Captures the flat, the map states, the callbacks, the pager and the pixel sizes for
 * flatContentWithState. When invoked with a composer and an Integer it draws the card again.
 */
public final class FlatCardPreviewLambda implements p_2 {

  public final FlatUi flat;

  public final MiniMapState miniMap;

  public final boolean expanded;

  public final r0_2 mapState;

  public final r0_2 boundsState;

  public final l_2 onCardClick;

  public final a_2 headerAction;

  public final l_2 onShareClick;

  public final l_2 onFavoriteClick;

  public final l_2 onMapClick;

  public final a_2 footerAction;

  public final p_2 footer;

  public final i_2 pager;

  public final int widthPx;

  public final int heightPx;

  public final int paddingPx;

  /**
   * Fields are forwarded in this exact order; mapState and boundsState share type r0_2, and
   * several callbacks share l_2, so a reorder still compiles but passes values to the wrong place.
   */
  public FlatCardPreviewLambda(FlatUi flat, MiniMapState miniMap, boolean expanded,
      r0_2 mapState, r0_2 boundsState, l_2 onCardClick,
      a_2 headerAction, l_2 onShareClick,
      l_2 onFavoriteClick, l_2 onMapClick,
      a_2 footerAction, p_2 footer, i_2 pager, int widthPx,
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
    return FlatContentKt.flatContentWithState(this.flat, this.miniMap, this.expanded, this.mapState, this.boundsState, this.onCardClick, this.headerAction, this.onShareClick, this.onFavoriteClick, this.onMapClick, this.footerAction, this.footer, this.pager, this.widthPx, this.heightPx, this.paddingPx, (m_2) p1, (Integer) p2);
  }
}
