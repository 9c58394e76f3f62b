/*
 * Builds a minimal docx in a temporary folder that then backs both ProjectConfig and
 * FolderRepository. It runs each task synchronously with runSyncUnsafe on Monix's global
 * scheduler. Because the engine is a QueuedDocXEngine, the render request is only recorded in its
 * queue, which is printed afterwards.
 */
package example

import java.io.{File, FileOutputStream}
import java.nio.file.Files
import java.util.zip.{ZipEntry, ZipOutputStream}

import ambience.api.{DocXEngine, Repository}
import ambience.docxengine.{GetParameters, RenderToPortal}
import ambience.module.{CalendarChoice, ProjectConfig}
import ambience.module.UserDB.User
import com.alvator.arch.{Elixir, Path}
import com.alvator.webserver.I18N.Language
import com.typesafe.config.{Config, ConfigFactory}
import io.circe.Json
import monix.execution.Scheduler.Implicits.global
import stubs.{FolderRepository, QueuedDocXEngine}

/**
 * Registers what a caller must, then lists a template's parameters, queues a report and picks a
 * calendar.
 */
object Example {
  def main(args: Array[String]): Unit = {
    val folder = Files.createTempDirectory("reports").toFile
    // A docx is a zip; this one holds only word/document.xml, with two placeholders, name and
    // item.
    val zip = new ZipOutputStream(new FileOutputStream(new File(folder, "letter.docx")))
    zip.putNextEntry(new ZipEntry("word/document.xml"))
    zip.write("<w:p><w:r><w:t>Dear ${name}, your ${item} ships today.</w:t></w:r></w:p>".getBytes("UTF-8"))
    zip.close()

    val engine = new QueuedDocXEngine
    // Config is given its type explicitly so that it is keyed by Config, not by ConfigFactory's
    // implementation class; Repository and DocXEngine are typed for the same reason, since
    // Elixir.get throws for a class that was not registered.
    Elixir.register[Config](ConfigFactory.load())
    Elixir.register(ProjectConfig(folder))
    Elixir.register[Repository](new FolderRepository(folder))
    Elixir.register[DocXEngine](engine)

    val user = User("demo")
    val items = GetParameters(user, Language("en"), Path("letter.docx")).runSyncUnsafe()
    println("Parameters of letter.docx: " + items.map(_.name).mkString(", "))
    val json = Json.obj("docx" -> Json.fromString("letter.docx"), "mimeType" -> Json.fromString("application/pdf"),
      "name" -> Json.fromString("Ann"), "item" -> Json.fromString("parcel"))
    println("RenderToPortal: " + RenderToPortal(user, json).runSyncUnsafe())
    println("Queued: " + engine.queued)
    println("Calendar for th: " + CalendarChoice.getCalendar(Language("th")))
  }
}
