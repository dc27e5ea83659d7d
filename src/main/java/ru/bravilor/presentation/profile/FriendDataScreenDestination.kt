package ru.bravilor.presentation.profile

import ru.bravilor.presentation.ext.Destination

// --- Файл: FriendDataScreenDestination.kt ---
object FriendDataScreenDestination : Destination("friendDataScreen")
