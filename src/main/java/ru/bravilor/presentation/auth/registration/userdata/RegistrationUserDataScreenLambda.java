/*
 * Holds all twenty-two arguments of one showUserDataScreen call in final fields so that call can
 * be made again with identical inputs. Implementing Function2 lets the caller pass only a Composer
 * and an Integer; invoke casts both, appends them after the captured values, calls
 * RegistrationUserDataScreenKt.showUserDataScreen and returns its result.
 */
package ru.bravilor.presentation.auth.registration.userdata;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState;

// Re-invokes the user data screen with the captured arguments on recomposition.
public final class RegistrationUserDataScreenLambda implements Function2 {
    /**
     * Email, phone and name each come as a triple: the current String, a Function1 named for its
     * change and a Function0 named for its error. The triples keep this order in the constructor
     * and in the call.
     */
    public final String $email;
    public final Function1 $emailChanged;
    public final Function0 $emailError;
    public final String $phone;
    public final Function1 $phoneChanged;
    public final Function0 $phoneError;
    public final String $name;
    public final Function1 $nameChanged;
    public final Function0 $nameError;
    public final RegistrationUserDataViewModel.State.EmailInputState $emailInputState;
    /**
     * Password has only its two callbacks here; no captured password value sits beside them as it
     * does for the triples above.
     */
    public final Function1 $passwordChanged;
    public final Function0 $passwordError;
    /**
     * A boxed Long, so it can hold null; it is stored and passed on without unboxing in this
     * class.
     */
    public final Long $birthDate;
    public final Function1 $birthDateChanged;
    public final Function0 $birthDateError;
    public final ButtonState $buttonState;
    public final Function0 $onBackClick;
    public final Function0 $onNextClick;
    public final Modifier $modifier;
    /**
     * Passed to showUserDataScreen unchanged; nothing here reads or alters these three ints.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Copies each argument to its field in declaration order without checks; changed, changed1 and
     * defaults go to $$changed, $$changed1 and $$default.
     */
    public RegistrationUserDataScreenLambda(String email, Function1 emailChanged, Function0 emailError, String phone, Function1 phoneChanged, Function0 phoneError, String name, Function1 nameChanged, Function0 nameError, RegistrationUserDataViewModel.State.EmailInputState emailInputState, Function1 passwordChanged, Function0 passwordError, Long birthDate, Function1 birthDateChanged, Function0 birthDateError, ButtonState buttonState, Function0 onBackClick, Function0 onNextClick, Modifier modifier, int changed, int changed1, int defaults) {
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
     * A non-Integer second argument or a non-Composer first argument fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Order must match showUserDataScreen exactly; the many Function1 and Function0 callbacks would still
        // compile if two were swapped.
        return RegistrationUserDataScreenKt.showUserDataScreen($email, $emailChanged, $emailError, $phone, $phoneChanged, $phoneError, $name, $nameChanged, $nameError, $emailInputState, $passwordChanged, $passwordError, $birthDate, $birthDateChanged, $birthDateError, $buttonState, $onBackClick, $onNextClick, $modifier, $$changed, $$changed1, $$default, (Composer) composer, (Integer) changed);
    }
}
