/*
 * Factory functions with the (Scope, ParametersHolder) shape of Koin definitions, each building
 * one mapper or view model. Mappers are built either with no dependency or with one resolved from
 * the scope. View models read caller-supplied values from the ParametersHolder by position through
 * destructuring. They resolve the rest of their constructor arguments with scope.get, whose type
 * is inferred from each constructor parameter. The three signing screens pass their
 * SignDocumentType on as a parameter when resolving their first dependency, so the caller's choice
 * of document type selects that dependency.
 */
package ru.bravilor.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import ru.bravilor.presentation.auth.login.LoginViewModel
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams
import ru.bravilor.presentation.imageorigviewer.ImageOrigViewModel
import ru.bravilor.presentation.map.MapState
import ru.bravilor.presentation.map.mapshow.MapShowViewModel
import ru.bravilor.presentation.myobjects.cart.model.CartedFlatItemMapper
import ru.bravilor.presentation.myobjects.cart.model.CartedFlatItemMapperImpl
import ru.bravilor.presentation.pantry.model.PantryUiMapper
import ru.bravilor.presentation.pantry.model.PantryUiMapperImpl
import ru.bravilor.presentation.parking.model.ParkingUiMapper
import ru.bravilor.presentation.parking.model.ParkingUiMapperImpl
import ru.bravilor.presentation.savesearch.view.model.SavedSearchUiMapper
import ru.bravilor.presentation.savesearch.view.model.SavedSearchUiMapperImpl
import ru.bravilor.presentation.search.dialog.balcony.model.BalconyChoiceDialogUiMapper
import ru.bravilor.presentation.search.dialog.balcony.model.BalconyChoiceDialogUiMapperImpl
import ru.bravilor.presentation.search.dialog.bathroom.model.BathroomChoiceDialogUiMapper
import ru.bravilor.presentation.search.dialog.bathroom.model.BathroomChoiceDialogUiMapperImpl
import ru.bravilor.presentation.search.dialog.concession.model.ConcessionChoiceUiMapper
import ru.bravilor.presentation.search.dialog.concession.model.ConcessionChoiceUiMapperImpl
import ru.bravilor.presentation.search.dialog.decoration.model.DecorationChoiceDialogUiMapper
import ru.bravilor.presentation.search.dialog.decoration.model.DecorationChoiceDialogUiMapperImpl
import ru.bravilor.presentation.search.dialog.floor.model.FloorChoiceDialogUiMapper
import ru.bravilor.presentation.search.dialog.floor.model.FloorChoiceDialogUiMapperImpl
import ru.bravilor.presentation.search.dialog.timeToSubway.model.TimeToSubwaysUiMapper
import ru.bravilor.presentation.search.dialog.timeToSubway.model.TimeToSubwaysUiMapperImpl
import ru.bravilor.presentation.search.dialog.unique.model.UniqueChoiceDialogUiMapper
import ru.bravilor.presentation.search.dialog.unique.model.UniqueChoiceDialogUiMapperImpl
import ru.bravilor.presentation.signdocs.SignDocumentType
import ru.bravilor.presentation.signdocs.sign.SmsConfirmViewModel
import ru.bravilor.presentation.signdocs.sign.signature.SignatureViewModel
import ru.bravilor.presentation.signdocs.text.DocumentTextViewModel

/**
 * These factories ignore both the scope and the parameters, so each call returns a new stateless
 * mapper with nothing to resolve.
 */
internal fun concessionChoiceUiMapper(scope: Scope, params: ParametersHolder): ConcessionChoiceUiMapper =
    ConcessionChoiceUiMapperImpl()

internal fun uniqueChoiceDialogUiMapper(scope: Scope, params: ParametersHolder): UniqueChoiceDialogUiMapper =
    UniqueChoiceDialogUiMapperImpl()

internal fun bathroomChoiceDialogUiMapper(scope: Scope, params: ParametersHolder): BathroomChoiceDialogUiMapper =
    BathroomChoiceDialogUiMapperImpl()

internal fun decorationChoiceDialogUiMapper(scope: Scope, params: ParametersHolder): DecorationChoiceDialogUiMapper =
    DecorationChoiceDialogUiMapperImpl()

internal fun balconyChoiceDialogUiMapper(scope: Scope, params: ParametersHolder): BalconyChoiceDialogUiMapper =
    BalconyChoiceDialogUiMapperImpl()

