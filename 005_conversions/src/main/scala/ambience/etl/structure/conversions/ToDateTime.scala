/*
 * Converts BSON values to a date-time, reading numbers as epoch milliseconds and strings as ISO
 * date-times, passing date-times through, and giving None for anything else.
 */
package ambience.etl.structure.conversions

import java.time.{Instant, ZoneId}
import java.time.format.DateTimeFormatter

import org.mongodb.scala.bson.{BsonDateTime, BsonDecimal128, BsonDouble, BsonInt32, BsonInt64, BsonString, BsonValue}

import scala.util.Try

object ToDateTime extends TypeConverter {

  val name = "Date-Time"

  /**
   * Strings lacking an offset are read in the JVM's default time zone.
   */
  val Parser = DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.systemDefault())

  def apply(bv: BsonValue): Option[BsonDateTime] = bv match {
    case n: BsonInt32 => Some(BsonDateTime(n.longValue()))
    case n: BsonInt64 => Some(BsonDateTime(n.longValue()))
    case n: BsonDouble => Some(BsonDateTime(n.longValue()))
    case n: BsonDecimal128 => Some(BsonDateTime(n.longValue()))
    // A parse failure yields None instead of throwing.
    case s: BsonString => Try{
      // ISO date-time, also accepting a space instead of 'T'
      BsonDateTime(Instant.from(Parser.parse(s.getValue.replace(' ', 'T'))).toEpochMilli)
    }.toOption
    case b: BsonDateTime => Some(b)
    case _ => None
  }

}
