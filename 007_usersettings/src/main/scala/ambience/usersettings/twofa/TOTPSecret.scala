/*
 * Holds a TOTP secret as a non-negative BigInt and converts it to and from Base32 text over the
 * alphabet A-Z and 2-7, raw bytes and hex. Random secrets are built one base-32 digit at a time.
 */
package ambience
package usersettings.twofa

import java.security.SecureRandom
import scala.math.BigInt
import scala.util.Random

class TOTPSecret(private val underlying: BigInt):
  private val B32 = ('A' to 'Z') ++ ('2' to '7')
  def toBase32: String =
    // toString(32) yields digits 0-9 and a-v, and asDigit maps each to 0..31, which indexes the
    // Base32 alphabet.
    new String(underlying.toString(32).toCharArray.map(_.asDigit).map(B32(_)))
  def toByteArray: Array[Byte] = underlying.toByteArray match
    // Drops the sign byte BigInt adds when the top bit is set, so HMAC gets only magnitude bytes.
    case b if b(0) == 0 => b.tail
    case b => b
  def toString(n: Int): String = underlying.toString(n)

object TOTPSecret:
  private val B32 = ('A' to 'Z') ++ ('2' to '7')

  def fromHex(hex: String): TOTPSecret = new TOTPSecret(BigInt(hex, 16))
  def apply(base32: String): TOTPSecret =
    // Each character is a base-32 digit, most significant first, so "BA" gives 1*32+0 = 32.
    new TOTPSecret(base32.toUpperCase.map(B32.indexOf(_)).foldLeft(BigInt(0)) { (a,b) =>
      (a * 32) + b
    })
  def apply(b32Digits: Int, r: Random): TOTPSecret =
    // The first digit is 1..31, never 0, so the secret has exactly b32Digits base-32 digits.
    new TOTPSecret((2 to b32Digits).foldLeft(BigInt(r.nextInt(31)) + 1) { (a,_) =>
      (a * 32) + r.nextInt(32)
    })
  def apply(b32Digits: Int): TOTPSecret   = TOTPSecret(b32Digits, new Random(new SecureRandom))
  def apply(): TOTPSecret                 = TOTPSecret(16)
  def apply(bytes: Array[Byte]): TOTPSecret = new TOTPSecret(BigInt(1, bytes))
