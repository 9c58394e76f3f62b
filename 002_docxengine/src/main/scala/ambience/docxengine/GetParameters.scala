/*
 * Loads the document stored at the given path for the user, then returns the panel parameter items
 * it declares.
 */
package ambience
package docxengine

import ambience.panel.Panel
import ambience.api.Repository
import ambience.module.UserDB.User
import com.alvator.arch.Elixir.get
import com.alvator.arch.Path
import com.alvator.webserver.I18N.Language
import monix.eval.Task

object GetParameters {

  def apply(user: User, language: Language, path: Path): Task[List[Panel.Item]] = {
    val repository = get[Repository]
    // Reading runs before parameter extraction, and a failed read fails the task.
    for {
      docx <- repository.readFileT(user, path)
      list <- RenderDocXUI.getParameters(user, docx)
    } yield list
  }
}
