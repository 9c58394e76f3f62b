/*
 * Unit tests for JSON round trips of job entries, a VGap table, template substitution, password
 * hashing and the service registry.
 */
package com.alvator.arch

import java.nio.file.Files

import com.alvator.arch.job.JsonJobLogging
import com.alvator.arch.param.Template
import com.alvator.identity.UserManagement
import com.alvator.opc.doc.{BasicTableCell, TextContent, VGap}
import com.alvator.repository.RMLFileObject
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class AlvatorTest {

  @Test def jobEntriesGoToJsonAndBack(): Unit = {
    val info = JobInfo("etl", "line \"one\"\n", 5L)
    assertEquals("""{"jsonClass":"JobInfo","category":"etl","text":"line \"one\"\n","timestamp":5}""",
      JsonJobLogging.toJson(info))
    assertEquals("""{"jsonClass":"JobInfo","category":"etl","text":"a\u001fb","timestamp":5}""",
      JsonJobLogging.toJson(JobInfo("etl", "a\u001fb", 5L)))
    val entries = List(info, JobError("etl", "failed", 6L), JobMimeType(MimeType("text/csv"), 7L), JobPageCount(3, 8L))
    // Each entry must read back equal to itself, and so must the whole list, so a JSON form that
    // loses a field or reorders entries fails here.
    entries.foreach(e => assertEquals(e, JsonJobLogging.jobEntry(JsonJobLogging.toJson(e))))
    val json = JsonJobLogging.toJson(entries)
    assertEquals(entries, JsonJobLogging.jobEntries(json))

    // Writing the list to a temporary file checks that fromFile wraps the same entries in a
    // JobLog.
    val file = Files.createTempFile("job", ".json")
    Files.writeString(file, json)
    assertEquals(JobLog(entries), JsonJobLogging.fromFile(RMLFileObject(file.toFile)))
  }

  @Test def vGapIsOneEmptyRowOfItsHeight(): Unit = {
    val gap = new VGap(100, 12)
    assertEquals(List(100), gap.columnWidths)
    assertEquals(1, gap.rows.size)
    assertEquals(Some(12), gap.rows.head.height)
    assertEquals(List(BasicTableCell(TextContent(""))), gap.rows.head.cells.toList)
  }

  @Test def templateLeavesUnknownNamesAsWritten(): Unit = {
    // The replacement "$1\" holds regex replacement metacharacters; it must come out literally,
    // which is why substitute quotes each replacement.
    val lookup = Map("min" -> "8", "sym" -> "$1\\").lift
    assertEquals("at least 8, ${max} at most, $1\\", Template("at least ${min}, ${max} at most, ${sym}").substitute(lookup))
  }

  @Test def passwordHashValidatesOnlyTheSameNameAndPassword(): Unit = {
    val hash = UserManagement.encrypt("ann", "Secret1!")
    assertNotEquals(hash, UserManagement.encrypt("ann", "Secret1!"))
    assertTrue(UserManagement.validate("ann", "Secret1!", hash))
    assertFalse(UserManagement.validate("ann", "secret1!", hash))
    assertFalse(UserManagement.validate("bob", "Secret1!", hash))
  }

  @Test def elixirNamesAServiceThatIsMissing(): Unit = {
    // Registering under CharSequence keys the runtime class of that type rather than String, so
    // get must ask for CharSequence.
    Elixir.register[CharSequence]("registered")
    assertEquals("registered", Elixir.get[CharSequence])
    val missing = assertThrows(classOf[NoSuchElementException], () => Elixir.get[Runnable])
    assertTrue(missing.getMessage.contains("java.lang.Runnable"))
  }
}
