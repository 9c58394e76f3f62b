/*
 * A converter named String that turns each BSON scalar into text and returns a string as it is.
 */
package ambience.etl.structure.conversions

import java.time.Instant

import org.mongodb.scala.bson.{BsonBoolean, BsonDateTime, BsonDecimal128, BsonDouble, BsonInt32, BsonInt64, BsonObjectId, BsonString, BsonValue}

object ToString extends TypeConverter {

  val name = "String"

  /**
   * A scalar's text; date-times as ISO-8601 instants, which ToDateTime reads back. Documents,
   * arrays and other non-scalars give None.
   */
  def apply(bv: BsonValue): Option[BsonString] = bv match {
    case s: BsonString => Some(s)
    case b: BsonBoolean => Some(BsonString(b.getValue.toString))
    case n: BsonInt32 => Some(BsonString(n.getValue.toString))
    case n: BsonInt64 => Some(BsonString(n.getValue.toString))
    // Uses Java's text for doubles, so 3.0 gives 3.0 and very large values use E notation.
    case n: BsonDouble => Some(BsonString(n.getValue.toString))
    case n: BsonDecimal128 => Some(BsonString(n.getValue.toString))
    // Milliseconds since the epoch become UTC text, such as 2024-02-29T12:00:00Z.
    case dt: BsonDateTime => Some(BsonString(Instant.ofEpochMilli(dt.getValue).toString))
    // An ObjectId gives its 24-character lowercase hex form.
    case id: BsonObjectId => Some(BsonString(id.getValue.toHexString))
    case _ => None
  }

}
