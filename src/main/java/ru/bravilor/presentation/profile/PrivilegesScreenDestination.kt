package ru.bravilor.presentation.profile

import ru.bravilor.presentation.ext.Destination

// --- Файл: PrivilegesScreenDestination.kt ---
object PrivilegesScreenDestination : Destination("privilegesScreen")
