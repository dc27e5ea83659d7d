/*
 * Holds every value the credit application form content needs. When invoked with a Composer and an
 * Integer, it passes all of them plus those two to
 * CreditApplyContentKt.creditApplyContentRecompose and returns that result. The constructor stores
 * each argument once in a public final field, and invoke reads the fields in the same order the
 * constructor takes them. The raw Function0 and Function1 types carry no generic parameters, so
 * arity (no argument or one argument) is the only type information checked here.
 */
package ru.bravilor.presentation.credit.applyform;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

/**
 * Implementing Function2 lets an instance be stored and called wherever a two-argument Kotlin
 * function is expected.
 */
public final class CreditApplyContentLambda implements Function2 {

  /**
   * Held by reference from construction and never reassigned, so showing a different State object
   * requires a new instance.
   */
  public final CreditApplyViewModel.State state;

  /**
   * The function fields below are kept exactly as passed; nothing in this class calls them, they
   * only travel on to creditApplyContentRecompose.
   */
  public final Function0 amount;

  public final Function0 amountError;

  public final Function1 amountChanged;

  public final Function0 term;

  public final Function1 termError;

  public final Function0 termChanged;

  public final Function1 rate;

  public final Function0 rateError;

  public final Function1 rateChanged;

  public final Function0 income;

  public final Function0 incomeError;

  public final Function1 incomeChanged;

  public final Function0 expenses;

  public final Function1 expensesChanged;

  public final Function0 purpose;

  public final Function1 purposeChanged;

  public final Function0 purposeError;

  public final Function1 docs;

  public final Function0 docsError;

  public final Function1 docsChanged;

  public final Function0 submit;

  public final Function1 submitChanged;

  public final Function0 submitError;

  public final Function1 submitState;

  public final Function0 submitLabel;

  public final Function1 onAmountChange;

  public final Function0 onAmountClick;

  public final Function1 onTermChange;

  public final Function1 onRateChange;

  public final Function0 onIncomeChange;

  public final Function1 onExpensesChange;

  public final Function0 onPurposeChange;

  public final Function1 onDocsChange;

  public final Function0 onSubmitClick;

  public final Function1 onSubmitChange;

  public final Function0 onSubmitError;

  public final Function1 onSubmitState;

  public final Function0 onSubmitLabel;

  /**
   * The only Modifier captured; it is forwarded between onSubmitLabel and titleRes.
   */
  public final Modifier dialogState;

  /**
   * The six int fields are stored and forwarded as given with no checks; for example, minValue 10
   * with maxValue 5 passes through unchanged.
   */
  public final int titleRes;

  public final int subtitleRes;

  public final int iconRes;

  /**
   * step, minValue and maxValue are plain ints copied in, so their values stay fixed for the life
   * of this instance.
   */
  public final int step;

  public final int minValue;

  public final int maxValue;

  /**
   * The order of the parameters must match the order of the fields passed in invoke; many share
   * types Function0 or Function1, so a swap still compiles.
   */
  public CreditApplyContentLambda(CreditApplyViewModel.State state, Function0 amount,
      Function0 amountError, Function1 amountChanged, Function0 term,
      Function1 termError, Function0 termChanged, Function1 rate,
      Function0 rateError, Function1 rateChanged, Function0 income,
      Function0 incomeError, Function1 incomeChanged, Function0 expenses,
      Function1 expensesChanged, Function0 purpose, Function1 purposeChanged,
      Function0 purposeError, Function1 docs, Function0 docsError,
      Function1 docsChanged, Function0 submit, Function1 submitChanged,
      Function0 submitError, Function1 submitState, Function0 submitLabel,
      Function1 onAmountChange, Function0 onAmountClick,
      Function1 onTermChange, Function1 onRateChange,
      Function0 onIncomeChange, Function1 onExpensesChange,
      Function0 onPurposeChange, Function1 onDocsChange,
      Function0 onSubmitClick, Function1 onSubmitChange,
      Function0 onSubmitError, Function1 onSubmitState,
      Function0 onSubmitLabel, Modifier dialogState, int titleRes, int subtitleRes, int iconRes,
      int step, int minValue, int maxValue) {
    // No argument is null-checked; a null is stored and forwarded like any other value.
    this.state = state;
    this.amount = amount;
    this.amountError = amountError;
    this.amountChanged = amountChanged;
    this.term = term;
    this.termError = termError;
    this.termChanged = termChanged;
    this.rate = rate;
    this.rateError = rateError;
    this.rateChanged = rateChanged;
    this.income = income;
    this.incomeError = incomeError;
    this.incomeChanged = incomeChanged;
    this.expenses = expenses;
    this.expensesChanged = expensesChanged;
    this.purpose = purpose;
    this.purposeChanged = purposeChanged;
    this.purposeError = purposeError;
    this.docs = docs;
    this.docsError = docsError;
    this.docsChanged = docsChanged;
    this.submit = submit;
    this.submitChanged = submitChanged;
    this.submitError = submitError;
    this.submitState = submitState;
    this.submitLabel = submitLabel;
    this.onAmountChange = onAmountChange;
    this.onAmountClick = onAmountClick;
    this.onTermChange = onTermChange;
    this.onRateChange = onRateChange;
    this.onIncomeChange = onIncomeChange;
    this.onExpensesChange = onExpensesChange;
    this.onPurposeChange = onPurposeChange;
    this.onDocsChange = onDocsChange;
    this.onSubmitClick = onSubmitClick;
    this.onSubmitChange = onSubmitChange;
    this.onSubmitError = onSubmitError;
    this.onSubmitState = onSubmitState;
    this.onSubmitLabel = onSubmitLabel;
    this.dialogState = dialogState;
    this.titleRes = titleRes;
    this.subtitleRes = subtitleRes;
    this.iconRes = iconRes;
    this.step = step;
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  /**
   * p1 is cast to Composer and p2 to Integer, so arguments of other types fail with
   * ClassCastException before the call is made.
   */
  @Override
  public final Object invoke(Object p1, Object p2) {
    // Every call passes the same captured values, so repeated invocations differ only in p1 and
    // p2, which go last.
    return CreditApplyContentKt.creditApplyContentRecompose(this.state, this.amount, this.amountError, this.amountChanged, this.term, this.termError, this.termChanged, this.rate, this.rateError, this.rateChanged, this.income, this.incomeError, this.incomeChanged, this.expenses, this.expensesChanged, this.purpose, this.purposeChanged, this.purposeError, this.docs, this.docsError, this.docsChanged, this.submit, this.submitChanged, this.submitError, this.submitState, this.submitLabel, this.onAmountChange, this.onAmountClick, this.onTermChange, this.onRateChange, this.onIncomeChange, this.onExpensesChange, this.onPurposeChange, this.onDocsChange, this.onSubmitClick, this.onSubmitChange, this.onSubmitError, this.onSubmitState, this.onSubmitLabel, this.dialogState, this.titleRes, this.subtitleRes, this.iconRes, this.step, this.minValue, this.maxValue, (Composer) p1, (Integer) p2);
  }
}
