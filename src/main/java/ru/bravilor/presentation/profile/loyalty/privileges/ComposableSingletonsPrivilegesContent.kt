package ru.bravilor.presentation.profile.loyalty.privileges

import C.Y_2
import D.c_2
import N0.f_2
import a0.m_2
import androidx.compose.foundation.layout.t_2
import m0.i_2

// Cached composable lambdas for the privileges list; each one draws a fixed-height spacer item.
// Each body is skipped when nothing changed and the composer allows skipping.
object ComposableSingletonsPrivilegesContent {

    /**
     * The key passed first must stay unique per lambda; the composer uses it to tell cached groups
     * apart, so the six bodies are kept separate even though they are identical.
     */
    internal val lambda_1: Function3<c_2, m_2, Int, Unit> = i0.c_2.b(1875074844, false, { it: c_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.u()) {
            // Skipping reuses what was drawn last time, so this branch must emit nothing of its
            // own.
            composer.A()
        } else {
            // The height comes from a dimension resource read through the composer, so every
            // spacer in the list changes together when that resource changes.
            Y_2.a(t_2.i(i_2.a_5, f_2.a(2131100546, composer, 0)), composer, 0)
        }
    }) as Function3<c_2, m_2, Int, Unit>

    internal val lambda_2: Function3<c_2, m_2, Int, Unit> = i0.c_2.b(1063379594, false, { it: c_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.u()) {
            composer.A()
        } else {
            Y_2.a(t_2.i(i_2.a_5, f_2.a(2131100546, composer, 0)), composer, 0)
        }
    }) as Function3<c_2, m_2, Int, Unit>

    internal val lambda_3: Function3<c_2, m_2, Int, Unit> = i0.c_2.b(972640819, false, { it: c_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.u()) {
            composer.A()
        } else {
            Y_2.a(t_2.i(i_2.a_5, f_2.a(2131100546, composer, 0)), composer, 0)
        }
    }) as Function3<c_2, m_2, Int, Unit>

    internal val lambda_4: Function3<c_2, m_2, Int, Unit> = i0.c_2.b(1873708754, false, { it: c_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.u()) {
            composer.A()
        } else {
            Y_2.a(t_2.i(i_2.a_5, f_2.a(2131100546, composer, 0)), composer, 0)
        }
    }) as Function3<c_2, m_2, Int, Unit>

    internal val lambda_5: Function3<c_2, m_2, Int, Unit> = i0.c_2.b(228796132, false, { it: c_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.u()) {
            composer.A()
        } else {
            Y_2.a(t_2.i(i_2.a_5, f_2.a(2131100546, composer, 0)), composer, 0)
        }
    }) as Function3<c_2, m_2, Int, Unit>

    internal val lambda_6: Function3<c_2, m_2, Int, Unit> = i0.c_2.b(2030932002, false, { it: c_2, composer: m_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.u()) {
            composer.A()
        } else {
            Y_2.a(t_2.i(i_2.a_5, f_2.a(2131100546, composer, 0)), composer, 0)
        }
    }) as Function3<c_2, m_2, Int, Unit>
}
