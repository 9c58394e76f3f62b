/*
 * Checks how the MongoDB host and port are taken from a URI, and how each server's system
 * information is compared with the first response.
 */
package ambience.sysinfo

import ambience.sysinfo.ExtractHostPort.HostPort
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SysInfoTest {

  /**
   * Every field except the id, the Java version, the modules and the jars is fixed, so only those
   * can differ.
   */
  private def response(id: String, javaVersion: String = "17", modules: List[String] = List("core"),
                       jars: List[JarInfo] = List(JarInfo("a.jar", "1"))) =
    JsonResponse(id, "1.0", "r1", "UTC", "elx", "fp",
      JavaSettings(List("java.vendor" -> "Debian", "java.version" -> javaVersion)), modules, jars, Nil)

  @Test def extractsHostAndPort(): Unit = {
    // .COMMA. in the host becomes a comma, and a URI without a port gets 27017.
    assertEquals(HostPort("a,b", "27018"), ExtractHostPort("mongodb://a.COMMA.b:27018/db"))
    assertEquals(HostPort("db", "27017"), ExtractHostPort("mongodb://db/x"))
    assertEquals(HostPort("Unknown", "27017"), ExtractHostPort("mongodb://a_b:1/x"))
    // A URI with a space gives Unavailable for both the host and the port.
    assertEquals(HostPort("Unavailable", "Unavailable"), ExtractHostPort("mongodb://bad host"))
  }

  @Test def comparesEachResponseWithTheBaselineOnly(): Unit = {
    val baseline = response("s1")
    val other = response("s2", javaVersion = "21", modules = List("core", "etl"),
      jars = List(JarInfo("a.jar", "2"), JarInfo("b.jar", "1")))
    val same = response("s3")
    // s3 matches s1 and adds nothing; s2's java.vendor is equal and gives no issue, so only its
    // different version, its extra module and its jars do.
    assertEquals(IssueResponse(List("s1", "s2", "s3"), List(
      "java.version difference between s1 and s2",
      "Module s2:etl missing from s1",
      "Checksums differ between s1:a.jar and s2:a.jar",
      "Jar s2:b.jar missing from s1")), IssueLogic.run(List(baseline, other, same)))
  }

  @Test def noResponsesOrOneGiveNoIssues(): Unit = {
    assertEquals(IssueResponse(Nil, Nil), IssueLogic.run(Nil))
    assertEquals(IssueResponse(List("s1"), Nil), IssueLogic.run(List(response("s1"))))
  }
}
