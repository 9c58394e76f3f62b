// Stand-in for the page that hosts the designer, first half: links 010_designer's Scala.js IR into
// one CommonJS file, main.js, which run-designer.js then runs under node.
package stubs

import java.io.File
import java.nio.file.{Files, Paths}

import org.scalajs.linker.{PathIRContainer, PathOutputDirectory, StandardImpl}
import org.scalajs.linker.interface.{ModuleInitializer, ModuleKind, StandardConfig}
import org.scalajs.logging.{Level, ScalaConsoleLogger}

import scala.concurrent.{Await, ExecutionContext}
import scala.concurrent.duration.Duration

/**
 * Arguments: the main object, the output folder, a file holding a classpath, then more classpath
 * entries.
 */
object LinkDesigner {
  def main(args: Array[String]): Unit = {
    given ExecutionContext = ExecutionContext.global
    val output = Files.createDirectories(Paths.get(args(1)))
    val classpath = (Files.readString(Paths.get(args(2))).trim.split(File.pathSeparator) ++ args.drop(3)).toSeq.map(Paths.get(_))
    val linker = StandardImpl.linker(StandardConfig().withModuleKind(ModuleKind.CommonJSModule))
    val linked = for {
      (containers, _) <- PathIRContainer.fromClasspath(classpath)
      irFiles <- StandardImpl.irFileCache().newCache.cached(containers)
      report <- linker.link(irFiles, Seq(ModuleInitializer.mainMethodWithArgs(args(0), "main")),
        PathOutputDirectory(output), new ScalaConsoleLogger(Level.Warn))
    } yield report
    Await.result(linked, Duration.Inf)
  }
}
