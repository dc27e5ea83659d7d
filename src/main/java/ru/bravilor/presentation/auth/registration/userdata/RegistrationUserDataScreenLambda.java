package ru.bravilor.presentation.auth.registration.userdata;

import C8.a_2;
import C8.l_2;
import C8.p_2;

import a0.m_2;

import m0.i_2;

import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState;

// Re-invokes the user data screen with the captured arguments on recomposition.
public final class RegistrationUserDataScreenLambda implements p_2 {
    public final String $email;
    public final l_2 $emailChanged;
    public final a_2 $emailError;
    public final String $phone;
    public final l_2 $phoneChanged;
    public final a_2 $phoneError;
    public final String $name;
    public final l_2 $nameChanged;
    public final a_2 $nameError;
    public final RegistrationUserDataViewModel.State.EmailInputState $emailInputState;
    public final l_2 $passwordChanged;
    public final a_2 $passwordError;
    public final Long $birthDate;
    public final l_2 $birthDateChanged;
    public final a_2 $birthDateError;
    public final ButtonState $buttonState;
    public final a_2 $onBackClick;
    public final a_2 $onNextClick;
    public final i_2 $modifier;
    /**
     * Both changed masks and the default mask are replayed as captured, so a restart sees the same
     * flags as the first call.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public RegistrationUserDataScreenLambda(String email, l_2 emailChanged, a_2 emailError, String phone, l_2 phoneChanged, a_2 phoneError, String name, l_2 nameChanged, a_2 nameError, RegistrationUserDataViewModel.State.EmailInputState emailInputState, l_2 passwordChanged, a_2 passwordError, Long birthDate, l_2 birthDateChanged, a_2 birthDateError, ButtonState buttonState, a_2 onBackClick, a_2 onNextClick, i_2 modifier, int changed, int changed1, int defaults) {
        $email = email;
        $emailChanged = emailChanged;
        $emailError = emailError;
        $phone = phone;
        $phoneChanged = phoneChanged;
        $phoneError = phoneError;
        $name = name;
        $nameChanged = nameChanged;
        $nameError = nameError;
        $emailInputState = emailInputState;
        $passwordChanged = passwordChanged;
        $passwordError = passwordError;
        $birthDate = birthDate;
        $birthDateChanged = birthDateChanged;
        $birthDateError = birthDateError;
        $buttonState = buttonState;
        $onBackClick = onBackClick;
        $onNextClick = onNextClick;
        $modifier = modifier;
        $$changed = changed;
        $$changed1 = changed1;
        $$default = defaults;
    }

    /**
     * A non-Integer second argument or a non-m_2 first argument fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Order must match showUserDataScreen exactly; the many l_2 and a_2 callbacks would still
        // compile if two were swapped.
        return RegistrationUserDataScreenKt.showUserDataScreen($email, $emailChanged, $emailError, $phone, $phoneChanged, $phoneError, $name, $nameChanged, $nameError, $emailInputState, $passwordChanged, $passwordError, $birthDate, $birthDateChanged, $birthDateError, $buttonState, $onBackClick, $onNextClick, $modifier, $$changed, $$changed1, $$default, (m_2) composer, (Integer) changed);
    }
}
