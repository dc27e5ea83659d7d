/*
 * Renders a screen that compares loyalty statuses side by side. The screen composable collects the
 * view model's state and switches among the data, loading and error layouts, and it routes the
 * back action to the nav controller. The data layout shows a description, a divider and a
 * horizontally scrolling table. The table's sticky first column holds the row headers, and each
 * further column holds one status's values. Header cells write their measured heights into a
 * shared state map, and data cells in the same row read that height so the rows line up; until a
 * header is measured, its row's cells are zero height.
 */
package ru.bravilor.presentation.profile.loyalty.privileges.compare

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.Preloader
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbarOld
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.profile.model.BonusCardStatus

/**
 * These are the cell values CellInfoContent matches by exact string equality: ON draws the like
 * icon, OFF draws an empty cell of the same size, and any other value is drawn as red text.
 */
private const val ON = "on"
private const val OFF = "off"

@Composable
fun CompareStatusesScreen(
  navController: NavController,
  model: CompareStatusesViewModel = koinViewModel()
) {
  val context: Context = LocalContext.current
  // With a null initial value the scaffold body draws nothing until the first state arrives,
  // through the null branch below.
  val state by model.viewStates.collectAsState(initial = null)
  val viewActions = model.viewActions
  // Each GoBack action pops the back stack here. The toolbar and error back buttons only notify
  // the model, so navigation waits for this action.
  viewActions.observeWithLifecycle { action ->
    when (action) {
      CompareStatusesViewModel.Action.GoBack -> navigateBack(navController)
    }
  }
  Scaffold(
    topBar = {
      SimpleToolbarOld(
        title = stringResource(R.string.loyalty_generalizing_table_title),
        onBack = model::onBackClick
      )
    }
  ) {
    // The data and error layouts are offset by the scaffold's top padding so they sit below the
    // toolbar, while Preloader gets no offset. Retry on the error layout calls loadPrivileges.
    when (val type = state?.type) {
      is CompareStatusesViewModel.State.Type.Data -> CompareStatusesContent(
        descriptionText = type.description,
        table = type.table,
        modifier = Modifier.padding(top = it.calculateTopPadding())
      )

      is CompareStatusesViewModel.State.Type.Loading -> Preloader()
      is CompareStatusesViewModel.State.Type.Error -> ErrorLayout(
        title = type.title,
        subtitle = type.subtitle,
        buttonText = type.buttonText,
        onButtonClick = model::loadPrivileges,
        modifier = Modifier.padding(top = it.calculateTopPadding()),
        imageRes = type.imageRes,
        onBackClick = model::onBackClick
      )

      null -> Unit
    }
  }
}

/**
 * The pair's first element lists the row labels for the header column. Its second maps keys to
 * value columns, and only the map's values are read, in DataTable.
 */
@Composable
private fun CompareStatusesContent(
  descriptionText: String,
  table: Pair<List<String>, Map<String, List<String>>>,
  modifier: Modifier = Modifier
) {
  LazyColumn(
    modifier = modifier
      .fillMaxSize()
      .background(PNTheme.colors.white)
  ) {
    item {
      Text(
        text = descriptionText,
        modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.padding_md)),
        style = PNTheme.typography.longTextReg
      )
    }
    item {
      Divider(
        modifier = Modifier
          .padding(top = 5.dp)
          .fillMaxWidth(),
        thickness = 0.dp,
        color = PNTheme.colors.gray200
      )
    }
    item {
      DataTable(
        headerColumn = table.first,
        infoColumns = table.second,
        modifier = Modifier.padding(top = dimensionResource(id = R.dimen.padding_xl))
      )
    }
  }

}

