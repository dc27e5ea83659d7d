package ru.bravilor.di

import Nb.d_2
import Nb.e_2
import Sb.a_2
import Wb.c_2
import Yb.b_2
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

val interactorModule: a_2 = b_2.b(false, { module: a_2 ->
    val searchFiltersDefinition: (Xb.a_2, Ub.a_2) -> SearchFiltersInteractor = { scope, _ ->
        SearchFiltersInteractorImpl(scope.e(SearchRepository::class, null, null))
    }
    val registry = c_2.e
    val searchFiltersQualifier = registry.a()
    // Every interactor here uses the Factory kind with the Qb.a_2 wrapper. None of them go through
    // the module.e() branch that appModule applies to its Singleton entries.
    val factoryKind = d_2.Factory
    val searchFiltersBean = Nb.a_2(
        searchFiltersQualifier, SearchFiltersInteractor::class, null,
        searchFiltersDefinition, factoryKind, emptyList()
    )
    val searchFiltersFactory = Qb.a_2(searchFiltersBean)
    module.f(searchFiltersFactory)
    e_2(module, searchFiltersFactory)

    val fileDefinition: (Xb.a_2, Ub.a_2) -> FileInteractor = { _, _ ->
        FileInteractorImpl()
    }
    val fileQualifier = registry.a()
    val fileBean = Nb.a_2(
        fileQualifier, FileInteractor::class, null,
        fileDefinition, factoryKind, emptyList()
    )
    val fileFactory = Qb.a_2(fileBean)
    module.f(fileFactory)
    e_2(module, fileFactory)

    // DownloadManager is resolved from appModule, whose definition yields null when the system
    // service is unavailable.
    val downloadHelperDefinition: (Xb.a_2, Ub.a_2) -> DownloadHelper = { scope, _ ->
        DownloadHelperImpl(scope.e(DownloadManager::class, null, null))
    }
    val downloadHelperQualifier = registry.a()
    val downloadHelperBean = Nb.a_2(
        downloadHelperQualifier, DownloadHelper::class, null,
        downloadHelperDefinition, factoryKind, emptyList()
    )
    val downloadHelperFactory = Qb.a_2(downloadHelperBean)
    module.f(downloadHelperFactory)
    e_2(module, downloadHelperFactory)

    val returnDepositDefinition: (Xb.a_2, Ub.a_2) -> ReturnDepositInteractor = { scope, _ ->
        ReturnDepositInteractorImpl(scope.e(ReturnDepositRepository::class, null, null))
    }
    val returnDepositQualifier = registry.a()
    val returnDepositBean = Nb.a_2(
        returnDepositQualifier, ReturnDepositInteractor::class, null,
        returnDepositDefinition, factoryKind, emptyList()
    )
    val returnDepositFactory = Qb.a_2(returnDepositBean)
    module.f(returnDepositFactory)
    e_2(module, returnDepositFactory)

    // FileInteractor is resolved from the binding above in this module, so
    // ConcessionInteractorImpl and direct FileInteractor users go through the same definition.
    val concessionDefinition: (Xb.a_2, Ub.a_2) -> ConcessionInteractor = { scope, _ ->
        ConcessionInteractorImpl(
            scope.e(ConcessionRepository::class, null, null),
            scope.e(FileInteractor::class, null, null)
        )
    }
    val concessionQualifier = registry.a()
    val concessionBean = Nb.a_2(
        concessionQualifier, ConcessionInteractor::class, null,
        concessionDefinition, factoryKind, emptyList()
    )
    val concessionFactory = Qb.a_2(concessionBean)
    module.f(concessionFactory)
    e_2(module, concessionFactory)

    // the interactor depends on the document type passed as the first parameter
    val signDocumentsDefinition: (Xb.a_2, Ub.a_2) -> SignDocumentsInteractor = { scope, params ->
        val type: SignDocumentType = params.a(0, SignDocumentType::class)
        when (type) {
            is SignDocumentType.Agreement ->
                SignAgreementInteractorImpl(scope.e(ReferralRepository::class, null, null))
            is SignDocumentType.FirstSOPD ->
                SignStartSOPDInteractor(scope.e(UserDataRepository::class, null, null))
        }
    }
    // The when above is the definition's return value, so it must cover every SignDocumentType
    // subtype, and a new subtype will not compile until it gets a branch. Agreement and FirstSOPD
    // also draw on different repositories.
    val signDocumentsQualifier = registry.a()
    val signDocumentsBean = Nb.a_2(
        signDocumentsQualifier, SignDocumentsInteractor::class, null,
        signDocumentsDefinition, factoryKind, emptyList()
    )
    val signDocumentsFactory = Qb.a_2(signDocumentsBean)
    module.f(signDocumentsFactory)
    e_2(module, signDocumentsFactory)
}, 1, null)
