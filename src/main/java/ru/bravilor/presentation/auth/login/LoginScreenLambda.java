package ru.bravilor.presentation.auth.login;

import C8.a_2;
import C8.l_2;
import C8.p_2;

import a0.A1_2;
import a0.m_2;

import m0.i_2;

import ru.bravilor.presentation.auth.login.model.AuthInfo;
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState;

// Re-invokes the login screen with the captured arguments on recomposition.
public final class LoginScreenLambda implements p_2 {
    public final AuthInfo $authInfo;
    public final ButtonState $buttonState;
    public final LoginViewModel.State.RecoveryButtonState $recoveryButtonState;
    public final A1_2 $inputState;
    public final i_2 $modifier;
    public final l_2 $onLoginClick;
    public final a_2 $onRecoveryClick;
    public final l_2 $onInputChanged;
    public final a_2 $onSubmitClick;
    public final a_2 $onBackClick;
    public final a_2 $onRegisterClick;
    public final a_2 $onForgotClick;
    /**
     * The two changed masks and the default mask are passed back unchanged on every invocation, so
     * their values must match what the original call received.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public LoginScreenLambda(AuthInfo authInfo, ButtonState buttonState, LoginViewModel.State.RecoveryButtonState recoveryButtonState, A1_2 inputState, i_2 modifier, l_2 onLoginClick, a_2 onRecoveryClick, l_2 onInputChanged, a_2 onSubmitClick, a_2 onBackClick, a_2 onRegisterClick, a_2 onForgotClick, int changed, int changed1, int defaults) {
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
     * The second argument is cast to Integer and the first to m_2; any other runtime type throws
     * ClassCastException.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Argument order must match LoginScreenContent exactly, since many parameters share the
        // types a_2 and l_2 and a swap would still compile.
        return LoginScreenKt.LoginScreenContent($authInfo, $buttonState, $recoveryButtonState, $inputState, $modifier, $onLoginClick, $onRecoveryClick, $onInputChanged, $onSubmitClick, $onBackClick, $onRegisterClick, $onForgotClick, $$changed, $$changed1, $$default, (m_2) composer, (Integer) changed);
    }
}
