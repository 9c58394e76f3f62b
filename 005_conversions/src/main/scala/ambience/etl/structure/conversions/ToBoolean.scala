/*
 * Converts BSON values to booleans, returning None for unsupported types or for strings that are
 * neither keywords nor numbers.
 */
package ambience.etl.structure.conversions

import org.mongodb.scala.bson.{BsonBoolean, BsonDecimal128, BsonDouble, BsonInt32, BsonInt64, BsonString, BsonValue}

import scala.util.Try

object ToBoolean extends TypeConverter {

  val True = BsonBoolean(true)
  val False = BsonBoolean(false)
  val TrueStrings = Set("YES", "TRUE", "Y", "T")
  val FalseStrings = Set("NO", "FALSE", "N", "F")

  val name = "Boolean"

  def apply(bv: BsonValue): Option[BsonBoolean] = bv match {
    case b: BsonBoolean => Some(b)
    // Only positive numbers are true, so -1 gives false.
    case i: BsonInt32 => if (i.getValue > 0) Some(True) else Some(False)
    case i: BsonInt64 => if (i.getValue > 0) Some(True) else Some(False)
    case d: BsonDouble => if (d.getValue > 0) Some(True) else Some(False)
    // intValue truncates first, so 0.9 gives false.
    case d: BsonDecimal128 => if (d.intValue() > 0) Some(True) else Some(False)
    case s: BsonString =>
      // Words are matched case-insensitively, so "yes" and "t" are true.
      if (TrueStrings.contains(s.getValue.toUpperCase)) Some(True)
      else if (FalseStrings.contains(s.getValue.toUpperCase)) Some(False)
      else {
        // Numeric strings use a non-zero test instead, so "-1" gives true.
        Try(s.getValue.toDouble).toOption.map(_ != 0).map(BsonBoolean(_))
      }
    case _ => None
  }

}
