package ru.bravilor.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.bravilor.domain.search.model.SearchFiltersDomainMapper
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.building.card.model.BuildingUiMapper
import ru.bravilor.presentation.building.card.model.BuildingUiMapperImpl
import ru.bravilor.presentation.building.constructionprogress.model.ConstructionUiMapper
import ru.bravilor.presentation.building.constructionprogress.model.ConstructionUiMapperImpl
import ru.bravilor.presentation.building.flatlist.model.FlatItemMapper
import ru.bravilor.presentation.building.flatlist.model.FlatItemMapperImpl
import ru.bravilor.presentation.credit.model.CreditPotentialUiMapper
import ru.bravilor.presentation.credit.model.CreditPotentialUiMapperImpl
import ru.bravilor.presentation.documents.model.DocumentsItemMapper
import ru.bravilor.presentation.documents.model.DocumentsItemMapperImpl
import ru.bravilor.presentation.flat.card.model.FlatUiMapper
import ru.bravilor.presentation.flat.card.model.FlatUiMapperImpl
import ru.bravilor.presentation.flat.furnishing.model.FurnishingUiMapper
import ru.bravilor.presentation.flat.furnishing.model.FurnishingUiMapperImpl
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageItemMapper
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageItemMapperImpl
import ru.bravilor.presentation.map.maplist.model.BuildingItemMapper
import ru.bravilor.presentation.map.maplist.model.BuildingItemMapperImpl
import ru.bravilor.presentation.map.mapshow.model.MapMarkersMapper
import ru.bravilor.presentation.map.mapshow.model.MapMarkersMapperImpl
import ru.bravilor.presentation.multisearch.model.MultiSearchUiMapper
import ru.bravilor.presentation.multisearch.model.MultiSearchUiMapperImpl
import ru.bravilor.presentation.myobjects.MyObjectsScreenViewModel
import ru.bravilor.presentation.myobjects.concession.info.model.ConcessionInfoUiMapper
import ru.bravilor.presentation.myobjects.concession.info.model.ConcessionInfoUiMapperImpl
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiMapper
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiMapperImpl
import ru.bravilor.presentation.myobjects.concession.loaddocuments.model.ConcessionLoadDocumentsUiMapper
import ru.bravilor.presentation.myobjects.concession.loaddocuments.model.ConcessionLoadDocumentsUiMapperImpl
import ru.bravilor.presentation.myobjects.concession.onsale.model.ConcessionOnSaleUiMapper
import ru.bravilor.presentation.myobjects.concession.onsale.model.ConcessionOnSaleUiMapperImpl
import ru.bravilor.presentation.profile.discounts.model.DiscountsItemUiMapper
import ru.bravilor.presentation.profile.discounts.model.DiscountsItemUiMapperImpl
import ru.bravilor.presentation.profile.loyalty.privileges.compare.mapper.CompareStatusesMapper
import ru.bravilor.presentation.profile.loyalty.privileges.compare.mapper.CompareStatusesMapperImpl
import ru.bravilor.presentation.profile.loyalty.privileges.model.PrivilegesMapper
import ru.bravilor.presentation.profile.loyalty.privileges.model.PrivilegesMapperImpl
import ru.bravilor.presentation.profile.loyalty.referral.model.RecommendationsUiMapper
import ru.bravilor.presentation.profile.loyalty.referral.model.RecommendationsUiMapperImpl
import ru.bravilor.presentation.profile.model.ProfileUiMapper
import ru.bravilor.presentation.profile.model.ProfileUiMapperImpl
import ru.bravilor.presentation.profile.settings.model.UserDataUiMapper
import ru.bravilor.presentation.profile.settings.model.UserDataUiMapperImpl
import ru.bravilor.presentation.search.dialog.apartment.model.ApartmentUiMapper
import ru.bravilor.presentation.search.dialog.apartment.model.ApartmentUiMapperImpl
import ru.bravilor.presentation.search.dialog.completion.model.CompletionVariantMapper
import ru.bravilor.presentation.search.dialog.completion.model.CompletionVariantMapperImpl
import ru.bravilor.presentation.search.model.SearchScreenUiMapper
import ru.bravilor.presentation.search.model.SearchScreenUiMapperImpl

/**
 * Koin module for the presentation layer. Every mapper here is a factory, so each injection gets a
 * new instance and none keeps state between screens. A mapper's dependencies are resolved from the
 * whole Koin graph, so ResourcesProvider, SharedPreferencesHelper and the viewed-item preferences
 * must be declared in a module loaded alongside this one, or resolution fails at runtime.
 */
