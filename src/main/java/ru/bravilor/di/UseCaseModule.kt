/*
 * Registers use-case objects with the Koin dependency container so other code can obtain them by
 * type. Every entry is a factory, so each lookup builds a fresh instance rather than sharing one.
 * Each get() call fills one constructor parameter from whatever definition the container holds for
 * that parameter's type.
 */
package ru.bravilor.di

import org.koin.dsl.bind
import org.koin.dsl.module

import ru.bravilor.domain.building.GetBuildingUseCase
import ru.bravilor.domain.building.GetBuildingUseCaseImpl
import ru.bravilor.domain.building.GetBuildingsUseCase
import ru.bravilor.domain.building.GetBuildingsUseCaseImpl
import ru.bravilor.domain.cabinet.referral.SendDocumentsUseCase
import ru.bravilor.domain.cabinet.referral.SendDocumentsUseCaseImpl
import ru.bravilor.domain.calls.GetPnPhoneUseCase
import ru.bravilor.domain.calls.RequireCallUseCase
import ru.bravilor.domain.compatibility.GetOldIdForBuildingUseCase
import ru.bravilor.domain.compatibility.GetOldIdForBuildingUseCaseImpl
import ru.bravilor.domain.compatibility.GetOldIdForFlatUseCase
import ru.bravilor.domain.compatibility.GetOldIdForFlatUseCaseImpl
import ru.bravilor.domain.constructionprogress.GetConstructionProgressUseCase
import ru.bravilor.domain.constructionprogress.GetConstructionProgressUseCaseImpl
import ru.bravilor.domain.flat.noncommercial.GetFlatListUseCase
import ru.bravilor.domain.flat.noncommercial.GetFlatListUseCaseImpl
import ru.bravilor.domain.imageOrig.GetImageOrigUseCase
import ru.bravilor.domain.imageOrig.GetImageOrigUseCaseImpl
import ru.bravilor.domain.metadata.SendStatisticErrorUseCase
import ru.bravilor.domain.metadata.SendStatisticErrorUseCaseImpl
import ru.bravilor.domain.search.GetSearchFiltersUseCase
import ru.bravilor.domain.stories.GetStoriesAndBannersUseCase

/**
 * The module has no effect until it is passed to Koin at startup or through loadModules. A
 * constructor dependency missing from the loaded modules fails only when that use case is first
 * resolved.
 */
val useCaseModule = module {
    // These entries register the concrete class under its own type only, so callers must request
    // that exact class.
    factory { RequireCallUseCase(get()) }
    factory { GetPnPhoneUseCase(get(), get()) }
    factory { GetSearchFiltersUseCase(get()) }
    factory { GetStoriesAndBannersUseCase(get()) }
    factory { GetStoriesAndBannersUseCase(get()) }
    // From here on, each implementation is also bound to its interface, so callers can inject the
    // interface while the implementation is chosen in this one place.
    factory { GetBuildingUseCaseImpl(get(), get()) } bind GetBuildingUseCase::class
    factory { GetBuildingsUseCaseImpl(get()) } bind GetBuildingsUseCase::class
    factory { GetFlatListUseCaseImpl(get()) } bind GetFlatListUseCase::class
    factory { SendStatisticErrorUseCaseImpl(get()) } bind SendStatisticErrorUseCase::class
    factory { GetImageOrigUseCaseImpl(get()) } bind GetImageOrigUseCase::class
    factory { GetConstructionProgressUseCaseImpl(get()) } bind GetConstructionProgressUseCase::class
    factory { GetOldIdForBuildingUseCaseImpl(get()) } bind GetOldIdForBuildingUseCase::class
    factory { GetOldIdForFlatUseCaseImpl(get()) } bind GetOldIdForFlatUseCase::class
    factory { SendDocumentsUseCaseImpl(get()) } bind SendDocumentsUseCase::class
}
