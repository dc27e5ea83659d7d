package ru.bravilor.presentation.flat.card
