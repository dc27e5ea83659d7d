/*
 * Assembles the Koin module from which screens obtain their ViewModels and UI mappers. Most
 * viewModel entries call a constructor with one get() per parameter, each resolved by type from
 * the modules loaded with this one. A few entries hand the caller's definition parameters and the
 * current scope to helper functions that build the instance. The factory entries bind mapper
 * interfaces to implementations, so a get() for one of those interfaces receives a freshly built
 * mapper. No lambda runs at declaration; each runs when its type is requested, so a missing
 * binding surfaces only then, as a runtime exception.
 */
package ru.bravilor.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.bravilor.presentation.auth.login.LoginViewModel
import ru.bravilor.presentation.auth.recovery.RecoveryViewModel
import ru.bravilor.presentation.auth.registration.error.RegistrationErrorViewModel
import ru.bravilor.presentation.auth.registration.phoneInput.RegistrationPhoneInputViewModel
import ru.bravilor.presentation.auth.registration.policy.RegistrationPolicyViewModel
import ru.bravilor.presentation.auth.registration.smscode.RegistrationSmsCodeViewModel
import ru.bravilor.presentation.auth.registration.supportdialog.SupportDialogViewModel
import ru.bravilor.presentation.auth.registration.userdata.RegistrationUserDataViewModel
import ru.bravilor.presentation.auth.secondauth.SecondAuthViewModel
import ru.bravilor.presentation.building.card.BuildingViewModel
import ru.bravilor.presentation.building.card.model.BuildingUiMapper
import ru.bravilor.presentation.building.constructionprogress.ConstructionProgressViewModel
import ru.bravilor.presentation.building.constructionprogress.model.ConstructionUiMapper
import ru.bravilor.presentation.building.flatfilters.FlatFiltersViewModel
import ru.bravilor.presentation.building.flatlist.FlatListViewModel
import ru.bravilor.presentation.building.flatlist.model.FlatItemMapper
import ru.bravilor.presentation.chat.ChatScreenViewModel
import ru.bravilor.presentation.credit.CreditPotentialViewModel
import ru.bravilor.presentation.credit.applyform.CreditApplyViewModel
import ru.bravilor.presentation.credit.model.CreditPotentialUiMapper
import ru.bravilor.presentation.devmenu.DevMenuDialogViewModel
import ru.bravilor.presentation.devmenu.devlogs.DevLogsViewModel
import ru.bravilor.presentation.documents.DocumentsViewModel
import ru.bravilor.presentation.documents.model.DocumentsItemMapper
import ru.bravilor.presentation.flat.card.FlatViewModel
import ru.bravilor.presentation.flat.card.decoration.DecorationViewModel
import ru.bravilor.presentation.flat.card.model.FlatUiMapper
import ru.bravilor.presentation.flat.furnishing.FurnishingViewModel
import ru.bravilor.presentation.flat.furnishing.model.FurnishingUiMapper
import ru.bravilor.presentation.flat.mortgage.confirmation.ConfirmMortgageViewModel
import ru.bravilor.presentation.flat.mortgage.success.SuccessMortgageViewModel
import ru.bravilor.presentation.flat.mortgage.variants.FlatMortgageViewModel
import ru.bravilor.presentation.flat.mortgage.variants.dialog.firstpay.FirstPayInputViewModel
import ru.bravilor.presentation.flat.mortgage.variants.dialog.terms.TermsInputViewModel
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageItemMapper
import ru.bravilor.presentation.imageorigviewer.ImageOrigViewModel
import ru.bravilor.presentation.map.mapandflats.MapWithBuildingsAndFlatsViewModel
import ru.bravilor.presentation.map.maplist.MapListViewModel
import ru.bravilor.presentation.map.maplist.core.MapListCoreViewModel
import ru.bravilor.presentation.map.maplist.dialog.sort.SortVariantViewModel
import ru.bravilor.presentation.map.maplist.model.BuildingItemMapper
import ru.bravilor.presentation.map.mapshow.MapShowViewModel
import ru.bravilor.presentation.map.mapshow.model.MapMarkersMapper
import ru.bravilor.presentation.multisearch.MultiSearchViewModel
import ru.bravilor.presentation.multisearch.model.MultiSearchUiMapper
import ru.bravilor.presentation.myobjects.MyObjectsScreenViewModel
import ru.bravilor.presentation.myobjects.cart.CartedFlatsViewModel
import ru.bravilor.presentation.myobjects.cart.model.CartedFlatItemMapper
import ru.bravilor.presentation.myobjects.concession.info.ConcessionInfoViewModel
import ru.bravilor.presentation.myobjects.concession.info.model.ConcessionInfoUiMapper
import ru.bravilor.presentation.myobjects.concession.init.InitConcessionViewModel
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiMapper
import ru.bravilor.presentation.myobjects.concession.loaddocuments.LoadConcessionDocumentsViewModel
import ru.bravilor.presentation.myobjects.concession.loaddocuments.model.ConcessionLoadDocumentsUiMapper
import ru.bravilor.presentation.myobjects.concession.onsale.ConcessionFlatOnSaleViewModel
import ru.bravilor.presentation.myobjects.concession.onsale.model.ConcessionOnSaleUiMapper
import ru.bravilor.presentation.myobjects.concession.signdocs.docs.SignConcessionDocumentsViewModel
import ru.bravilor.presentation.myobjects.concession.signdocs.documenttext.ConcessionDocumentTextViewModel
import ru.bravilor.presentation.myobjects.concession.signdocs.sign.SignConcessionViewModel
import ru.bravilor.presentation.myobjects.viewed.ViewedViewModel
import ru.bravilor.presentation.myobjects.viewed.buildings.ViewedBuildingsViewModel
import ru.bravilor.presentation.myobjects.viewed.flats.ViewedFlatsViewModel
import ru.bravilor.presentation.pantry.PantryViewModel
import ru.bravilor.presentation.pantry.model.PantryUiMapper
import ru.bravilor.presentation.parking.ParkingViewModel
import ru.bravilor.presentation.parking.model.ParkingUiMapper
import ru.bravilor.presentation.profile.ProfileViewModel
import ru.bravilor.presentation.profile.discounts.DiscountsViewModel
import ru.bravilor.presentation.profile.discounts.dialog.DiscountDialogViewModel
import ru.bravilor.presentation.profile.discounts.model.DiscountsItemUiMapper
import ru.bravilor.presentation.profile.loyalty.privileges.PrivilegesViewModel
import ru.bravilor.presentation.profile.loyalty.privileges.compare.CompareStatusesViewModel
import ru.bravilor.presentation.profile.loyalty.privileges.compare.mapper.CompareStatusesMapper
import ru.bravilor.presentation.profile.loyalty.privileges.model.PrivilegesMapper
import ru.bravilor.presentation.profile.loyalty.referral.ReferralMainViewModel
import ru.bravilor.presentation.profile.loyalty.referral.apply.frienddata.FriendDataViewModel
import ru.bravilor.presentation.profile.loyalty.referral.apply.frienddata.alreadyhasinvite.ReferralSpecialErrorViewModel
import ru.bravilor.presentation.profile.loyalty.referral.apply.successinvite.SuccessInviteViewModel
import ru.bravilor.presentation.profile.loyalty.referral.model.RecommendationsUiMapper
import ru.bravilor.presentation.profile.loyalty.referral.reward.contract.ContractTextMainViewModel
import ru.bravilor.presentation.profile.loyalty.referral.reward.contract.doc.ContractTextViewModel
import ru.bravilor.presentation.profile.loyalty.referral.reward.contract.sign.SignatureContractViewModel
import ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.MyPassportDataViewModel
import ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.changedata.ChangeMyDataViewModel
import ru.bravilor.presentation.profile.loyalty.referral.reward.paymentdata.PaymentDataViewModel
import ru.bravilor.presentation.profile.model.ProfileUiMapper
import ru.bravilor.presentation.profile.settings.SettingsViewModel
import ru.bravilor.presentation.profile.settings.about.AboutViewModel
import ru.bravilor.presentation.profile.settings.model.UserDataUiMapper
import ru.bravilor.presentation.requirecall.RequireCallViewModel
import ru.bravilor.presentation.returndeposit.ReturnDepositViewModel
import ru.bravilor.presentation.returndeposit.mode1.dealreturndocuments.DealReturnDocumentsViewModel
import ru.bravilor.presentation.returndeposit.mode1.mortgagereject.MortgageRejectReturnViewModel
import ru.bravilor.presentation.returndeposit.mode1.reason.ReturnDepositReasonViewModel
import ru.bravilor.presentation.returndeposit.mode1.success.Mode1SuccessViewModel
import ru.bravilor.presentation.returndeposit.mode2and4.application.ReturnDepositApplicationViewModel
import ru.bravilor.presentation.returndeposit.mode2and4.card.ReturnDepositCardViewModel
import ru.bravilor.presentation.returndeposit.mode2and4.smsconfirm.ReturnDepositApplicationConfirmViewModel
import ru.bravilor.presentation.returndeposit.mode2and4.success.Mode2SuccessViewModel
import ru.bravilor.presentation.returndeposit.mode8.additionalcons.ReturnDepositAdditionalAgreementViewModel
import ru.bravilor.presentation.returndeposit.mode8.smsconfirm.ReturnDepositAdditionalAgreementConfirmViewModel
import ru.bravilor.presentation.returndeposit.mode8.success.Mode8SuccessViewModel
import ru.bravilor.presentation.returndeposit.mode9.pledgeagreement.ReturnDepositPledgeAgreementViewModel
import ru.bravilor.presentation.returndeposit.mode9.smsconfirm.ReturnDepositPledgeAgreementConfirmViewModel
import ru.bravilor.presentation.returndeposit.mode9.success.Mode9SuccessViewModel
import ru.bravilor.presentation.savesearch.save.SaveSearchViewModel
import ru.bravilor.presentation.savesearch.view.SavedSearchesViewModel
import ru.bravilor.presentation.savesearch.view.model.SavedSearchUiMapper
import ru.bravilor.presentation.search.SearchScreenViewModel
import ru.bravilor.presentation.search.dialog.apartment.ApartmentChoiceDialogViewModel
import ru.bravilor.presentation.search.dialog.apartment.model.ApartmentUiMapper
import ru.bravilor.presentation.search.dialog.balcony.BalconyChoiceDialogViewModel
import ru.bravilor.presentation.search.dialog.balcony.model.BalconyChoiceDialogUiMapper
import ru.bravilor.presentation.search.dialog.bathroom.BathroomChoiceDialogViewModel
import ru.bravilor.presentation.search.dialog.bathroom.model.BathroomChoiceDialogUiMapper
import ru.bravilor.presentation.search.dialog.call.CallToMeDialogViewModel
import ru.bravilor.presentation.search.dialog.ceilings.CeilingsInputDialogViewModel
import ru.bravilor.presentation.search.dialog.cities.CitiesChoiceDialogViewModel
import ru.bravilor.presentation.search.dialog.completion.CompletionChoiceDialogViewModel
import ru.bravilor.presentation.search.dialog.completion.model.CompletionVariantMapper
import ru.bravilor.presentation.search.dialog.concession.ConcessionChoiceDialogViewModel
import ru.bravilor.presentation.search.dialog.concession.model.ConcessionChoiceUiMapper
import ru.bravilor.presentation.search.dialog.decoration.DecorationChoiceDialogViewModel
import ru.bravilor.presentation.search.dialog.decoration.model.DecorationChoiceDialogUiMapper
import ru.bravilor.presentation.search.dialog.floor.FloorChoiceDialogViewModel
import ru.bravilor.presentation.search.dialog.floor.model.FloorChoiceDialogUiMapper
import ru.bravilor.presentation.search.dialog.kitchen.KitchenAreaInputDialogViewModel
import ru.bravilor.presentation.search.dialog.timeToSubway.TimeToSubwayChoiceDialogViewModel
import ru.bravilor.presentation.search.dialog.timeToSubway.model.TimeToSubwaysUiMapper
import ru.bravilor.presentation.search.dialog.unique.UniqueChoiceDialogViewModel
import ru.bravilor.presentation.search.dialog.unique.model.UniqueChoiceDialogUiMapper
import ru.bravilor.presentation.search.model.SearchScreenUiMapper
import ru.bravilor.presentation.signdocs.sign.SmsConfirmViewModel
import ru.bravilor.presentation.signdocs.sign.signature.SignatureViewModel
import ru.bravilor.presentation.signdocs.text.DocumentTextViewModel
import ru.bravilor.presentation.splash.SplashViewModel
import ru.bravilor.presentation.tradeflat.payment.paymentinfo.PaymentInfoViewModel
import ru.bravilor.domain.search.model.SearchFiltersDomainMapper
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.presentation.base.ResourcesProvider
import ru.bravilor.presentation.building.card.model.BuildingUiMapperImpl
import ru.bravilor.presentation.building.constructionprogress.model.ConstructionUiMapperImpl
import ru.bravilor.presentation.building.flatlist.model.FlatItemMapperImpl
import ru.bravilor.presentation.credit.model.CreditPotentialUiMapperImpl
import ru.bravilor.presentation.documents.model.DocumentsItemMapperImpl
import ru.bravilor.presentation.flat.card.model.FlatUiMapperImpl
import ru.bravilor.presentation.flat.furnishing.model.FurnishingUiMapperImpl
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageItemMapperImpl
import ru.bravilor.presentation.map.maplist.model.BuildingItemMapperImpl
import ru.bravilor.presentation.map.mapshow.model.MapMarkersMapperImpl
import ru.bravilor.presentation.multisearch.model.MultiSearchUiMapperImpl
import ru.bravilor.presentation.myobjects.concession.info.model.ConcessionInfoUiMapperImpl
import ru.bravilor.presentation.myobjects.concession.init.model.ConcessionUiMapperImpl
import ru.bravilor.presentation.myobjects.concession.loaddocuments.model.ConcessionLoadDocumentsUiMapperImpl
import ru.bravilor.presentation.myobjects.concession.onsale.model.ConcessionOnSaleUiMapperImpl
import ru.bravilor.presentation.profile.discounts.model.DiscountsItemUiMapperImpl
import ru.bravilor.presentation.profile.loyalty.privileges.compare.mapper.CompareStatusesMapperImpl
import ru.bravilor.presentation.profile.loyalty.privileges.model.PrivilegesMapperImpl
import ru.bravilor.presentation.profile.loyalty.referral.model.RecommendationsUiMapperImpl
import ru.bravilor.presentation.profile.model.ProfileUiMapperImpl
import ru.bravilor.presentation.profile.settings.model.UserDataUiMapperImpl
import ru.bravilor.presentation.search.dialog.apartment.model.ApartmentUiMapperImpl
import ru.bravilor.presentation.search.dialog.completion.model.CompletionVariantMapperImpl
import ru.bravilor.presentation.search.model.SearchScreenUiMapperImpl

