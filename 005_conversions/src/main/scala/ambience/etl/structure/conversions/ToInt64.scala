/*
 * Converts BSON values to 64-bit integers, booleans becoming 1 or 0, date-times their epoch
 * milliseconds, and other unsupported input None.
 */
package ambience.etl.structure.conversions

import org.mongodb.scala.bson.{BsonBoolean, BsonDateTime, BsonDecimal128, BsonDouble, BsonInt32, BsonInt64, BsonString, BsonValue}

import scala.util.Try

object ToInt64 extends TypeConverter {

  val name = "Int64"

  def apply(bv: BsonValue): Option[BsonInt64] = bv match {
    case bool: BsonBoolean => if (bool.getValue) Some(BsonInt64(1)) else Some(BsonInt64(0))
    case n: BsonInt32 => Some(BsonInt64(n.longValue()))
    case n: BsonInt64 => Some(n)
    // Doubles truncate toward zero, so -2.7 gives -2.
    case n: BsonDouble => Some(BsonInt64(n.longValue()))
    case n: BsonDecimal128 => Some(BsonInt64(n.longValue()))
    // Only integer strings parse; "3.0" gives None.
    case s: BsonString => Try(BsonInt64(s.getValue.toLong)).toOption
    case dt: BsonDateTime => Some(BsonInt64(dt.getValue))
    case _ => None
  }

}
