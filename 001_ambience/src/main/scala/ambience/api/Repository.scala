package ambience.api

import ambience.module.UserDB.User
import com.alvator.arch.Path
import monix.eval.Task

/**
 * The document store; a caller registers one in Elixir.
 */
trait Repository {

  /**
   * The document's bytes; the task fails when it can't be read.
   */
  def readFileT(user: User, path: Path): Task[Array[Byte]]
}
