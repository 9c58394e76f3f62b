package ambience
package docxengine

import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets.UTF_8
import java.util.zip.ZipInputStream

import ambience.module.UserDB.User
import ambience.panel.Panel
import monix.eval.Task

object RenderDocXUI {

  private val Parameter = """\$\{([^}]+)\}""".r

  /**
   * Each ${name} in the document's text once, in order of first use. Tags are taken out first, so
   * a name split across runs is still found.
   */
  def getParameters(user: User, docx: Array[Byte]): Task[List[Panel.Item]] = Task {
    val text = documentXml(docx).replaceAll("<[^>]*>", "")
    Parameter.findAllMatchIn(text).map(m => Panel.Item(m.group(1))).toList.distinct
  }

  private def documentXml(docx: Array[Byte]): String = {
    val zip = new ZipInputStream(new ByteArrayInputStream(docx))
    try {
      Iterator.continually(zip.getNextEntry).takeWhile(_ != null).find(_.getName == "word/document.xml")
        .map(_ => new String(zip.readAllBytes, UTF_8))
        .getOrElse(throw new IllegalArgumentException("Not a .docx: it has no word/document.xml"))
    } finally zip.close()
  }
}
