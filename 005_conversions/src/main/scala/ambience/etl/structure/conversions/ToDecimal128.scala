/*
 * Maps one BSON value onto a Decimal128 under the converter name "Decimal", returning None when
 * the value has no numeric reading.
 */
package ambience.etl.structure.conversions

import org.mongodb.scala.bson.{BsonBoolean, BsonDateTime, BsonDecimal128, BsonDouble, BsonInt32, BsonInt64, BsonString, BsonValue}

import scala.util.Try

object ToDecimal128 extends TypeConverter {

  val name = "Decimal"

  def apply(bv: BsonValue): Option[BsonDecimal128] = bv match {
    // true becomes 1 and false becomes 0.
    case bool: BsonBoolean => if (bool.getValue) Some(BsonDecimal128(1)) else Some(BsonDecimal128(0))
    case n: BsonInt32 => Some(BsonDecimal128(n.getValue.toLong))
    case n: BsonInt64 => Some(BsonDecimal128(n.getValue))
    // Scala BigDecimal takes the double's shortest decimal text, so 0.1 stays exactly 0.1.
    case n: BsonDouble => Some(BsonDecimal128(BigDecimal(n.getValue)))
    case n: BsonDecimal128 => Some(n)
    // Text that fails to parse as a decimal throws, and Try turns that into None.
    case s: BsonString => Try(BsonDecimal128(s.getValue)).toOption
    // Date-times become their epoch milliseconds.
    case dt: BsonDateTime => Some(BsonDecimal128(dt.getValue))
    // Any other BSON type, such as documents, arrays or null, yields None.
    case _ => None
  }

}
