/*
 * Checks parameter listing and report queueing against a temporary folder repository and a
 * queueing engine; the companion object registers both once in Elixir, and every test shares them.
 */
package ambience
package docxengine

import java.io.{File, FileOutputStream}
import java.nio.file.{Files, NoSuchFileException}
import java.util.zip.{ZipEntry, ZipOutputStream}

import ambience.api.{DocXEngine, Repository}
import ambience.api.ReportEngine.{Request, TemplatePath}
import ambience.arch.TELMU
import ambience.module.UserDB.User
import ambience.panel.Panel.Item
import com.alvator.arch.{Elixir, LogMessage, MimeType, Path}
import com.alvator.webserver.I18N.Language
import io.circe.Json
import monix.eval.Task
import monix.execution.Scheduler.Implicits.global
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import stubs.{FolderRepository, QueuedDocXEngine}

import scala.jdk.CollectionConverters.*

object DocXTest {
  val folder: File = Files.createTempDirectory("docs").toFile
  /**
   * Refuses the template full.docx with a Left so that the refusal path can be tested; any other
   * request is queued and kept in queued.
   */
  val engine = new QueuedDocXEngine {
    override def queueReport(user: User, request: Request): TELMU =
      if (request.template == TemplatePath("full.docx")) Task.now(Left(LogMessage.Error("queue is full")))
      else super.queueReport(user, request)
  }
  Elixir.register[Repository](new FolderRepository(folder))
  Elixir.register[DocXEngine](engine)
}

class DocXTest {
  import DocXTest.*
  private val user = User("ann")

  @Test def listsEachParameterOnceInOrder(): Unit = {
    val zip = new ZipOutputStream(new FileOutputStream(new File(folder, "letter.docx")))
    zip.putNextEntry(new ZipEntry("word/document.xml"))
    // The first placeholder is split across two runs and name appears twice, so the expected list
    // shows both the tag stripping and the dropping of repeats.
    zip.write("<w:p><w:r><w:t>Dear ${na</w:t></w:r><w:r><w:t>me}, ${item} for ${name}</w:t></w:r></w:p>".getBytes("UTF-8"))
    zip.close()
    assertEquals(List(Item("name"), Item("item")), GetParameters(user, Language("en"), Path("letter.docx")).runSyncUnsafe())
  }

  @Test def aMissingDocumentFailsTheTask(): Unit =
    // The repository's read failure comes out as the task's exception.
    assertThrows(classOf[NoSuchFileException], () => GetParameters(user, Language("en"), Path("absent.docx")).runSyncUnsafe())

  @Test def queuesTheReportWithoutItsControlKeys(): Unit = {
    val name = "name" -> Json.fromString("Ann")
    // Without a docx key, nothing reaches the engine.
    assertEquals(Left(LogMessage.Error("Missing docx parameter")), RenderToPortal(user, Json.obj(name)).runSyncUnsafe())
    assertTrue(engine.queued.isEmpty)

    val details = Json.obj("copies" -> Json.fromInt(2))
    val json = Json.obj("docx" -> Json.fromString("letter.docx"), "mimeType" -> Json.fromString("application/pdf"),
      "renderDetails" -> details, name)
    assertEquals(Right(()), RenderToPortal(user, json).runSyncUnsafe())
    // docx, mimeType and renderDetails move into the Request, which leaves only the name among the
    // params.
    assertEquals(List(Request(TemplatePath("letter.docx"), MimeType("application/pdf"), Json.obj(name), details)),
      engine.queued.asScala.toList)

    val refused = json.mapObject(_.add("docx", Json.fromString("full.docx")))
    // The engine's Left is returned as it is.
    assertEquals(Left(LogMessage.Error("queue is full")), RenderToPortal(user, refused).runSyncUnsafe())
  }
}
