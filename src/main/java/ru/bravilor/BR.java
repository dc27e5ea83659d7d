/*
 * Maps each listed field name to a fixed int id. The ids are numbered consecutively from 0, with
 * _all first and the remaining names in alphabetical order.
 */
package ru.bravilor;

/**
 * Ids follow the alphabetical position of each name, so inserting a new name shifts the id of
 * every name after it. Code compiled against the old values keeps the old numbers, because javac
 * inlines static final int constants into the code that uses them.
 */
public class BR {
  /**
   * _all holds 0, and the thirty named fields take 1 through 30, one id each.
   */
  public static final int _all = 0;

  public static final int actualAddress = 1;

  public static final int actualSameAsRegistration = 2;

  public static final int bankId = 3;

  public static final int bankProgramId = 4;

  public static final int button = 5;

  public static final int dateOfBirth = 6;

  public static final int dateOfIssue = 7;

  public static final int decoration = 8;

  public static final int flat = 9;

  public static final int flatId = 10;

  public static final int historyItem = 11;

  public static final int image = 12;

  public static final int issuingAuthority = 13;

  public static final int issuingAuthorityId = 14;

  public static final int name = 15;

  public static final int offer = 16;

  public static final int passportNumber = 17;

  public static final int passportSerial = 18;

  public static final int patronymic = 19;

  public static final int paymentType = 20;

  public static final int personalDataAgreement = 21;

  public static final int program = 22;

  public static final int registrationAddress = 23;

  public static final int reservationCancellationAgreement = 24;

  public static final int scheduleItem = 25;

  public static final int sex = 26;

  public static final int sp = 27;

  public static final int surname = 28;

  public static final int valid = 29;

  public static final int viewModel = 30;
}
