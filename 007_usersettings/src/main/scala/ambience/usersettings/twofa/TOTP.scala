/*
 * Computes time-based one-time codes over 30-second time steps. run HMACs the step counter and
 * truncates the hash to a fixed number of digits, seq runs it for each step from time-window to
 * time+window in ascending order, and drift reports how many steps a submitted code lies from the
 * current one.
 */
package ambience
package usersettings.twofa

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import scala.math.{BigInt, pow}

object TOTP:
  def drift(secret: TOTPSecret, code: String): Int =
    val WindowSize = 3
    // Index 3 is the current step, giving 0, earlier steps give negative values, and a code
    // outside the window gives -1 - 3 = -4.
    seq(secret).indexOf(code) - WindowSize

  def seq(
    secret: TOTPSecret,
    time: Long = System.currentTimeMillis() / 30000,
    returnDigits: Int = 6,
    crypto: String = "HmacSha1",
    windowSize: Int = 3
  ): Seq[String] =
    (-windowSize to windowSize).foldLeft(Nil:Seq[String]) { (a,b) =>
      // Prepending while folding builds the list newest-first, so the reverse restores ascending
      // step order.
      run(secret, time + b, returnDigits, crypto) +: a
    }.reverse

  def run(secret: TOTPSecret, time: Long, returnDigits: Int, crypto: String): String =
    // The step counter becomes 8 big-endian bytes, left-padded with zeros: step 1 is seven zero
    // bytes followed by 1.
    val msg = BigInt(time).toByteArray.reverse.padTo(8, 0.toByte).reverse
    val hash = hmac_sha(crypto, secret.toByteArray, msg)

    // Dynamic truncation: the last nibble of the hash selects 4 bytes to use as the code
    val offset = hash(hash.length - 1) & 0xf
    val binary =
      ((hash(offset) & 0x7f) << 24) |
        ((hash(offset + 1) & 0xff) << 16) |
        ((hash(offset + 2) & 0xff) << 8) |
        (hash(offset + 3) & 0xff)

    // Left-padding keeps leading zeros, so 1234 with 6 digits becomes "001234".
    val otp = binary % pow(10, returnDigits).toLong
    (("0" * returnDigits) + otp.toString).takeRight(returnDigits)

  private def hmac_sha(crypto: String, keyBytes: Array[Byte], text: Array[Byte]): Array[Byte] =
    val hmac = Mac.getInstance(crypto)
    val macKey = new SecretKeySpec(keyBytes, "RAW")
    hmac.init(macKey)
    hmac.doFinal(text)
