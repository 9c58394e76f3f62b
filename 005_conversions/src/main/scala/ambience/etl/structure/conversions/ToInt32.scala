/*
 * Converts BSON values to 32-bit integers, booleans becoming 1 or 0 and other unsupported input
 * None.
 */
package ambience.etl.structure.conversions

import org.mongodb.scala.bson.{BsonBoolean, BsonDateTime, BsonDecimal128, BsonDouble, BsonInt32, BsonInt64, BsonString, BsonValue}

import scala.util.Try

object ToInt32 extends TypeConverter {

  val name = "Int32"

  def apply(bv: BsonValue): Option[BsonInt32] = bv match {
    case bool: BsonBoolean => if (bool.getValue) Some(BsonInt32(1)) else Some(BsonInt32(0))
    case n: BsonInt32 => Some(n)
    // Narrowing truncates doubles, so 2.9 gives 2, and longs or date-times keep only their low 32
    // bits.
    case n: BsonInt64 => Some(BsonInt32(n.intValue()))
    case n: BsonDouble => Some(BsonInt32(n.intValue()))
    case n: BsonDecimal128 => Some(BsonInt32(n.intValue()))
    // "2.5" fails to parse here and gives None.
    case s: BsonString => Try(BsonInt32(s.getValue.toInt)).toOption
    case dt: BsonDateTime => Some(BsonInt32(dt.getValue.toInt))
    case _ => None
  }

}
