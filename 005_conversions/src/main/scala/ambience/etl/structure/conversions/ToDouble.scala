/*
 * Converts BSON values to doubles, with booleans as 1 or 0, date-times as epoch milliseconds, and
 * unparseable strings or other types as None.
 */
package ambience.etl.structure.conversions

import org.mongodb.scala.bson.{BsonBoolean, BsonDateTime, BsonDecimal128, BsonDouble, BsonInt32, BsonInt64, BsonString, BsonValue}

import scala.util.Try

object ToDouble extends TypeConverter {

  val name = "Double"

  def apply(bv: BsonValue): Option[BsonDouble] = bv match {
    case bool: BsonBoolean => if (bool.getValue) Some(BsonDouble(1)) else Some(BsonDouble(0))
    case n: BsonInt32 => Some(BsonDouble(n.doubleValue()))
    case n: BsonInt64 => Some(BsonDouble(n.doubleValue()))
    case n: BsonDouble => Some(n)
    case n: BsonDecimal128 => Some(BsonDouble(n.doubleValue()))
    // Parsing accepts exponent notation, so "1e3" gives 1000.0; failures become None.
    case s: BsonString => Try(BsonDouble(s.getValue.toDouble)).toOption
    case dt: BsonDateTime => Some(BsonDouble(dt.getValue.toDouble))
    case _ => None
  }

}
