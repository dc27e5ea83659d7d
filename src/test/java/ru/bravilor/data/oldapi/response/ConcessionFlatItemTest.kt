/*
 * Parses a ConcessionFlatItem from JSON with Gson, sets its two dates, writes it to a Parcel and
 * reads it back through CREATOR. It then compares the copy's fields with the inputs. Robolectric
 * supplies a working Parcel.
 */
package ru.bravilor.data.oldapi.response

import android.os.Parcel
import com.google.gson.Gson
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A contract's flat item survives a Parcel round trip whole. */
@RunWith(RobolectricTestRunner::class)
class ConcessionFlatItemTest {
    @Test
    fun parcelRoundTripKeepsConcessionFields() {
        // The true "files" and "assignment.can" values here are what the final assertTrue expects
        // to come back.
        val item = Gson().fromJson(
            """{"id":7,"concession_id":"c1","concession_id_ik":"c2","contract_price":5000000.0,
               "message":"m","files":true,"assignment":{"can":true},"number":"12"}""",
            ConcessionFlatItem::class.java
        )
        // The dates are set through setters, not the JSON, so the Parcel date fields are non-null.
        item.setShow_date(Date(1000L))
        item.setInstallment_pay_date_to(Date(2000L))
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // The read position must go back to 0 before reading, otherwise createFromParcel would
        // start at the end of the written data.
        parcel.setDataPosition(0)
        val back = ConcessionFlatItem.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // Comparing one list against another reports every mismatched field in a single failure
        // message.
        assertEquals(listOf("c1", "c2", 5000000.0, Date(1000L), "m", Date(2000L), "12"),
            listOf(back.concessionId, back.concessionIdIk, back.contract_price, back.show_date,
                back.message, back.installment_pay_date_to, back.number))
        assertTrue(back.hasDocuments() && back.isAssignment)
    }
}
