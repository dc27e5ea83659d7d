/*
 * Builds ConcessionFlatParams from the raw flat fields and opens the concession screen that
 * matches the concession status. The status check is done twice: once to pick the route and once
 * to build that route's argument bundle. Both results go to the activity's local navigation
 * controller. The caller must pass a Context that is a MainActivity.
 */
package ru.bravilor.presentation.myobjects.concession

import android.content.Context
import android.os.Bundle

import java.math.BigDecimal

import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.domain.concession.model.ConcessionInfo
import ru.bravilor.domain.concession.model.mapToDomain
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.myobjects.ConcessionFlatOnSaleScreenDestination
import ru.bravilor.presentation.myobjects.ConcessionInfoScreenDestination
import ru.bravilor.presentation.myobjects.ConcessionStartScreenDestination
import ru.bravilor.presentation.myobjects.SignConcessionDocumentsScreenDestination

/**
 * Хелпер/адаптер для открытия экрана переуступки квартиры.
 *
 * Инкапсулирует работу с ctx/navController, конфигурируя входные данные,
 * а также указанные параметры - проксирует их далее в навигатор.
 */
object OpenConcessionBridge {

    /**
     * Открыть соответствующий экран раздела переуступки, исходя из данных по текущей
     * квартире.
     */
    fun openConcession(
        context: Context,
        concessionId: String,
        concessionIdIk: String,
        flatImage: String?,
        objectTitle: String?,
        area: Double?,
        totalCost: Double?,
        rooms: String?,
        isStudio: Boolean?,
        completionType: String?,
        floor: Int?,
        floors: Int?,
        number: String?,
        hasDocuments: Boolean?,
        concessionInfo: ConcessionInfo,
        flatId: Int?,
        depositId: Int?
    ) {
        // Every field is copied as given. Only concessionInfo is converted with mapToDomain into
        // the nested type that the status checks below read.
        val params = ConcessionFlatParams(
            concessionId = concessionId,
            concessionIdIk = concessionIdIk,
            flatImage = flatImage,
            objectTitle = objectTitle,
            area = area,
            totalCost = totalCost,
            rooms = rooms,
            isStudio = isStudio,
            completionType = completionType,
            floor = floor,
            floors = floors,
            number = number,
            hasDocuments = hasDocuments,
            concessionInfo = concessionInfo.mapToDomain(),
            flatId = flatId,
            depositId = depositId
        )

        // The cast throws ClassCastException when the context is not a MainActivity, for example
        // an application context or a wrapped context.
        val activity = (context as MainActivity)
        val navController = activity.localNavController

        // A null status with can == true opens the start screen. ACTION or WAIT opens the info
        // screen, SIGN opens the document signing screen and COMPLETE opens the on-sale screen.
        // Everything else, such as a null status with can false or null, also falls back to the
        // start screen.
        val initialDestination = when {
            params.concessionInfo.status == null && params.concessionInfo.can == true ->
                ConcessionStartScreenDestination.route
            params.concessionInfo.status == ConcessionFlatParams.ConcessionInfo.Status.ACTION ||
                params.concessionInfo.status == ConcessionFlatParams.ConcessionInfo.Status.WAIT ->
                ConcessionInfoScreenDestination.route
            params.concessionInfo.status == ConcessionFlatParams.ConcessionInfo.Status.SIGN ->
                SignConcessionDocumentsScreenDestination.route
            params.concessionInfo.status == ConcessionFlatParams.ConcessionInfo.Status.COMPLETE -> {
                ConcessionFlatOnSaleScreenDestination.route
            }
            else -> ConcessionStartScreenDestination.route
        }
        // These conditions and their order must match the route selection above branch for branch.
        // Otherwise a screen receives the bundle built for another screen.
        val initialDestinationArgs: Bundle = when {
            params.concessionInfo.status == null && params.concessionInfo.can == true ->
                ConcessionStartScreenDestination.ConcessionStartScreenArgs(
                    params = params
                ).toArgumentsBundle()
            // The info and signing screens both get the params plus BigDecimal.ZERO as their
            // second argument.
            params.concessionInfo.status == ConcessionFlatParams.ConcessionInfo.Status.ACTION ||
                params.concessionInfo.status == ConcessionFlatParams.ConcessionInfo.Status.WAIT ->
                ConcessionInfoScreenDestination.ConcessionInfoScreenArgs(
                    params,
                    BigDecimal.ZERO
                ).toArgumentsBundle()
            params.concessionInfo.status == ConcessionFlatParams.ConcessionInfo.Status.SIGN ->
                SignConcessionDocumentsScreenDestination.SignConcessionDocumentsScreenArgs(
                    params,
                    BigDecimal.ZERO
                ).toArgumentsBundle()
            params.concessionInfo.status == ConcessionFlatParams.ConcessionInfo.Status.COMPLETE -> {
                ConcessionFlatOnSaleScreenDestination.ConcessionFlatOnSaleScreenArgs(
                    concessionFlatParams = params
                ).toArgumentsBundle()
            }
            else ->
                ConcessionStartScreenDestination.ConcessionStartScreenArgs(
                    params = params
                ).toArgumentsBundle()
        }

        // The route string and the bundle are handed to the navigate extension together. This
        // method returns nothing to the caller.
        navController.navigate(
            initialDestination,
            initialDestinationArgs
        )
    }
}
