/*
 * Validates a JSON request, builds a report request and queues it with the document engine; the
 * fields that are not control keys become template parameters.
 */
package ambience
package docxengine

import ambience.api.ReportEngine.{Request, TemplatePath}
import ambience.api.DocXEngine
import ambience.arch._
import ambience.module.UserDB.User
import com.alvator.arch.Elixir.get
import com.alvator.arch.LogMessage.Error
import com.alvator.arch.{LoggingHelper2, MimeType}
import io.circe.Json
import monix.eval.Task

object RenderToPortal extends LoggingHelper2 {

  lazy val engine = get[DocXEngine]

  def apply(user: User, json: Json): TELMU = {
    val ereq = for {
      // A missing or non-string docx or mimeType stops the chain with a Left naming that
      // parameter, and docx is checked first.
      path <- json.hcursor.downField("docx").as[String].toOption.toRight(Error("Missing docx parameter"))
      mimeType <- json.hcursor.downField("mimeType").as[String].toOption.toRight(Error("Missing mimeType parameter"))
      // Never fails: an absent renderDetails becomes an empty object.
      renderDetails <- Right(json.hcursor.downField("renderDetails").as[Json].toOption getOrElse Json.obj())
    } yield Request(TemplatePath(path), MimeType(mimeType), getParams(json), renderDetails)
    
    ereq match {
      case Right(request) =>
        queueReport(user, request)
      case Left(msg) =>
        Task.now(Left(msg))
    }
  }

  def queueReport(user: User, request: Request): TELMU = {
    // Success becomes RUnit, and an engine error is rewrapped as Error with the same text.
    engine.queueReport(user, request) map {
      case Right(_) => RUnit
      case Left(err) => Left(Error(err.value))
    }
  }

  def getParams(json: Json): Json = {
    // For example, {docx, mimeType, x:1} yields {x:1}; mapObject leaves non-object JSON unchanged.
    val discard = Set("docx", "mimeType", "renderDetails")
    json.mapObject(_.filterKeys(!discard(_)))
  }
}
