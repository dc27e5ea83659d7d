/*
 * Registers the data layer in a Koin module. Each remote API interface is built once as a single
 * through makeApi, makeApi2 or makeRealtyApi. Each domain repository interface is bound to its
 * Impl, and Koin fills the Impl's constructor arguments by type through get(). Repositories are
 * singles, so one instance, and the APIs and mappers it received, lives as long as the container,
 * while the domain mappers are factories and give a new instance on every request. Nothing is
 * built when the module loads: the first injection of a repository resolves its API singles, which
 * read the Android context and an APIClient client.
 */
package ru.bravilor.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.bravilor.data.auth.AuthRepositoryImpl
import ru.bravilor.data.auth.model.remote.AuthApi
import ru.bravilor.data.banner.ParkingBannerRepositoryImpl
import ru.bravilor.data.banner.model.remote.ParkingBannerApi
import ru.bravilor.data.base.remote.client.APIClient
import ru.bravilor.data.building.BuildingRepositoryImpl
import ru.bravilor.data.building.model.remote.BuildingApi
import ru.bravilor.data.building.model.remote.CommercialBuildingApi
import ru.bravilor.data.cabinet.pirivileges.PrivilegesRepositoryImpl
import ru.bravilor.data.cabinet.pirivileges.model.remote.PrivilegesApi
import ru.bravilor.data.cabinet.promo.PromoRepositoryImpl
import ru.bravilor.data.cabinet.promo.model.remote.PromoApi
import ru.bravilor.data.cabinet.referral.ReferralRepositoryImpl
import ru.bravilor.data.cabinet.referral.model.remote.ReferralApi
import ru.bravilor.data.calls.CallsRepositoryImpl
import ru.bravilor.data.calls.model.remote.CallsApi
import ru.bravilor.data.compatibility.CompatibilityRepositoryImpl
import ru.bravilor.data.compatibility.model.remote.ApiCompatibilityApi
import ru.bravilor.data.concession.ConcessionRepositoryImpl
import ru.bravilor.data.concession.model.ConcessionApi
import ru.bravilor.data.constructionprogress.ConstructionProgressRepositoryImpl
import ru.bravilor.data.constructionprogress.model.remote.ConstructionProgressApi
import ru.bravilor.data.credit.CreditRepositoryImpl
import ru.bravilor.data.credit.model.remote.CreditApi
import ru.bravilor.data.deposit.ReturnDepositRepositoryImpl
import ru.bravilor.data.deposit.model.remote.DepositApi
import ru.bravilor.data.flat.ReserveNumberApi
import ru.bravilor.data.flat.commercial.CommercialFlatRepositoryImpl
import ru.bravilor.data.flat.commercial.model.remote.CommercialFlatApi
import ru.bravilor.data.flat.noncommercial.FlatRepositoryImpl
import ru.bravilor.data.flat.noncommercial.model.remote.FlatCardApi
import ru.bravilor.data.flat.noncommercial.model.remote.FlatsApi2
import ru.bravilor.data.flat.pantry.model.PantryRepositoryImpl
import ru.bravilor.data.flat.pantry.model.remote.PantryApi
import ru.bravilor.data.flat.parking.ParkingRepositoryImpl
import ru.bravilor.data.flat.parking.model.remote.ParkingApi
import ru.bravilor.data.imageorig.ImageOrigRepositoryImpl
import ru.bravilor.data.imageorig.remote.ImageOrigApi
import ru.bravilor.data.local.database.CacheDatabase
import ru.bravilor.data.metadata.MetadataRepositoryImpl
import ru.bravilor.data.metrics.MetricsApi
import ru.bravilor.data.metrics.MetricsRepositoryImpl
import ru.bravilor.data.objects.UsersObjectsRepositoryImpl
import ru.bravilor.data.objects.model.remote.UsersObjectsApi
import ru.bravilor.data.profiledata.UserDataApi
import ru.bravilor.data.profiledata.passport.PassportDataRepositoryImpl
import ru.bravilor.data.profiledata.profile.ProfileRepositoryImpl
import ru.bravilor.data.profiledata.profile.model.remote.ProfileApi
import ru.bravilor.data.profiledata.userdata.UserDataRepositoryImpl
import ru.bravilor.data.profiledata.userdata.model.remote.CartApi
import ru.bravilor.data.registration.RegistrationRepositoryImpl
import ru.bravilor.data.registration.model.remote.RegistrationApi
import ru.bravilor.data.search.SearchRepositoryImpl
import ru.bravilor.data.search.model.local.FiltersDao
import ru.bravilor.data.search.model.local.model.FiltersLocalMapper
import ru.bravilor.data.search.model.local.model.FiltersLocalMapperImpl
import ru.bravilor.data.search.model.remote.SavedSearchApi
import ru.bravilor.data.search.model.remote.SearchApi
import ru.bravilor.data.stories.StoriesRepositoryImpl
import ru.bravilor.data.stories.model.StoriesApi
import ru.bravilor.data.timer.TimerRepositoryImpl
import ru.bravilor.domain.auth.AuthRepository
import ru.bravilor.domain.banner.ParkingBannerRepository
import ru.bravilor.domain.building.BuildingRepository
import ru.bravilor.domain.cabinet.privileges.PrivilegesRepository
import ru.bravilor.domain.cabinet.promo.PromoRepository
import ru.bravilor.domain.cabinet.referral.ReferralRepository
import ru.bravilor.domain.calls.CallsRepository
import ru.bravilor.domain.compatibility.CompatibilityRepository
import ru.bravilor.domain.concession.ConcessionRepository
import ru.bravilor.domain.constructionprogress.ConstructionProgressRepository
import ru.bravilor.domain.credit.CreditRepository
import ru.bravilor.domain.deposit.ReturnDepositRepository
import ru.bravilor.domain.flat.commercial.CommercialFlatRepository
import ru.bravilor.domain.flat.noncommercial.FlatRepository
import ru.bravilor.domain.flat.pantry.PantryRepository
import ru.bravilor.domain.flat.pantry.model.PantryDomainMapper
import ru.bravilor.domain.flat.pantry.model.PantryDomainMapperImpl
import ru.bravilor.domain.flat.parking.ParkingRepository
import ru.bravilor.domain.flat.parking.model.ParkingDomainMapper
import ru.bravilor.domain.flat.parking.model.ParkingDomainMapperImpl
import ru.bravilor.domain.imageOrig.ImageOrigRepository
import ru.bravilor.domain.metadata.MetadataRepository
import ru.bravilor.domain.metrics.MetricsRepository
import ru.bravilor.domain.objects.UsersObjectsRepository
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.domain.profiledata.passport.PassportDataRepository
import ru.bravilor.domain.profiledata.profile.ProfileRepository
import ru.bravilor.domain.profiledata.profile.model.CartedFlatsDomainMapper
import ru.bravilor.domain.profiledata.profile.model.CartedFlatsDomainMapperImpl
import ru.bravilor.domain.registration.RegistrationRepository
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.domain.search.model.SearchFiltersDomainMapper
import ru.bravilor.domain.search.model.SearchFiltersDomainMapperImpl
import ru.bravilor.domain.stories.StoriesRepository
import ru.bravilor.domain.stories.model.StoriesDomainMapper
import ru.bravilor.domain.stories.model.StoriesDomainMapperImpl
import ru.bravilor.domain.timer.TimerRepository

