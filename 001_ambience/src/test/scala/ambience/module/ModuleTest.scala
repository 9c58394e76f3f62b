/*
 * Checks the core module helpers against a temporary web root and the loaded Config, both
 * registered in Elixir when the test class is built. It covers calendar choice, privileges,
 * binding the user per call, loading the client script, building modules reflectively and licence
 * signing.
 */
package ambience
package module

import java.io.File
import java.nio.file.Files

import ambience.module.Module.ModuleClass
import ambience.module.UserDB.User
import com.alvator.arch.Elixir
import com.alvator.gravity.Gravity.Handler
import com.alvator.webserver.I18N.Language
import com.typesafe.config.{Config, ConfigFactory}
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

/**
 * Module.build instantiates this by class name with a ModuleClass and the registered
 * ProjectConfig; its name is the web root's folder name, which the build test checks.
 */
class GoodModule(cls: ModuleClass, config: ProjectConfig) extends Module {
  def id: String = cls.id
  def name: String = config.WebRootDir.getName
  def url: String = "/good"
  def route: Handler = new Handler {}
}

class ModuleTest {
  private val webRoot = Files.createTempDirectory("web").toFile
  Elixir.register[Config](ConfigFactory.load())
  Elixir.register(ProjectConfig(webRoot))

  @Test def choosesTheConfiguredCalendar(): Unit = {
    // Thai gets the Buddhist calendar and English gets the Gregorian one.
    assertEquals("buddhist", CalendarChoice.getCalendar(Language("th")))
    assertEquals("gregorian", CalendarChoice.getCalendar(Language("en")))
  }

  @Test def listsThePrivileges(): Unit = {
    assertEquals(List("mod-lifecycle", "mod-no-force-password-change", "mod-production-manager"), CorePrivileges.All.map(_.id))
    assertTrue(CorePrivileges.ExplicitlyGranted.forall(CorePrivileges.All.contains))
  }

  @Test def bindsTheCurrentUserWhileItRuns(): Unit = {
    assertEquals(Some(User("ann")), CurrentUser.withUser(User("ann"))(CurrentUser.get()))
    assertEquals(None, CurrentUser.get())
    // The user is bound only inside the block, and a null user binds nothing.
    assertEquals(None, CurrentUser.withUser(null)(CurrentUser.get()))
  }

  @Test def loadsTheClientScriptFromTheWebRoot(): Unit = {
    val script = new File(webRoot, "js/elx-ambience-client-fastopt.js")
    script.getParentFile.mkdirs()
    Files.writeString(script.toPath, "start();")
    assertEquals("start();", KernelCodeLoader.codeLoader.script)
  }

  @Test def buildsEachModuleOrItsError(): Unit = {
    // An unloadable class doesn't abort the build; it becomes an error entry that carries its
    // ClassNotFoundException.
    val register = Module.build(List(ModuleClass("good", "ambience.module.GoodModule"), ModuleClass("bad", "no.such.Module")))
    assertEquals(List("good"), register.modules.map(_.id))
    assertEquals(webRoot.getName, register.modules.head.name)
    assertEquals(List("bad"), register.errors.map(_.cls.id))
    assertTrue(register.errors.head.ex.isInstanceOf[ClassNotFoundException])
  }

  @Test def signingNeedsTheMakersKey(): Unit = {
    val in = Files.createTempFile("licence", ".conf")
    Files.writeString(in, "licensee = \"ann\"\n")
    val out = new File(in.toFile.getPath + ".signed")
    // Without the private key, signing throws and writes no signed file.
    val refused = assertThrows(classOf[RuntimeException], () => ModuleControl.sign(in.toFile, out))
    assertTrue(refused.getMessage.startsWith("Missing private key"))
    assertFalse(out.exists())
  }
}
