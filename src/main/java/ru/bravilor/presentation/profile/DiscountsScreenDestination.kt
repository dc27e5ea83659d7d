package ru.bravilor.presentation.profile

import ru.bravilor.presentation.ext.Destination

// --- Файл: DiscountsScreenDestination.kt ---
object DiscountsScreenDestination : Destination("discountsScreen")