/**
 * These definitions become reachable only once this value is in the module list handed to Koin at
 * start-up. The order of entries inside the block does not matter for resolution, because each
 * lambda runs lazily, at the moment its type is requested.
 */
val viewModelModule = module {

    // Each bare get() takes its requested type from the constructor parameter it fills. So the
    // number of get() calls must equal the constructor's parameter count, but their order never
    // has to follow the parameter types. Adding a constructor parameter means adding one more
    // get() here.
    viewModel { SplashViewModel(get()) }
    // A viewModel definition is retained by the ViewModelStore of the owner that requests it, so
    // the same instance is returned across configuration changes and is cleared only when that
    // owner is finished.
    viewModel { DevMenuDialogViewModel(get(), get()) }
    // It has no dependencies, yet it still needs a definition so that screens can obtain it
    // through Koin and have its owner's ViewModelStore retain it.
    viewModel { DevLogsViewModel() }
    // The MapState comes from the caller's parameters; the rest from the graph (ViewModelModuleFactories.kt).
    viewModel { params -> mapShowViewModel(this, params) }
    viewModel {
        AboutViewModel(get())
    }
    // If two of these four parameters share a type, both are served by the same definition. They
    // get one shared instance when that definition is a single, and two separate ones when it is a
    // factory.
    viewModel {
        MapWithBuildingsAndFlatsViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    // If any one of these eight dependencies has no definition in the loaded modules, Koin throws
    // while creating the whole ViewModel, the first time a screen asks for it, not at start-up.
    viewModel {
        MapListCoreViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        MapListViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        SortVariantViewModel(
            get(),
            get(),
        )
    }
    // Seven arguments are resolved here. When a constructor parameter is added or removed, this
    // count has to change with it, otherwise the call no longer compiles.
    viewModel {
        SettingsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        SaveSearchViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        SavedSearchesViewModel(
            get(),
            get(),
            get(),
        )
    }
    // The trailing comma after the last get() has no effect on resolution. It only lets a new
    // argument be appended without editing the previous line.
    viewModel {
        FlatListViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        DocumentsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // This constructor takes no arguments, so changes to the rest of the graph cannot make this
    // definition fail.
    viewModel { PaymentInfoViewModel() }
    viewModel {
        FlatMortgageViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Each ViewModel class has its own definition and its own key in the owner's ViewModelStore.
    // FirstPayInputViewModel and TermsInputViewModel therefore never share an instance, even when
    // the same owner requests both.
    viewModel { FirstPayInputViewModel(get()) }
    viewModel { TermsInputViewModel(get()) }
    viewModel {
        ConfirmMortgageViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // With nothing to resolve, creating this ViewModel reaches the graph only to find this
    // definition.
    viewModel { SuccessMortgageViewModel() }
    // The five dependencies are resolved each time a new owner creates this ViewModel. A single
    // definition supplies the same object to every such instance, while a factory definition
    // builds a new object for each one.
    viewModel {
        ReferralMainViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        FriendDataViewModel(
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ReferralSpecialErrorViewModel(
            get(),
            get(),
        )
    }
    viewModel { SuccessInviteViewModel(get()) }
    viewModel {
        MyPassportDataViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ChangeMyDataViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        PaymentDataViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Four arguments are resolved by type. Any mapper among them comes from the factory bindings
    // at the bottom of this module, so each new instance of this ViewModel gets its own mapper.
    viewModel {
        PrivilegesViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        CompareStatusesViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ContractTextViewModel(
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ContractTextMainViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        SignatureContractViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        SecondAuthViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Nine dependencies are resolved here, and every one of them must be resolvable for the screen
    // to open at all.
    viewModel {
        FlatViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        DecorationViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    // At eleven arguments this is the largest constructor in the module. A parameter inserted
    // anywhere in it needs just one extra get(), because each get() is typed by the parameter it
    // fills, not by its position in this list.
    viewModel {
        BuildingViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        FurnishingViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ConstructionProgressViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Writing the arguments on one line resolves exactly like the multi-line blocks; layout
    // changes neither the count nor the resolution.
    viewModel {
        DiscountsViewModel(
            get(), get(), get(), get(), get()
        )
    }
    viewModel {
        DiscountDialogViewModel(
            get(), get(),
        )
    }
    // Six arguments on one line. The same rule holds: one get() per constructor parameter, each
    // typed by that parameter.
    viewModel {
        MultiSearchViewModel(
            get(), get(), get(), get(), get(), get()
        )
    }
    viewModel {
        SecondAuthViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        CreditPotentialViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        CreditApplyViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    // It takes no constructor arguments, so whatever state it holds is built inside the class, not
    // injected.
    viewModel { ViewedViewModel() }
    viewModel {
        ViewedFlatsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ViewedBuildingsViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    // The seven arguments are resolved once per owner. After a rotation the retained instance is
    // reused and these get() calls do not run again.
    viewModel {
        ProfileViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // The registration screens below each resolve their own dependencies. Any state they pass
    // between steps must travel through objects from other modules or through navigation, because
    // nothing here links one definition to another.
    viewModel {
        RegistrationPhoneInputViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        RegistrationPolicyViewModel(
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        RegistrationSmsCodeViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        RegistrationUserDataViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // This definition has no dependencies, so it resolves even when the rest of the graph is
    // incomplete.
    viewModel { RegistrationErrorViewModel() }
    viewModel {
        InitConcessionViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    viewModel {
        ConcessionInfoViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Two arguments are resolved here. Unlike the signing screens further down, nothing here reads
    // caller parameters, so only graph dependencies reach this constructor.
    viewModel { ConcessionDocumentTextViewModel(get(), get()) }

    viewModel {
        LoadConcessionDocumentsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        SignConcessionDocumentsViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        SignConcessionViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ConcessionFlatOnSaleViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Six arguments are resolved here. A CartedFlatItemMapper, if requested, comes from the
    // helper-built factory at the end of the module.
    viewModel {
        CartedFlatsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Only the ConfirmParams come from the caller; the other eight arguments from the graph.
    viewModel { params -> loginViewModel(this, params) }
    // None of the six arguments come from the caller, unlike LoginViewModel just above; any
    // context the screen needs must come from injected objects.
    viewModel {
        RecoveryViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // The signing screens take InitParams and the SignDocumentType from the caller; the type
    // picks the SignDocumentsInteractor, the rest comes from the graph.
    viewModel { params -> documentTextViewModel(this, params) }
    // Caller parameters are read only when the ViewModel is first created for its owner. After a
    // configuration change the retained instance comes back, and newly passed parameters are
    // ignored.
    viewModel { params -> signatureViewModel(this, params) }
    // The same parameter rule applies here: the helper receives the scope and the caller's
    // parameters, and it runs only on first creation for each owner.
    viewModel { params -> smsConfirmViewModel(this, params) }

    // The deposit-return entries that follow are independent definitions. Their shared names imply
    // no shared instance: each ViewModel is keyed by its own class in its owner's store.
    viewModel {
        ReturnDepositViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ReturnDepositReasonViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    // A single argument, typed by the constructor's only parameter.
    viewModel {
        Mode1SuccessViewModel(
            get(),
        )
    }
    viewModel {
        DealReturnDocumentsViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        MortgageRejectReturnViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Five dependencies are resolved here, one more than the neighbouring deposit-return screens.
    // That count must match this constructor alone.
    viewModel {
        ReturnDepositCardViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ReturnDepositApplicationViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ReturnDepositApplicationConfirmViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    // The success screens each take one argument. A change to one of their constructors leaves the
    // others untouched.
    viewModel {
        Mode2SuccessViewModel(
            get(),
        )
    }
    viewModel {
        ReturnDepositAdditionalAgreementViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ReturnDepositAdditionalAgreementConfirmViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Same one-argument pattern as the other success screens, resolved independently.
    viewModel {
        Mode8SuccessViewModel(
            get(),
        )
    }
    viewModel {
        ReturnDepositPledgeAgreementViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ReturnDepositPledgeAgreementConfirmViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    // Last of the deposit-return definitions. It is resolved like the other success screens, with
    // nothing passed in by the caller.
    viewModel {
        Mode9SuccessViewModel(
            get(),
        )
    }

    // Only the InitParams come from the caller.
    viewModel { params -> imageOrigViewModel(this, params) }

    // A single dependency is resolved by type, with no caller parameters.
    viewModel {
        CallToMeDialogViewModel(get())
    }
    viewModel {
        RequireCallViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }

    // There is no trailing comma after the eighth get() here. Appending a ninth argument therefore
    // means editing the last line as well.
    viewModel {
        SearchScreenViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // The search dialog definitions below take three or four graph dependencies each. Where a
    // dialog's mapper is one of the factory bindings below, every dialog instance gets its own
    // mapper.
    viewModel {
        CompletionChoiceDialogViewModel(
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        CitiesChoiceDialogViewModel(
            get(),
            get(),
        )
    }
    viewModel {
        ApartmentChoiceDialogViewModel(
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        ConcessionChoiceDialogViewModel(
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        KitchenAreaInputDialogViewModel(
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        CeilingsInputDialogViewModel(
            get(),
            get(),
            get(),
        )
    }
    // Four arguments are resolved by type. If UniqueChoiceDialogUiMapper is among them, it comes
    // from the helper-built factory near the end of the module, which reads this request's scope
    // and parameters.
    viewModel {
        UniqueChoiceDialogViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        BathroomChoiceDialogViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        DecorationChoiceDialogViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        BalconyChoiceDialogViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    viewModel {
        FloorChoiceDialogViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    // The last search dialog resolves three dependencies, like CompletionChoiceDialogViewModel and
    // the two input dialogs above.
    viewModel {
        TimeToSubwayChoiceDialogViewModel(
            get(),
            get(),
            get(),
        )
    }

    // This definition has no constructor arguments, so its ViewModel is built without touching the
    // graph.
    viewModel { ChatScreenViewModel() }

    // Six dependencies are resolved here. A ParkingUiMapper, if among them, comes from the
    // helper-built factory at the end of the module.
    viewModel {
        ParkingViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    // The constructor has the same shape as ParkingViewModel's, but the definitions are separate
    // and each resolves its own instance.
    viewModel {
        PantryViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // Two arguments, each resolved by its parameter type.
    viewModel {
        SupportDialogViewModel(
            get(),
            get(),
        )
    }

    // Five dependencies are resolved here. None come from caller parameters, so filter values must
    // reach this ViewModel through injected objects.
    viewModel {
        FlatFiltersViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // The property id is passed as the first definition parameter
    viewModel { (userPropertyId: String?) ->
        MyObjectsScreenViewModel(
            userPropertyId,
            get(),
        )
    }

    // UI mappers used by the view models above
    // Every mapper here is a factory, so each injection gets a new instance and none keeps state
    // between screens. A mapper's dependencies are resolved from the whole Koin graph, so
    // ResourcesProvider, SharedPreferencesHelper and the viewed-item preferences must be declared
    // in a module loaded alongside this one, or resolution fails at runtime.
    // Binding to the interface rather than the Impl lets callers inject MapMarkersMapper and lets
    // tests swap in another implementation without touching consumers.
    factory<MapMarkersMapper> {
        // The named argument ties this line to the constructor's parameter name. Renaming
        // resourcesProvider in MapMarkersMapperImpl therefore breaks compilation here, not
        // resolution at runtime.
        MapMarkersMapperImpl(resourcesProvider = get())
    }

    // Both arguments are named, so their order may differ from the constructor's. Each is still
    // resolved by the type of the parameter it names.
    factory<BuildingItemMapper> {
        BuildingItemMapperImpl(
            sharedPreferences = get(),
            resourcesProvider = get(),
        )
    }

    // UserDataUiMapperImpl has no dependencies. Each injection still builds a new object, because
    // this is a factory.
    factory<UserDataUiMapper> {
        UserDataUiMapperImpl()
    }

    factory<FlatItemMapper> {
        FlatItemMapperImpl(
            sharedPreferences = get(),
            resourcesProvider = get(),
        )
    }

    // Only a ResourcesProvider-typed dependency is needed, if the parameter matches its name. The
    // pattern is the same as the neighbouring mappers.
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

    // Unlike the list mappers above, this parameter is named preferencesHelper, not
    // sharedPreferences. The named argument must follow the constructor exactly.
    factory<FlatUiMapper> {
        FlatUiMapperImpl(
            resourcesProvider = get(),
            preferencesHelper = get(),
        )
    }

    // This module declares no definition for the type behind filtersDomainMapper. It must come
    // from another loaded module, or building this mapper fails.
    factory<BuildingUiMapper> {
        BuildingUiMapperImpl(
            resourcesProvider = get(),
            preferencesHelper = get(),
            filtersDomainMapper = get(),
        )
    }

    factory<FurnishingUiMapper> {
        FurnishingUiMapperImpl(resourcesProvider = get())
    }

    // ConstructionUiMapperImpl has no constructor arguments, so this binding cannot fail to
    // resolve.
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

    // The parameter here is named resources. Only its type, not its name, decides which definition
    // get() returns.
    factory<CreditPotentialUiMapper> {
        CreditPotentialUiMapperImpl(
            resources = get(),
        )
    }

    factory<ProfileUiMapper> {
        ProfileUiMapperImpl(
            resourcesProvider = get(),
        )
    }

    // These arguments are positional, so their order must match the constructor's. The explicit
    // type arguments turn a swapped parameter order into a compile error instead of a wrong
    // resolution.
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

    // This parameter is also named resources, like CreditPotentialUiMapperImpl's. The named
    // argument must follow this class's own constructor.
    factory<ConcessionOnSaleUiMapper> {
        ConcessionOnSaleUiMapperImpl(
            resources = get(),
        )
    }

    // This uses the same positional form as ConcessionUiMapperImpl. The explicit types pin what
    // each argument resolves to, whatever the constructor's parameter types are.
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
    // Here this is the Koin Scope and it is the ParametersHolder of the request. The helper can
    // then resolve dependencies and read caller parameters itself, rather than this lambda doing
    // it inline.
    factory<ConcessionChoiceUiMapper> { concessionChoiceUiMapper(this, it) }
    // The same scope-and-parameters hand-off applies; the interface binding stays here while
    // construction lives in the helper.
    factory<UniqueChoiceDialogUiMapper> { uniqueChoiceDialogUiMapper(this, it) }
    factory<BathroomChoiceDialogUiMapper> { bathroomChoiceDialogUiMapper(this, it) }
    factory<DecorationChoiceDialogUiMapper> { decorationChoiceDialogUiMapper(this, it) }
    factory<BalconyChoiceDialogUiMapper> { balconyChoiceDialogUiMapper(this, it) }
    factory<FloorChoiceDialogUiMapper> { floorChoiceDialogUiMapper(this, it) }
    factory<TimeToSubwaysUiMapper> { timeToSubwaysUiMapper(this, it) }
    // Like the other helper-built bindings, this is a factory. Every injection runs the helper
    // again and yields a new mapper.
    factory<SavedSearchUiMapper> { savedSearchUiMapper(this, it) }
    // The parking and pantry mappers are bound separately, so each ViewModel asking for one gets
    // an object built for that request.
    factory<ParkingUiMapper> { parkingUiMapper(this, it) }
    factory<PantryUiMapper> { pantryUiMapper(this, it) }
    // This is the last binding in the module. Like the rest, it is resolved only when a ViewModel
    // or another definition first asks for CartedFlatItemMapper.
    factory<CartedFlatItemMapper> { cartedFlatItemMapper(this, it) }
}
