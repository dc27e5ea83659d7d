package ru.bravilor.presentation.devmenu

import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.domain.auth.AuthRepository
import ru.bravilor.presentation.base.viewmodel.BaseViewModel
import ru.bravilor.presentation.devmenu.model.DevMenuApiVariant

/**
 * ViewModel dev menu
 *
 * @param prefs репозиторий локальных данных
 */
class DevMenuDialogViewModel(
    private val repository: AuthRepository,
    private val prefs: SharedPreferencesHelper
) :
    BaseViewModel<DevMenuDialogViewModel.State, DevMenuDialogViewModel.Action>() {

    /** Состояние экрана */
    data class State(val apiVariants: List<DevMenuApiVariant>)

    /** Действие экрана */
    sealed interface Action {

        /** Вернуться назад */
        data object GoBack : Action

        /** Открыть логи */
        data object OpenDevLogs : Action

        /** Открыть HTTP логи */
        data object OpenHttpLogs : Action

        /** Перезапустить приложение */
        data object RestartApp : Action
    }

    companion object {
        /**
         * These titles double as keys: onItemClick matches on title, and onDoneClick saves the
         * mode by comparing with TEST_API.
         */
        private const val MAIN_API = "\u041e\u0441\u043d\u043e\u0432\u043d\u043e\u0439"
        private const val TEST_API = "\u0422\u0435\u0441\u0442\u043e\u0432\u044b\u0439"
    }

    /**
     * Fills viewState at construction, so the screen has both variants before its first render.
     */
    init {
        getData()
    }

    fun getData() {
        val isTestApi = prefs.isTestApi()
        val apiList = listOf(
            DevMenuApiVariant(MAIN_API, isSelected = isTestApi == false),
            DevMenuApiVariant(TEST_API, isSelected = isTestApi == true)
        )
        viewState = State(
            apiVariants = apiList
        )
    }

    /** Обработчик нажатия кнопки Назад */
    fun onBackClick() = sendAction(Action.GoBack)

    /** Обработчик нажатия кнопки Готово */
    fun onDoneClick() {
        // После выхода очищаются данные пользователя и приложение перезапускается
        launch(onFinally = {
            launch {
                // User data is cleared before the restart is requested, so the app does not come
                // back with the old session.
                prefs.clearUserDataSync()
                sendAction(Action.RestartApp)
            }
        }) {
            // The result is true only when the selected variant's title equals TEST_API; if
            // nothing is selected, the main API is saved.
            val isTest = viewState.apiVariants
                .firstOrNull { it.isSelected }
                ?.title
                .orEmpty() == TEST_API
            // The mode is saved before logout, so the restart already picks up the new API choice.
            prefs.setTestApi(isTest)
            repository.logout()
        }
    }

    /** Обработчик нажатия на элемент */
    fun onItemClick(item: DevMenuApiVariant) {
        // Exactly one variant stays selected; variants sharing a title would all be selected
        // together.
        viewState = viewState.copy(
            apiVariants = viewState.apiVariants.map { if (item.title == it.title) it.copy(isSelected = true) else it.copy(isSelected = false) }
        )
    }

    /** Обработчик нажатия на логи */
    fun onLogClick() = sendAction(Action.OpenDevLogs)

    /** Обработчик нажатия на Посмотреть HTTP логи */
    fun onShowHttpClick() = sendAction(Action.OpenHttpLogs)
}