internal fun floorChoiceDialogUiMapper(scope: Scope, params: ParametersHolder): FloorChoiceDialogUiMapper =
    FloorChoiceDialogUiMapperImpl()

internal fun timeToSubwaysUiMapper(scope: Scope, params: ParametersHolder): TimeToSubwaysUiMapper =
    TimeToSubwaysUiMapperImpl()

internal fun savedSearchUiMapper(scope: Scope, params: ParametersHolder): SavedSearchUiMapper =
    SavedSearchUiMapperImpl()

/**
 * The single constructor dependency is taken from the scope, so that type must be registered in
 * the same module graph before this mapper is first requested.
 */
internal fun parkingUiMapper(scope: Scope, params: ParametersHolder): ParkingUiMapper =
    ParkingUiMapperImpl(scope.get())

internal fun pantryUiMapper(scope: Scope, params: ParametersHolder): PantryUiMapper =
    PantryUiMapperImpl(scope.get())

/**
 * The dependency type is inferred from the CartedFlatItemMapperImpl constructor, so changing that
 * constructor changes what the scope must provide.
 */
internal fun cartedFlatItemMapper(scope: Scope, params: ParametersHolder): CartedFlatItemMapper =
    CartedFlatItemMapperImpl(scope.get())

internal fun mapShowViewModel(scope: Scope, params: ParametersHolder): MapShowViewModel {
    // Koin parameters are matched by position: the first value passed must be a MapState. The
    // declared type allows null, but the cast below throws a ClassCastException for null or for
    // any state other than MapState.Show, so only the Show variant can build this screen.
    val (state: MapState?) = params
    // Each of the three scope.get calls resolves by the type of its constructor parameter, and
    // none of them receives parameters.
    return MapShowViewModel(
        state as MapState.Show,
        scope.get(),
        scope.get(),
        scope.get()
    )
}

internal fun loginViewModel(scope: Scope, params: ParametersHolder): LoginViewModel {
    // The only parameter expected is a ConfirmParams in the first position. The other eight
    // constructor arguments come from the scope and are matched by the constructor's parameter
    // types.
    val (confirmParams: ConfirmParams) = params
    // If any of these eight types is missing from the scope, resolution fails when the view model
    // is first created.
    return LoginViewModel(
        confirmParams,
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

internal fun documentTextViewModel(scope: Scope, params: ParametersHolder): DocumentTextViewModel {
    // Callers must pass exactly two parameters in this order: the InitParams first, then the
    // SignDocumentType. Destructuring reads them by position, so swapping them or leaving one out
    // fails with a cast or missing-parameter error at resolution time.
    val (initParams: DocumentTextViewModel.InitParams, type: SignDocumentType) = params
    return DocumentTextViewModel(
        initParams,
        scope.get(parameters = { parametersOf(type) }),
        scope.get(),
        scope.get()
    )
}

internal fun signatureViewModel(scope: Scope, params: ParametersHolder): SignatureViewModel {
    // This uses the same two-parameter contract as the document text screen: InitParams first,
    // then the SignDocumentType, which goes on to the first dependency.
    val (initParams: SignatureViewModel.InitParams, type: SignDocumentType) = params
    return SignatureViewModel(
        initParams,
        scope.get(parameters = { parametersOf(type) }),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

internal fun smsConfirmViewModel(scope: Scope, params: ParametersHolder): SmsConfirmViewModel {
    // This uses the same two-parameter contract as the other signing screens, so every step of one
    // signing flow should pass the same SignDocumentType to get dependencies of matching type.
    val (initParams: SmsConfirmViewModel.InitParams, type: SignDocumentType) = params
    return SmsConfirmViewModel(
        initParams,
        scope.get(parameters = { parametersOf(type) }),
        scope.get(),
        scope.get(),
        scope.get()
    )
}

/**
 * Takes exactly one caller parameter, an ImageOrigViewModel.InitParams in the first position. A
 * value of another type, or no value, makes resolution of the view model fail.
 */
internal fun imageOrigViewModel(scope: Scope, params: ParametersHolder): ImageOrigViewModel {
    val (initParams: ImageOrigViewModel.InitParams) = params
    // The three scope.get calls take their types from the ImageOrigViewModel constructor
    // parameters.
    return ImageOrigViewModel(
        initParams,
        scope.get(),
        scope.get(),
        scope.get()
    )
}