val viewModelModule = module {

    // The property id is passed as the first definition parameter
    viewModel { (userPropertyId: String) ->
        MyObjectsScreenViewModel(
            userPropertyId = userPropertyId,
            userDataSharedPreferences = get(),
        )
    }

    // Binding to the interface rather than the Impl lets callers inject MapMarkersMapper and lets
    // tests swap in another implementation without touching consumers.
    factory<MapMarkersMapper> {
        MapMarkersMapperImpl(resourcesProvider = get())
    }

    // Both viewed-buildings preferences and ResourcesProvider are resolved by type. Adding a
    // second binding of the same type without a qualifier would make this get() ambiguous.
    factory<BuildingItemMapper> {
        BuildingItemMapperImpl(
            viewedBuildingsSharedPreferences = get(),
            resourcesProvider = get(),
        )
    }

    // No constructor dependencies; a factory still yields a fresh instance per request.
    factory<UserDataUiMapper> {
        UserDataUiMapperImpl()
    }

    // Shares the viewed-flats preferences binding with FlatUiMapper, so list and card read the
    // same viewed state only if that binding is a single.
    factory<FlatItemMapper> {
        FlatItemMapperImpl(
            viewedFlatsSharedPreferences = get(),
            resourcesProvider = get(),
        )
    }

    factory<DocumentsItemMapper> {
        DocumentsItemMapperImpl(resourcesProvider = get())
    }

    factory<MortgageItemMapper> {
        MortgageItemMapperImpl(resourcesProvider = get())
    }

    factory<PrivilegesMapper> {
        PrivilegesMapperImpl(resourcesProvider = get())
    }

    factory<CompareStatusesMapper> {
        CompareStatusesMapperImpl()
    }

    factory<RecommendationsUiMapper> {
        RecommendationsUiMapperImpl(resourcesProvider = get())
    }

    // Named arguments make the parameter order independent of FlatUiMapperImpl's constructor
    // order.
    factory<FlatUiMapper> {
        FlatUiMapperImpl(
            resourcesProvider = get(),
            viewedFlatsSharedPreferences = get(),
        )
    }

    // Depends on a domain-layer mapper, so the module declaring SearchFiltersDomainMapper must be
    // loaded before this factory is first resolved.
    factory<BuildingUiMapper> {
        BuildingUiMapperImpl(
            resourcesProvider = get(),
            viewedBuildingsSharedPreferences = get(),
            searchFiltersDomainMapper = get(),
        )
    }

    factory<FurnishingUiMapper> {
        FurnishingUiMapperImpl(resourcesProvider = get())
    }

    factory<ConstructionUiMapper> {
        ConstructionUiMapperImpl()
    }

    factory<MultiSearchUiMapper> {
        MultiSearchUiMapperImpl(
            resourcesProvider = get(),
        )
    }

    factory<DiscountsItemUiMapper> {
        DiscountsItemUiMapperImpl(
            resourcesProvider = get(),
        )
    }

    factory<CreditPotentialUiMapper> {
        CreditPotentialUiMapperImpl(
            resourcesProvider = get(),
        )
    }

    factory<ProfileUiMapper> {
        ProfileUiMapperImpl(
            resourcesProvider = get(),
        )
    }

    // Positional arguments with explicit types: reordering ConcessionUiMapperImpl's constructor
    // parameters breaks this call at compile time, and the type arguments pin which binding Koin
    // looks up.
    factory<ConcessionUiMapper> {
        ConcessionUiMapperImpl(
            get<ResourcesProvider>(),
            get<SharedPreferencesHelper>(),
        )
    }

    factory<ConcessionInfoUiMapper> {
        ConcessionInfoUiMapperImpl(
            resourcesProvider = get(),
        )
    }

    factory<ConcessionLoadDocumentsUiMapper> {
        ConcessionLoadDocumentsUiMapperImpl(
            resourcesProvider = get(),
        )
    }

    factory<ConcessionOnSaleUiMapper> {
        ConcessionOnSaleUiMapperImpl(
            resourcesProvider = get(),
        )
    }

    // Same positional pattern as ConcessionUiMapper; the explicit type arguments keep each get()
    // tied to its binding even if the parameter types are widened.
    factory<SearchScreenUiMapper> {
        SearchScreenUiMapperImpl(
            get<ResourcesProvider>(),
            get<SharedPreferencesHelper>(),
        )
    }

    factory<CompletionVariantMapper> {
        CompletionVariantMapperImpl()
    }

    factory<ApartmentUiMapper> {
        ApartmentUiMapperImpl()
    }

}
