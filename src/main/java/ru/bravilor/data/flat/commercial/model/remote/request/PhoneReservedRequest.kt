/*
 * Request model that carries a numeric flat id under the "flat_id" JSON key.
 */
package ru.bravilor.data.flat.commercial.model.remote.request

import com.google.gson.annotations.SerializedName

class PhoneReservedRequest(@SerializedName("flat_id") val flatId: Long)
