package ambience
package module

import com.alvator.arch.Elixir
import com.alvator.webserver.{CodeLoader, DefaultCodeLoader}

import java.io.File

object KernelCodeLoader {

  /**
   * WebRootDir is a def, so the project config is looked up on every call, not once.
   */
  lazy val codeLoaderOptions: CodeLoader.Options = new CodeLoader.Options {
    /** name of the generated scripts */
    def WebScript: String = "js/elx-ambience-client-fastopt.js"
    
    /** server directory to serve static resources from */
    def WebRootDir: File = Elixir.get[ProjectConfig].WebRootDir

  }

  /**
   * Lazy, so the loader and its options are built on first access.
   */
  lazy val codeLoader = new DefaultCodeLoader(codeLoaderOptions)

}
