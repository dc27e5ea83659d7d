/*
 * Base64-decodes the payload, XORs byte i with key byte i modulo the key length, and splits the
 * text on '#'. The second part is returned only when there are exactly two parts and the first
 * equals SALT. Empty input, any exception or a mismatch gives an empty string, and an extra '#' in
 * the payload also gives an empty string.
 */
package feedback.ui

import android.util.Base64

object XorPayloadDecoder {

  @JvmStatic
  fun decodePayload(dataToDecryption: String): String {
    if (dataToDecryption.isEmpty()) {
      return ""
    }
    return try {
      val decodedBytes = Base64.decode(dataToDecryption, Base64.DEFAULT)

      val key = KEY.toByteArray()
      val decryptedBytes = ByteArray(decodedBytes.size) { i ->
        (decodedBytes[i].toInt() xor key[i % key.size].toInt()).toByte()
      }
      val decryptedString = String(decryptedBytes)
      decryptedString.split("#")
    } catch (ignored: Exception) {
      emptyList<String>()
    }.let { split ->
      if (split.size == 2) {
        if (split[0] == SALT) {
          split[1]
        } else {
          ""
        }
      } else {
        ""
      }
    }
  }

  private const val KEY = "AcmeSurvey"
  private const val SALT = "AcmeSurvey"
}
