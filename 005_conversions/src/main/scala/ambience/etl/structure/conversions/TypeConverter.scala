package ambience.etl.structure.conversions

import org.mongodb.scala.bson.BsonValue

/**
 * Converts a BSON value to one type; None when the value can't be converted.
 */
trait TypeConverter {
  def name: String
  def apply(bv: BsonValue): Option[BsonValue]
}
