/*
 * Declares app-wide Koin definitions by building each entry by hand: Android system services,
 * preferences, resources, the coroutine context, credentials, SMS retrieval and the Room cache
 * database. Each entry pairs a creation lambda with a BeanDefinition, wraps it in an instance
 * factory, indexes that factory in the module by its primary type and returns a KoinDefinition.
 * All but one are singletons created on first request. ScopeProvider is a factory and takes the
 * shared ContextProvider binding from the coroutine context entry.
 */
@file:OptIn(KoinInternalApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ru.bravilor.di

import org.koin.core.definition.Kind
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import org.koin.dsl.module
import android.accounts.AccountManager
import android.app.DownloadManager
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import androidx.room.Room
import ru.bravilor.data.local.database.CacheDatabase
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.base.ContextResourcesProvider
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.base.viewmodel.ContextProvider
import ru.bravilor.presentation.base.viewmodel.CoroutineContextProvider
import ru.bravilor.presentation.base.viewmodel.ScopeProvider
import androidx.credentials.CredentialManager

/**
 * Passing false as createdAtStart leaves module._createdAtStart false, so the
 * prepareForCreationAtStart branches are skipped and each singleton is built lazily on its first
 * get.
 */
val appModule: Module = module(false) {
    val module: Module = this
    // androidContext() reads the Context registered when Koin starts; resolving any entry that
    // uses it fails if the app never supplied one.
    val sharedPreferencesDefinition: (Scope, ParametersHolder) -> SharedPreferencesHelper = { scope, _ ->
        SharedPreferencesHelper.getInstance(scope.androidContext())
    }
    // All entries share one registry and the Singleton kind, but each entry takes its own
    // qualifier from a fresh registry.rootScopeQualifier call.
    val registry = ScopeRegistry
    // Binding the entry to the root scope makes it a global definition rather than one tied to a
    // custom scope.
    val sharedPreferencesQualifier = registry.rootScopeQualifier
    val singleton = Kind.Singleton
    // The arguments are: scope qualifier, primary type, named qualifier (null, so lookup is by
    // type alone), creation lambda, kind and secondary types (none).
    val sharedPreferencesBean = BeanDefinition(
        sharedPreferencesQualifier, SharedPreferencesHelper::class, null,
        sharedPreferencesDefinition, singleton, emptyList()
    )
    // SingleInstanceFactory keeps the first created instance and returns it on every later get.
    val sharedPreferencesFactory = SingleInstanceFactory(sharedPreferencesBean)
    // Indexing registers the factory under a key made from its type, qualifier and scope; without
    // it the entry could not be found by type.
    module.indexPrimaryType(sharedPreferencesFactory)
    // Every Singleton entry below repeats this sequence: first module.f, then module.h only when
    // module._createdAtStart holds, then KoinDefinition.
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(sharedPreferencesFactory)
    }
    // The KoinDefinition is discarded here; it is only needed when a bind call must add extra
    // types, as for the coroutine context entry.
    KoinDefinition(module, sharedPreferencesFactory)

    val resourcesDefinition: (Scope, ParametersHolder) -> ResourcesProvider = { scope, _ ->
        ContextResourcesProvider(scope.androidContext())
    }
    val resourcesQualifier = registry.rootScopeQualifier
    val resourcesBean = BeanDefinition(
        resourcesQualifier, ResourcesProvider::class, null,
        resourcesDefinition, singleton, emptyList()
    )
    val resourcesFactory = SingleInstanceFactory(resourcesBean)
    module.indexPrimaryType(resourcesFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(resourcesFactory)
    }
    KoinDefinition(module, resourcesFactory)

    // ContextCompat.getSystemService returns null if the service is not available, so the lambda's
    // type is nullable; DownloadHelperImpl in the interactor module asks for this entry.
    val downloadManagerDefinition: (Scope, ParametersHolder) -> DownloadManager? = { scope, _ ->
        ContextCompat.getSystemService(scope.androidContext(), DownloadManager::class.java)
    }
    val downloadManagerQualifier = registry.rootScopeQualifier
    val downloadManagerBean = BeanDefinition(
        downloadManagerQualifier, DownloadManager::class, null,
        downloadManagerDefinition, singleton, emptyList()
    )
    val downloadManagerFactory = SingleInstanceFactory(downloadManagerBean)
    module.indexPrimaryType(downloadManagerFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(downloadManagerFactory)
    }
    KoinDefinition(module, downloadManagerFactory)

    // The context provider needs no Android context, so the lambda ignores the scope.
    val coroutineContextDefinition: (Scope, ParametersHolder) -> CoroutineContextProvider = { _, _ ->
        CoroutineContextProvider()
    }
    val coroutineContextQualifier = registry.rootScopeQualifier
    val coroutineContextBean = BeanDefinition(
        coroutineContextQualifier, CoroutineContextProvider::class, null,
        coroutineContextDefinition, singleton, emptyList()
    )
    val coroutineContextFactory = SingleInstanceFactory(coroutineContextBean)
    module.indexPrimaryType(coroutineContextFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(coroutineContextFactory)
    }
    // also registered as ContextProvider
    KoinDefinition(module, coroutineContextFactory).bind(ContextProvider::class)

    // ContextProvider is found through the bind on the coroutine context entry, so every
    // ScopeProvider shares that one CoroutineContextProvider instance.
    val scopeProviderDefinition: (Scope, ParametersHolder) -> ScopeProvider = { scope, _ ->
        ScopeProvider(scope.get(ContextProvider::class, null, null))
    }
    val scopeProviderQualifier = registry.rootScopeQualifier
    // This entry uses the Factory kind and the FactoryInstanceFactory wrapper instead of Singleton and SingleInstanceFactory. Unlike
    // every other entry in this module, it also skips the module._createdAtStart branch.
    val factoryKind = Kind.Factory
    val scopeProviderBean = BeanDefinition(
        scopeProviderQualifier, ScopeProvider::class, null,
        scopeProviderDefinition, factoryKind, emptyList()
    )
    // FactoryInstanceFactory runs the lambda on every get, so each requester receives a separate
    // ScopeProvider.
    val scopeProviderFactory = FactoryInstanceFactory(scopeProviderBean)
    module.indexPrimaryType(scopeProviderFactory)
    KoinDefinition(module, scopeProviderFactory)

    // CredentialManager.create, like the SmsRetriever and AccountManager entries below, needs the
    // Android context held by Koin.
    val credentialsDefinition: (Scope, ParametersHolder) -> CredentialManager = { scope, _ ->
        CredentialManager.create(scope.androidContext())
    }
    val credentialsQualifier = registry.rootScopeQualifier
    val credentialsBean = BeanDefinition(
        credentialsQualifier, CredentialManager::class, null,
        credentialsDefinition, singleton, emptyList()
    )
    val credentialsFactory = SingleInstanceFactory(credentialsBean)
    module.indexPrimaryType(credentialsFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(credentialsFactory)
    }
    KoinDefinition(module, credentialsFactory)

    val clientDefinition: (Scope, ParametersHolder) -> SmsRetrieverClient = { scope, _ ->
        SmsRetriever.getClient(scope.androidContext())
    }
    val clientQualifier = registry.rootScopeQualifier
    val clientBean = BeanDefinition(
        clientQualifier, SmsRetrieverClient::class, null,
        clientDefinition, singleton, emptyList()
    )
    val clientFactory = SingleInstanceFactory(clientBean)
    module.indexPrimaryType(clientFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(clientFactory)
    }
    KoinDefinition(module, clientFactory)

    val accountManagerDefinition: (Scope, ParametersHolder) -> AccountManager = { scope, _ ->
        AccountManager.get(scope.androidContext())
    }
    val accountManagerQualifier = registry.rootScopeQualifier
    val accountManagerBean = BeanDefinition(
        accountManagerQualifier, AccountManager::class, null,
        accountManagerDefinition, singleton, emptyList()
    )
    val accountManagerFactory = SingleInstanceFactory(accountManagerBean)
    module.indexPrimaryType(accountManagerFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(accountManagerFactory)
    }
    KoinDefinition(module, accountManagerFactory)

    // Room builds the database object here but opens cache-database.db only on first access.
    // fallbackToDestructiveMigration drops and recreates the tables when the schema version
    // changes without a migration, discarding cached rows.
    val databaseDefinition: (Scope, ParametersHolder) -> CacheDatabase = { scope, _ ->
        Room.databaseBuilder(scope.androidContext(), CacheDatabase::class.java, "cache-database.db")
            .fallbackToDestructiveMigration()
            .build()
    }
    val databaseQualifier = registry.rootScopeQualifier
    val databaseBean = BeanDefinition(
        databaseQualifier, CacheDatabase::class, null,
        databaseDefinition, singleton, emptyList()
    )
    // As a singleton, one database instance serves every requester.
    val databaseFactory = SingleInstanceFactory(databaseBean)
    module.indexPrimaryType(databaseFactory)
    if (module._createdAtStart) {
        module.prepareForCreationAtStart(databaseFactory)
    }
    KoinDefinition(module, databaseFactory)
}
