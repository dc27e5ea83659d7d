/*
 * Declares the domain interactors as Koin factories, so each get or inject builds a new interactor
 * from the repositories and helpers it receives. Every entry follows the same steps as appModule:
 * a creation lambda, a root-scoped BeanDefinition, a FactoryInstanceFactory, type indexing and a
 * KoinDefinition. Repositories come from definitions outside this module and DownloadManager comes
 * from appModule. The sign-documents entry picks its implementation from a SignDocumentType
 * parameter.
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
import android.app.DownloadManager
import ru.bravilor.domain.cabinet.SignStartSOPDInteractor
import ru.bravilor.domain.cabinet.referral.ReferralRepository
import ru.bravilor.domain.cabinet.referral.SignAgreementInteractorImpl
import ru.bravilor.domain.cabinet.referral.SignDocumentsInteractor
import ru.bravilor.domain.concession.ConcessionInteractor
import ru.bravilor.domain.concession.ConcessionInteractorImpl
import ru.bravilor.domain.concession.ConcessionRepository
import ru.bravilor.domain.deposit.ReturnDepositInteractor
import ru.bravilor.domain.deposit.ReturnDepositInteractorImpl
import ru.bravilor.domain.deposit.ReturnDepositRepository
import ru.bravilor.domain.download.DownloadHelper
import ru.bravilor.domain.download.DownloadHelperImpl
import ru.bravilor.domain.file.FileInteractor
import ru.bravilor.domain.file.FileInteractorImpl
import ru.bravilor.domain.profiledata.UserDataRepository
import ru.bravilor.domain.search.SearchFiltersInteractor
import ru.bravilor.domain.search.SearchFiltersInteractorImpl
import ru.bravilor.domain.search.SearchRepository
import ru.bravilor.presentation.signdocs.SignDocumentType

/**
 * module(false) only affects eager singletons, and this module declares none.
 */
val interactorModule: Module = module(false) {
    val module: Module = this
    // SearchRepository is resolved when the interactor is created, not when the module loads, so
    // the module declaring it must be loaded before the first request.
    val searchFiltersDefinition: (Scope, ParametersHolder) -> SearchFiltersInteractor = { scope, _ ->
        SearchFiltersInteractorImpl(scope.get(SearchRepository::class, null, null))
    }
    val registry = ScopeRegistry
    val searchFiltersQualifier = registry.rootScopeQualifier
    // Every interactor here uses the Factory kind with the FactoryInstanceFactory wrapper. None of them go through
    // the module._createdAtStart branch that appModule applies to its Singleton entries.
    val factoryKind = Kind.Factory
    val searchFiltersBean = BeanDefinition(
        searchFiltersQualifier, SearchFiltersInteractor::class, null,
        searchFiltersDefinition, factoryKind, emptyList()
    )
    // Every get creates a new SearchFiltersInteractorImpl and looks up the repository again.
    val searchFiltersFactory = FactoryInstanceFactory(searchFiltersBean)
    module.indexPrimaryType(searchFiltersFactory)
    KoinDefinition(module, searchFiltersFactory)

    // FileInteractorImpl takes no dependencies, so the lambda ignores both scope and parameters.
    val fileDefinition: (Scope, ParametersHolder) -> FileInteractor = { _, _ ->
        FileInteractorImpl()
    }
    val fileQualifier = registry.rootScopeQualifier
    val fileBean = BeanDefinition(
        fileQualifier, FileInteractor::class, null,
        fileDefinition, factoryKind, emptyList()
    )
    val fileFactory = FactoryInstanceFactory(fileBean)
    module.indexPrimaryType(fileFactory)
    KoinDefinition(module, fileFactory)

    // The DownloadManager comes from appModule's singleton, so all helpers share one system
    // service handle.
    val downloadHelperDefinition: (Scope, ParametersHolder) -> DownloadHelper = { scope, _ ->
        DownloadHelperImpl(scope.get(DownloadManager::class, null, null))
    }
    val downloadHelperQualifier = registry.rootScopeQualifier
    val downloadHelperBean = BeanDefinition(
        downloadHelperQualifier, DownloadHelper::class, null,
        downloadHelperDefinition, factoryKind, emptyList()
    )
    val downloadHelperFactory = FactoryInstanceFactory(downloadHelperBean)
    module.indexPrimaryType(downloadHelperFactory)
    KoinDefinition(module, downloadHelperFactory)

    // ReturnDepositRepository is looked up from the resolving scope at creation time, like every
    // dependency in this module.
    val returnDepositDefinition: (Scope, ParametersHolder) -> ReturnDepositInteractor = { scope, _ ->
        ReturnDepositInteractorImpl(scope.get(ReturnDepositRepository::class, null, null))
    }
    val returnDepositQualifier = registry.rootScopeQualifier
    val returnDepositBean = BeanDefinition(
        returnDepositQualifier, ReturnDepositInteractor::class, null,
        returnDepositDefinition, factoryKind, emptyList()
    )
    val returnDepositFactory = FactoryInstanceFactory(returnDepositBean)
    module.indexPrimaryType(returnDepositFactory)
    KoinDefinition(module, returnDepositFactory)

    // Because FileInteractor is also a factory, each ConcessionInteractorImpl gets its own
    // FileInteractorImpl.
    val concessionDefinition: (Scope, ParametersHolder) -> ConcessionInteractor = { scope, _ ->
        ConcessionInteractorImpl(
            scope.get(ConcessionRepository::class, null, null),
            scope.get(FileInteractor::class, null, null)
        )
    }
    val concessionQualifier = registry.rootScopeQualifier
    val concessionBean = BeanDefinition(
        concessionQualifier, ConcessionInteractor::class, null,
        concessionDefinition, factoryKind, emptyList()
    )
    val concessionFactory = FactoryInstanceFactory(concessionBean)
    module.indexPrimaryType(concessionFactory)
    KoinDefinition(module, concessionFactory)

    // the interactor depends on the document type passed as the first parameter
    val signDocumentsDefinition: (Scope, ParametersHolder) -> SignDocumentsInteractor = { scope, params ->
        val type: SignDocumentType = params.elementAt(0, SignDocumentType::class)
        when (type) {
            is SignDocumentType.Agreement ->
                SignAgreementInteractorImpl(scope.get(ReferralRepository::class, null, null))
            is SignDocumentType.FirstSOPD ->
                SignStartSOPDInteractor(scope.get(UserDataRepository::class, null, null))
        }
    }
    // Callers must supply the document type, for example through parametersOf; elementAt throws if
    // parameter 0 is missing. Agreement yields SignAgreementInteractorImpl backed by
    // ReferralRepository, and FirstSOPD yields SignStartSOPDInteractor backed by
    // UserDataRepository.
    val signDocumentsQualifier = registry.rootScopeQualifier
    // The when is the lambda's result, so it must be exhaustive: a new SignDocumentType subtype
    // needs a branch here before this module compiles.
    val signDocumentsBean = BeanDefinition(
        signDocumentsQualifier, SignDocumentsInteractor::class, null,
        signDocumentsDefinition, factoryKind, emptyList()
    )
    val signDocumentsFactory = FactoryInstanceFactory(signDocumentsBean)
    module.indexPrimaryType(signDocumentsFactory)
    // The factory kind matters here: a singleton would keep the implementation chosen by the first
    // caller's parameter and ignore later types.
    KoinDefinition(module, signDocumentsFactory)
}
