/*
 * Checks each BSON converter on a good input, on the inputs it must refuse, and where the rules
 * for booleans and for narrowing integers differ.
 */
package ambience.etl.structure.conversions

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.mongodb.scala.bson.*

class ConversionsTest {

  @Test def convertsScalars(): Unit = {
    assertEquals(Some(BsonInt32(42)), ToInt32(BsonString("42")))
    // 3.9 becomes 3: the fraction is dropped, not rounded.
    assertEquals(Some(BsonInt64(3)), ToInt64(BsonDouble(3.9)))
    assertEquals(Some(BsonDouble(1000)), ToDouble(BsonString("1e3")))
    // The expected value is exactly 0.1, not the double's binary expansion.
    assertEquals(Some(BsonDecimal128(BigDecimal("0.1"))), ToDecimal128(BsonDouble(0.1)))
    assertEquals(Some(BsonBoolean(true)), ToBoolean(BsonString("yes")))
    assertEquals(Some(BsonString("12")), ToString(BsonInt64(12)))
    assertEquals(Some(BsonBinary("é".getBytes("UTF-8"))), ToBinaryUTF8(BsonString("é")))
    val dateTime = ToDateTime(BsonString("2024-02-29 12:00:00Z"))
    // 12:00 UTC on 29 Feb 2024 is 1709208000000 ms, and ToString gives it back in ISO form with a
    // T.
    assertEquals(Some(BsonDateTime(1709208000000L)), dateTime)
    assertEquals(Some(BsonString("2024-02-29T12:00:00Z")), dateTime.flatMap(ToString(_)))
  }

  @Test def givesNoneOnWhatItCannotConvert(): Unit = {
    assertEquals(None, ToInt64(BsonString("1.5")))
    assertEquals(None, ToDouble(BsonString("abc")))
    assertEquals(None, ToBoolean(BsonString("maybe")))
    assertEquals(None, ToDateTime(BsonString("29/02/2024")))
    assertEquals(None, ToDecimal128(BsonArray()))
    assertEquals(None, ToBinaryUTF8(BsonDocument()))
  }

  @Test def booleanRulesDifferForNumbersAndText(): Unit = {
    // The numbers -1 and 0.5 read as false, while the text -1 reads as true.
    assertEquals(Some(ToBoolean.False), ToBoolean(BsonInt32(-1)))
    assertEquals(Some(ToBoolean.False), ToBoolean(BsonDecimal128(BigDecimal("0.5"))))
    assertEquals(Some(ToBoolean.True), ToBoolean(BsonString("-1")))
    // 2^32 + 5 narrows to its low 32 bits, which are 5.
    assertEquals(Some(BsonInt32(5)), ToInt32(BsonInt64((1L << 32) + 5)))
  }
}
