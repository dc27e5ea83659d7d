package ru.bravilor.presentation.chat

import androidx.lifecycle.ViewModel

/**
 * The chat tab's view model, registered in di/ViewModelModule.kt. The chat itself (history,
 * sending, statuses) runs in ChatFragment, which ChatScreen hosts, so this holds no state.
 */
class ChatScreenViewModel : ViewModel()
