/*
 * Turns a BSON value into binary, passing binary through and UTF-8 encoding whatever ToString
 * yields, else None.
 */
package ambience.etl.structure.conversions

import org.mongodb.scala.bson.{BsonBinary, BsonValue}

object ToBinaryUTF8 extends TypeConverter {

  val name = "Binary (UTF-8)"

  def apply(bv: BsonValue): Option[BsonBinary] = bv match {
    case bytes: BsonBinary => Some(bytes)
    case other => ToString(other).map(_.getValue.getBytes("UTF-8")).map(BsonBinary(_))
  }

}
