package ru.bravilor.presentation.credit

import android.os.Looper
import backend.BackendServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.bravilor.MainApplication
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.map.maplist.MapListViewModel
import ru.bravilor.presentation.map.maplist.core.MapListCoreViewModel
import ru.bravilor.presentation.map.maplist.model.BuildingListItems
import ru.bravilor.presentation.search.SearchScreenViewModel

/** The map list and the stories row, through the app's Koin graph against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class CreditJobsTest {
    companion object {
        // before BuildConfig / APIClient load: their URLs are read once per class loader
        private val server: BackendServer = backend.TestBackend.start()
        @JvmStatic @AfterClass fun stop() = server.stop()
    }

    private inline fun <reified T : Any> koin(vararg params: Any?): T = GlobalContext.get().get { parametersOf(*params) }

    @Before fun loggedOut() = runBlocking { koin<SharedPreferencesHelper>().clearUserDataSync() }   // as the app's logout does

    @After fun tearDown() = stopKoin()

    private fun <T> await(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
        }
    }

    @Test
    fun mapListShowsTheCountAndTheBuildingsOfTheSearch() {
        koin<SearchFiltersInteractor>().clear()
        runBlocking { koin<SearchRepository>().count() }
        val list: MapListViewModel = koin(MapListViewModel.InitParams(MapState.Search(""), null))
        assertEquals("5 квартир в 3 комплексах", list.viewState.toolbar)

        val core: MapListCoreViewModel = koin(MapListCoreViewModel.InitParams(MapState.Search(""), null))
        val data = await { core.viewState.type as? MapListCoreViewModel.State.Type.Data }
        assertEquals(listOf("Северная звезда", "Охта Парк", "Хамовники 9"),
            data.buildings.filterIsInstance<BuildingListItems.BuildingItem>().map { it.title })
        assertEquals(3, data.allMarkers.size)
        assertEquals(3, data.buildingsCount)
    }

    @Test
    fun searchHomeShowsTheStoriesForAGuest() {
        val vm: SearchScreenViewModel = koin()
        val ui = await { (vm.viewState.type as? SearchScreenViewModel.State.Type.Data)?.ui }
        assertEquals(listOf(1 to "https://img.example/s1p.jpg"), ui.storiesPreviews.map { it.id to it.previewImageUrl })
    }
}
