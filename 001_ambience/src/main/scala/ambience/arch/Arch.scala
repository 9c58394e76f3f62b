/*
 * Zero-pads a number to at least two digits, so 7 gives 07.
 */
package ambience
package arch

object Arch {
  def pad2(n: Int): String = f"$n%02d"
}
