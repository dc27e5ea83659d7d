package ru.bravilor.presentation.credit.applyform;

import C8.a_2;
import C8.l_2;
import C8.p_2;

import a0.m_2;

import m0.i_2;

/**
 * Captures the credit form's state, field values and callbacks, so Compose can call it again with
 * a composer and a changed-flags value.
 */
public final class CreditApplyContentLambda implements p_2 {

  public final CreditApplyViewModel.State state;

  public final a_2 amount;

  public final a_2 amountError;

  public final l_2 amountChanged;

  public final a_2 term;

  public final l_2 termError;

  public final a_2 termChanged;

  public final l_2 rate;

  public final a_2 rateError;

  public final l_2 rateChanged;

  public final a_2 income;

  public final a_2 incomeError;

  public final l_2 incomeChanged;

  public final a_2 expenses;

  public final l_2 expensesChanged;

  public final a_2 purpose;

  public final l_2 purposeChanged;

  public final a_2 purposeError;

  public final l_2 docs;

  public final a_2 docsError;

  public final l_2 docsChanged;

  public final a_2 submit;

  public final l_2 submitChanged;

  public final a_2 submitError;

  public final l_2 submitState;

  public final a_2 submitLabel;

  public final l_2 onAmountChange;

  public final a_2 onAmountClick;

  public final l_2 onTermChange;

  public final l_2 onRateChange;

  public final a_2 onIncomeChange;

  public final l_2 onExpensesChange;

  public final a_2 onPurposeChange;

  public final l_2 onDocsChange;

  public final a_2 onSubmitClick;

  public final l_2 onSubmitChange;

  public final a_2 onSubmitError;

  public final l_2 onSubmitState;

  public final a_2 onSubmitLabel;

  public final i_2 dialogState;

  public final int titleRes;

  public final int subtitleRes;

  public final int iconRes;

  public final int step;

  public final int minValue;

  public final int maxValue;

  /**
   * The order of the parameters must match the order of the fields passed in invoke; many share
   * types a_2 or l_2, so a swap still compiles.
   */
  public CreditApplyContentLambda(CreditApplyViewModel.State state, a_2 amount,
      a_2 amountError, l_2 amountChanged, a_2 term,
      l_2 termError, a_2 termChanged, l_2 rate,
      a_2 rateError, l_2 rateChanged, a_2 income,
      a_2 incomeError, l_2 incomeChanged, a_2 expenses,
      l_2 expensesChanged, a_2 purpose, l_2 purposeChanged,
      a_2 purposeError, l_2 docs, a_2 docsError,
      l_2 docsChanged, a_2 submit, l_2 submitChanged,
      a_2 submitError, l_2 submitState, a_2 submitLabel,
      l_2 onAmountChange, a_2 onAmountClick,
      l_2 onTermChange, l_2 onRateChange,
      a_2 onIncomeChange, l_2 onExpensesChange,
      a_2 onPurposeChange, l_2 onDocsChange,
      a_2 onSubmitClick, l_2 onSubmitChange,
      a_2 onSubmitError, l_2 onSubmitState,
      a_2 onSubmitLabel, i_2 dialogState, int titleRes, int subtitleRes, int iconRes,
      int step, int minValue, int maxValue) {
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

  @Override
  public final Object invoke(Object p1, Object p2) {
    return CreditApplyContentKt.creditApplyContentRecompose(this.state, this.amount, this.amountError, this.amountChanged, this.term, this.termError, this.termChanged, this.rate, this.rateError, this.rateChanged, this.income, this.incomeError, this.incomeChanged, this.expenses, this.expensesChanged, this.purpose, this.purposeChanged, this.purposeError, this.docs, this.docsError, this.docsChanged, this.submit, this.submitChanged, this.submitError, this.submitState, this.submitLabel, this.onAmountChange, this.onAmountClick, this.onTermChange, this.onRateChange, this.onIncomeChange, this.onExpensesChange, this.onPurposeChange, this.onDocsChange, this.onSubmitClick, this.onSubmitChange, this.onSubmitError, this.onSubmitState, this.onSubmitLabel, this.dialogState, this.titleRes, this.subtitleRes, this.iconRes, this.step, this.minValue, this.maxValue, (m_2) p1, (Integer) p2);
  }
}
