package ru.bravilor.di

import Nb.d_2
import Qb.e_2
import Sb.a_2
import Wb.c_2
import Yb.b_2
import android.accounts.AccountManager
import android.app.DownloadManager
import androidx.core.content.ContextCompat
import androidx.room.Room
import ru.bravilor.data.local.database.CacheDatabase
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.base.ContextResourcesProvider
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.ContextProvider
import ru.bravilor.presentation.base.viewmodel.CoroutineContextProvider
import ru.bravilor.presentation.base.viewmodel.ScopeProvider
import z1.k_2

val appModule: a_2 = b_2.b(false, { module: a_2 ->
    val sharedPreferencesDefinition: (Xb.a_2, Ub.a_2) -> SharedPreferencesHelper = { scope, _ ->
        SharedPreferencesHelper.getInstance(Cb.b_2.a(scope))
    }
    // All entries share one registry and the Singleton kind, but each entry takes its own
    // qualifier from a fresh registry.a() call.
    val registry = c_2.e
    val sharedPreferencesQualifier = registry.a()
    val singleton = d_2.Singleton
    val sharedPreferencesBean = Nb.a_2(
        sharedPreferencesQualifier, SharedPreferencesHelper::class, null,
        sharedPreferencesDefinition, singleton, emptyList()
    )
    val sharedPreferencesFactory = e_2(sharedPreferencesBean)
    module.f(sharedPreferencesFactory)
    // Every Singleton entry below repeats this sequence: first module.f, then module.h only when
    // module.e() holds, then Nb.e_2.
    if (module.e()) {
        module.h(sharedPreferencesFactory)
    }
    Nb.e_2(module, sharedPreferencesFactory)

    val resourcesDefinition: (Xb.a_2, Ub.a_2) -> ResourcesProvider = { scope, _ ->
        ContextResourcesProvider(Cb.b_2.a(scope))
    }
    val resourcesQualifier = registry.a()
    val resourcesBean = Nb.a_2(
        resourcesQualifier, ResourcesProvider::class, null,
        resourcesDefinition, singleton, emptyList()
    )
    val resourcesFactory = e_2(resourcesBean)
    module.f(resourcesFactory)
    if (module.e()) {
        module.h(resourcesFactory)
    }
    Nb.e_2(module, resourcesFactory)

    // This is nullable because ContextCompat.getSystemService returns null when the service is not
    // available. DownloadHelperImpl in interactorModule receives whatever this yields.
    val downloadManagerDefinition: (Xb.a_2, Ub.a_2) -> DownloadManager? = { scope, _ ->
        ContextCompat.getSystemService(Cb.b_2.a(scope), DownloadManager::class.java)
    }
    val downloadManagerQualifier = registry.a()
    val downloadManagerBean = Nb.a_2(
        downloadManagerQualifier, DownloadManager::class, null,
        downloadManagerDefinition, singleton, emptyList()
    )
    val downloadManagerFactory = e_2(downloadManagerBean)
    module.f(downloadManagerFactory)
    if (module.e()) {
        module.h(downloadManagerFactory)
    }
    Nb.e_2(module, downloadManagerFactory)

    val coroutineContextDefinition: (Xb.a_2, Ub.a_2) -> CoroutineContextProvider = { _, _ ->
        CoroutineContextProvider()
    }
    val coroutineContextQualifier = registry.a()
    val coroutineContextBean = Nb.a_2(
        coroutineContextQualifier, CoroutineContextProvider::class, null,
        coroutineContextDefinition, singleton, emptyList()
    )
    val coroutineContextFactory = e_2(coroutineContextBean)
    module.f(coroutineContextFactory)
    if (module.e()) {
        module.h(coroutineContextFactory)
    }
    // also registered as ContextProvider
    Yb.a_2.a(Nb.e_2(module, coroutineContextFactory), ContextProvider::class)

    // ScopeProvider looks up ContextProvider. In this module, ContextProvider is bound only
    // through the extra type added to the CoroutineContextProvider entry, so dropping that alias
    // leaves this lookup unbound here.
    val scopeProviderDefinition: (Xb.a_2, Ub.a_2) -> ScopeProvider = { scope, _ ->
        ScopeProvider(scope.e(ContextProvider::class, null, null))
    }
    val scopeProviderQualifier = registry.a()
    // This entry uses the Factory kind and the Qb.a_2 wrapper instead of Singleton and e_2. Unlike
    // every other entry in this module, it also skips the module.e() branch.
    val factoryKind = d_2.Factory
    val scopeProviderBean = Nb.a_2(
        scopeProviderQualifier, ScopeProvider::class, null,
        scopeProviderDefinition, factoryKind, emptyList()
    )
    val scopeProviderFactory = Qb.a_2(scopeProviderBean)
    module.f(scopeProviderFactory)
    Nb.e_2(module, scopeProviderFactory)

    val credentialsDefinition: (Xb.a_2, Ub.a_2) -> k_2 = { scope, _ ->
        k_2.a.a(Cb.b_2.a(scope))
    }
    val credentialsQualifier = registry.a()
    val credentialsBean = Nb.a_2(
        credentialsQualifier, k_2::class, null,
        credentialsDefinition, singleton, emptyList()
    )
    val credentialsFactory = e_2(credentialsBean)
    module.f(credentialsFactory)
    if (module.e()) {
        module.h(credentialsFactory)
    }
    Nb.e_2(module, credentialsFactory)

    val clientDefinition: (Xb.a_2, Ub.a_2) -> Z3.b_2 = { scope, _ ->
        Z3.a_2.a(Cb.b_2.a(scope))
    }
    val clientQualifier = registry.a()
    val clientBean = Nb.a_2(
        clientQualifier, Z3.b_2::class, null,
        clientDefinition, singleton, emptyList()
    )
    val clientFactory = e_2(clientBean)
    module.f(clientFactory)
    if (module.e()) {
        module.h(clientFactory)
    }
    Nb.e_2(module, clientFactory)

    val accountManagerDefinition: (Xb.a_2, Ub.a_2) -> AccountManager = { scope, _ ->
        AccountManager.get(Cb.b_2.a(scope))
    }
    val accountManagerQualifier = registry.a()
    val accountManagerBean = Nb.a_2(
        accountManagerQualifier, AccountManager::class, null,
        accountManagerDefinition, singleton, emptyList()
    )
    val accountManagerFactory = e_2(accountManagerBean)
    module.f(accountManagerFactory)
    if (module.e()) {
        module.h(accountManagerFactory)
    }
    Nb.e_2(module, accountManagerFactory)

    // The file name fixes which database file is opened on disk. Renaming it starts a new empty
    // database and leaves the old file in place.
    val databaseDefinition: (Xb.a_2, Ub.a_2) -> CacheDatabase = { scope, _ ->
        Room.databaseBuilder(Cb.b_2.a(scope), CacheDatabase::class.java, "cache-database.db")
            .b()
            .a()
    }
    val databaseQualifier = registry.a()
    val databaseBean = Nb.a_2(
        databaseQualifier, CacheDatabase::class, null,
        databaseDefinition, singleton, emptyList()
    )
    val databaseFactory = e_2(databaseBean)
    module.f(databaseFactory)
    if (module.e()) {
        module.h(databaseFactory)
    }
    Nb.e_2(module, databaseFactory)
}, 1, null)
