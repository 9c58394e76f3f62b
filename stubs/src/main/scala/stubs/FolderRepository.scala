// Stand-in for the document repository server: reads each document from a folder on this machine.
package stubs

import java.io.File
import java.nio.file.Files

import ambience.api.Repository
import ambience.module.UserDB.User
import com.alvator.arch.Path
import monix.eval.Task

class FolderRepository(root: File) extends Repository {

  /**
   * The path is taken under the folder; a missing file fails the task.
   */
  def readFileT(user: User, path: Path): Task[Array[Byte]] =
    Task(Files.readAllBytes(new File(root, path.value).toPath))
}