/**
 * This module must be loaded together with modules providing CacheDatabase and
 * SharedPreferencesHelper. Koin resolves a definition only when it is first requested, so a
 * missing binding shows up as an exception at injection time rather than when the module loads.
 */
val repositoryModule = module {
    // Each single block runs at most once per Koin container. androidContext() throws if Koin was
    // started without an Android context, so the API can only be created after that setup.
    single {
        makeApi2(androidContext(), SavedSearchApi::class.java)
    }
    single {
        makeApi2(androidContext(), BuildingApi::class.java)
    }

    // All three arguments are matched by the parameter types of BuildingRepositoryImpl, not by
    // their order here. Adding another definition of one of those types would change which
    // instance these get() calls receive.
    single<BuildingRepository> {
        BuildingRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    // Both APIs are resolved from the FlatCardApi and FlatsApi2 singles declared further
    // down; Koin resolves lazily, so declaration order inside the module does not matter.
    single<FlatRepository> {
        FlatRepositoryImpl(
            get(),
            get()
        )
    }

    single {
        makeApi(androidContext(), ParkingBannerApi::class.java)
    }

    single<ParkingBannerRepository> {
        ParkingBannerRepositoryImpl(
            get()
        )
    }

    // Built with no dependencies. Because it is a single, any state MetadataRepositoryImpl keeps
    // is shared by every class that injects MetadataRepository.
    single<MetadataRepository> {
        MetadataRepositoryImpl()
    }

    single {
        makeApi(androidContext(), AuthApi::class.java)
    }

    single<AuthRepository> {
        AuthRepositoryImpl(
            get()
        )
    }

    // UserDataApi goes through getPnClient via makeApi, while CartApi just below goes through
    // getPnClient2 via makeApi2. Swapping the helper sends that interface's calls through the
    // other client.
    single {
        makeApi(androidContext(), UserDataApi::class.java)
    }

    single {
        makeApi2(androidContext(), CartApi::class.java)
    }

    single<UserDataRepository> {
        UserDataRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    single {
        makeApi(androidContext(), UsersObjectsApi::class.java)
    }

    single<UsersObjectsRepository> {
        UsersObjectsRepositoryImpl(
            get()
        )
    }

    single {
        makeApi(androidContext(), DepositApi::class.java)
    }

    single<ReturnDepositRepository> {
        ReturnDepositRepositoryImpl(
            get()
        )
    }

    single {
        makeApi(androidContext(), FlatCardApi::class.java)
    }

    single {
        makeApi2(androidContext(), FlatsApi2::class.java)
    }

    single {
        makeApi(androidContext(), PrivilegesApi::class.java)
    }

    // The named argument api must match the parameter name in PrivilegesRepositoryImpl. Renaming
    // that parameter breaks compilation here, unlike the positional get() calls elsewhere in the
    // module.
    single<PrivilegesRepository> {
        PrivilegesRepositoryImpl(
            api = get()
        )
    }

    single {
        makeApi(androidContext(), ReferralApi::class.java)
    }

    single<ReferralRepository> {
        ReferralRepositoryImpl(
            api = get()
        )
    }

    // No passport-specific API is declared in this module. The api argument is resolved purely by
    // the type PassportDataRepositoryImpl declares for it, from whichever binding in the container
    // has that type.
    single<PassportDataRepository> {
        PassportDataRepositoryImpl(
            api = get()
        )
    }

    single {
        makeApi2(androidContext(), ConstructionProgressApi::class.java)
    }

    single {
        makeApi2(androidContext(), SearchApi::class.java)
    }

    single<ConstructionProgressRepository> {
        ConstructionProgressRepositoryImpl(
            get()
        )
    }

    // This is a factory, not a single, so every request returns a new
    // SearchFiltersDomainMapperImpl. The SearchRepository single still keeps the one instance it
    // was given for its whole life.
    factory<SearchFiltersDomainMapper> {
        SearchFiltersDomainMapperImpl()
    }

    factory<FiltersLocalMapper> {
        FiltersLocalMapperImpl()
    }

    // Each request calls filtersDao() again on the CacheDatabase resolved from the container.
    // CacheDatabase itself has no binding in this module.
    factory<FiltersDao> {
        get<CacheDatabase>().filtersDao()
    }

    // SharedPreferencesHelper has no binding in this module and must come from another loaded
    // module (appModule), otherwise creating SearchRepository throws at first injection.
    single<SearchRepository> {
        // Kotlin lets filtersDao be named among positional arguments only because it sits in its
        // own declared position, the fifth. Moving it, or reordering the constructor parameters,
        // stops this from compiling. The other five arguments are resolved by their parameter
        // types.
        SearchRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            filtersDao = get(),
            get()
        )
    }

    // A new CartedFlatsDomainMapperImpl is created for each injection.
    factory<CartedFlatsDomainMapper> {
        CartedFlatsDomainMapperImpl()
    }

    single {
        makeApi2(androidContext(), PromoApi::class.java)
    }

    single<PromoRepository> {
        PromoRepositoryImpl(
            api = get()
        )
    }

    single {
        makeApi2(androidContext(), CreditApi::class.java)
    }

    single<CreditRepository> {
        CreditRepositoryImpl(
            api = get()
        )
    }

    single {
        makeApi(androidContext(), ApiCompatibilityApi::class.java)
    }

    single<CompatibilityRepository> {
        CompatibilityRepositoryImpl(
            api = get()
        )
    }

    single {
        makeApi(androidContext(), ProfileApi::class.java)
    }

    single<ProfileRepository> {
        ProfileRepositoryImpl(
            profileApi = get()
        )
    }

    single {
        makeApi(androidContext(), CommercialBuildingApi::class.java)
    }

    single {
        makeApi(androidContext(), CommercialFlatApi::class.java)
    }

    single<CommercialFlatRepository> {
        CommercialFlatRepositoryImpl(
            api = get()
        )
    }

    // TimerRepositoryImpl takes no dependencies. As a single, one instance is shared by everything
    // that injects TimerRepository.
    single<TimerRepository> {
        TimerRepositoryImpl()
    }

    single {
        makeApi(androidContext(), MetricsApi::class.java)
    }

    single<MetricsRepository> {
        MetricsRepositoryImpl(
            api = get()
        )
    }

    single {
        makeApi(androidContext(), RegistrationApi::class.java)
    }

    single<RegistrationRepository> {
        RegistrationRepositoryImpl(
            api = get()
        )
    }

    single {
        makeApi2(androidContext(), ConcessionApi::class.java)
    }

    single<ConcessionRepository> {
        ConcessionRepositoryImpl(
            api = get()
        )
    }

    single {
        makeApi(androidContext(), ImageOrigApi::class.java)
    }

    single<ImageOrigRepository> {
        ImageOrigRepositoryImpl(
            get()
        )
    }

    single {
        makeApi2(androidContext(), CallsApi::class.java)
    }

    single<CallsRepository> {
        CallsRepositoryImpl(
            api = get()
        )
    }

    //realtyApi
    single {
        // This is the only binding here that uses the third client, getBravilorClient, through
        // makeRealtyApi.
        makeRealtyApi(androidContext(), StoriesApi::class.java)
    }

    factory<StoriesDomainMapper> {
        StoriesDomainMapperImpl()
    }

    single<StoriesRepository> {
        // The first argument is positional and resolved by type, while mapper is named. A
        // positional argument placed after a named one would compile only if the named one were in
        // its own declared position.
        StoriesRepositoryImpl(
            get(),
            mapper = get()
        )
    }

    // ParkingApi and PantryApi both use makeApi2 and getPnClient2, while ReserveNumberApi below
    // uses makeApi and getPnClient.
    single {
        makeApi2(androidContext(), ParkingApi::class.java)
    }
    single {
        makeApi2(androidContext(), PantryApi::class.java)
    }


    single {
        makeApi(androidContext(), ReserveNumberApi::class.java)
    }

    // A new PantryDomainMapperImpl is created on each request.
    factory<PantryDomainMapper> {
        PantryDomainMapperImpl()
    }
    factory<ParkingDomainMapper> {
        ParkingDomainMapperImpl()
    }

    // All three arguments are matched by the parameter types of PantryRepositoryImpl. The order of
    // the get() calls does not decide which binding each one receives; only the declared types do.
    single<PantryRepository> {
        PantryRepositoryImpl(
            get(),
            get(),
            get()
        )
    }

    // The same rule applies here: the three get() calls resolve by the parameter types of
    // ParkingRepositoryImpl. One instance is then kept for the life of the container.
    single<ParkingRepository> {
        ParkingRepositoryImpl(
            get(),
            get(),
            get()
        )
    }
}

/**
 * Passes the context to getPnClient, takes a builder from the returned client and builds it before
 * calling create(clazz). Inside a single this runs once per interface, so each API is created from
 * its own built copy of the client.
 */
fun <T> makeApi(context: Context, clazz: Class<T>): T {
    return APIClient.getPnClient(context).newBuilder().build().create(clazz)
}
/**
 * Same steps as makeApi, but starts from getPnClient2. The helper an interface uses decides which
 * client configuration all its calls go through. For example, BuildingApi and SearchApi go through
 * getPnClient2, while AuthApi goes through getPnClient.
 */
fun <T> makeApi2(context: Context, clazz: Class<T>): T {
    return APIClient.getPnClient2(context).newBuilder().build().create(clazz)
}
/**
 * Only StoriesApi is built from getBravilorClient in this module; the other interfaces use the
 * two Pn clients.
 */
fun <T> makeRealtyApi(context: Context, clazz: Class<T>): T {
    // Same builder-and-create steps as makeApi and makeApi2; only the source client differs.
    return APIClient.getBravilorClient(context).newBuilder().build().create(clazz)
}
