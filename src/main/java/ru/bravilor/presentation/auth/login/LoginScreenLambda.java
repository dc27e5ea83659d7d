/*
 * Holds all fifteen arguments of one LoginScreenContent call in final fields so that call can be
 * made again later. Implementing Function2 lets the caller supply just a Composer and an Integer,
 * which invoke casts and appends after the captured values before calling
 * LoginScreenKt.LoginScreenContent and returning its result. No field is reassigned after
 * construction, so every repeated call passes the same values.
 */
package ru.bravilor.presentation.auth.login;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import ru.bravilor.presentation.auth.login.model.AuthInfo;
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState;

// Re-invokes the login screen with the captured arguments on recomposition.
public final class LoginScreenLambda implements Function2 {
    /**
     * Each field is public and final and is read only when invoke builds the argument list.
     */
    public final AuthInfo $authInfo;
    public final ButtonState $buttonState;
    public final LoginViewModel.State.RecoveryButtonState $recoveryButtonState;
    public final State $inputState;
    public final Modifier $modifier;
    public final Function1 $onLoginClick;
    public final Function0 $onRecoveryClick;
    public final Function1 $onInputChanged;
    public final Function0 $onSubmitClick;
    public final Function0 $onBackClick;
    public final Function0 $onRegisterClick;
    public final Function0 $onForgotClick;
    /**
     * These three ints, like the callbacks, are passed to LoginScreenContent unchanged; this class
     * never reads or alters them.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Copies each argument to the field of the same name without null checks; changed, changed1
     * and defaults go to $$changed, $$changed1 and $$default.
     */
    public LoginScreenLambda(AuthInfo authInfo, ButtonState buttonState, LoginViewModel.State.RecoveryButtonState recoveryButtonState, State inputState, Modifier modifier, Function1 onLoginClick, Function0 onRecoveryClick, Function1 onInputChanged, Function0 onSubmitClick, Function0 onBackClick, Function0 onRegisterClick, Function0 onForgotClick, int changed, int changed1, int defaults) {
        $authInfo = authInfo;
        $buttonState = buttonState;
        $recoveryButtonState = recoveryButtonState;
        $inputState = inputState;
        $modifier = modifier;
        $onLoginClick = onLoginClick;
        $onRecoveryClick = onRecoveryClick;
        $onInputChanged = onInputChanged;
        $onSubmitClick = onSubmitClick;
        $onBackClick = onBackClick;
        $onRegisterClick = onRegisterClick;
        $onForgotClick = onForgotClick;
        $$changed = changed;
        $$changed1 = changed1;
        $$default = defaults;
    }

    /**
     * The second argument is cast to Integer and the first to Composer; any other runtime type throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Argument order must match LoginScreenContent exactly, since many parameters share the
        // types Function0 and Function1 and a swap would still compile.
        return LoginScreenKt.LoginScreenContent($authInfo, $buttonState, $recoveryButtonState, $inputState, $modifier, $onLoginClick, $onRecoveryClick, $onInputChanged, $onSubmitClick, $onBackClick, $onRegisterClick, $onForgotClick, $$changed, $$changed1, $$default, (Composer) composer, (Integer) changed);
    }
}