@Composable
@OptIn(ExperimentalFoundationApi::class)
fun DataTable(
  headerColumn: List<String>,
  infoColumns: Map<String, List<String>>,
  modifier: Modifier
) {
  val headerWidth = dimensionResource(R.dimen.table_header_width)
  val infoCellWidth = dimensionResource(R.dimen.table_data_width)
  // Maps each row index to the measured height of its header cell. Because it is snapshot state, a
  // new height written by the header recomposes the data cells that read it.
  val contentHeights = remember { mutableStateMapOf<Int, Dp>() }
  val localDensity = LocalDensity.current

  LazyRow(modifier = modifier) {
    stickyHeader {
      Column {
        // The position callback comes first in HeaderText's modifier chain, so the recorded height
        // includes the label's vertical padding. Dividers are not included, but each data cell
        // also has a divider, so the rows still align.
        headerColumn.forEachIndexed { index, s ->
          HeaderText(headerWidth, s, Modifier.onGloballyPositioned { layoutCoordinates ->
            contentHeights[index] = with(localDensity) { layoutCoordinates.size.height.toDp() }
          })
          Divider(
            modifier = Modifier
              .width(headerWidth)
              .padding(start = dimensionResource(id = R.dimen.padding_md)),
            color = PNTheme.colors.gray200
          )
        }
      }

    }

    // Columns are taken in the map's iteration order and then reversed. For example, entries A, B,
    // C display as C, B, A, and C gets index 0, which decides its shading.
    val list = infoColumns.values.toList().asReversed()

    items(list.size) { index ->
      val column = list[index]
      Column {
        column.forEachIndexed { i, text ->
          val height = contentHeights[i] ?: 0.dp
          // Row 0 of each column holds the status name. ColumnTopImage draws it as the status
          // image, and later rows use CellInfoContent.
          if (i == 0)
            ColumnTopImage(infoCellWidth, index, text, Modifier.height(height))
          else
            CellInfoContent(infoCellWidth, index, text, Modifier.height(height))
          Divider(
            modifier = Modifier.width(infoCellWidth),
            color = PNTheme.colors.gray200
          )

        }
      }
    }
  }
}

@Composable
private fun CellInfoContent(width: Dp, index: Int, s: String, modifier: Modifier = Modifier) {
  // Shading alternates by column index, not by row. Columns 0 and 2 are gray200 and column 1 is
  // white, so a column's cells share one color.
  val background =
    if (index % 2 == 0) PNTheme.colors.gray200 else PNTheme.colors.white
  val modifier = modifier
    .width(width)
    .background(background)
  when (s) {
    ON -> {
      Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Image(
          painter = painterResource(id = R.drawable.ic_like),
          contentDescription = null,
          modifier = Modifier.wrapContentSize()
        )
      }
    }

    OFF -> {
      Box(modifier = modifier)
    }

    else -> {
      Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
          text = s,
          color = PNTheme.colors.mainRed,
          style = PNTheme.typography.subheadlineBold,
          modifier = Modifier
            .wrapContentSize()
            .padding(horizontal = dimensionResource(id = R.dimen.padding_sm)),
        )
      }
    }
  }
}

@Composable
private fun ColumnTopImage(
  width: Dp,
  index: Int,
  s: String,
  modifier: Modifier = Modifier
) {
  // This uses the same column-based shading as CellInfoContent, so the top image matches the cells
  // below it.
  val background =
    if (index % 2 == 0) PNTheme.colors.gray200 else PNTheme.colors.white
  // The image is chosen by passing the column's first value to BonusCardStatus.getCardType and
  // reading statusDrawable from the result.
  val drawableId = BonusCardStatus.getCardType(s).statusDrawable
  Column {
    Box(
      modifier = modifier
        .background(background)
        .width(width),
      contentAlignment = Alignment.Center
    ) {
      Image(
        painter = painterResource(drawableId),
        contentDescription = null,
        modifier = Modifier.wrapContentSize()
      )
    }
  }
}

@Composable
private fun HeaderText(
  width: Dp, s: String, modifier: Modifier = Modifier
) {
  Column {
    // An empty label produces a fixed 30.dp white box. That height is what the position callback
    // records, so the data cells in that row are 30.dp tall as well.
    if (s.isNotEmpty()) {
      Text(
        text = s,
        style = PNTheme.typography.footnoteReg,
        modifier = modifier
          .width(width)
          .wrapContentHeight()
          .background(PNTheme.colors.white)
          .padding(vertical = dimensionResource(R.dimen.padding_md))
          .padding(
            start = dimensionResource(R.dimen.padding_md),
            end = dimensionResource(R.dimen.padding_sm)
          ),
      )
    } else Box(
      modifier = modifier
        .background(PNTheme.colors.white)
        .height(30.dp)
        .width(width)
    )
  }
}

/**
 * Popping the back stack removes this screen and returns to the previous destination.
 */
private fun navigateBack(navController: NavController) {
  navController.popBackStack()
}
