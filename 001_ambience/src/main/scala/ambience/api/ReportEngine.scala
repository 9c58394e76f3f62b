package ambience.api

import ambience.arch.TELMU
import ambience.module.UserDB.User
import com.alvator.arch.MimeType
import io.circe.Json

object ReportEngine {
  final case class TemplatePath(value: String)

  final case class Request(template: TemplatePath, mimeType: MimeType, params: Json, renderDetails: Json)
}

/**
 * Renders reports from .docx templates; a caller registers one in Elixir.
 */
trait DocXEngine {
  def queueReport(user: User, request: ReportEngine.Request): TELMU
}
