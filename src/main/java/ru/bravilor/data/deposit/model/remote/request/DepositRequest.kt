/*
 * Integer codes for four document kinds, numbered 1 to 4.
 */
package ru.bravilor.data.deposit.model.remote.request

const val TYPE_APPLICATION = 1
const val TYPE_ADDITIONAL_AGREEMENT = 2
const val TYPE_PLEDGE_AGREEMENT = 3
const val TYPE_CARDHOLDER_APPLICATION = 4
