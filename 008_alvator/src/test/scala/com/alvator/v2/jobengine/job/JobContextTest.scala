/*
 * Checks the root and scoped job contexts: parameter substitution, property reads, script access
 * to parameters, shadowing, and the command runner's warning.
 */
package com.alvator.v2.jobengine.job

import java.io.ByteArrayOutputStream

import com.alvator.chore.command.{CommandImplementation, CommandRunner, Credentials}
import com.alvator.chore.model.{Job, Parameter}
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.mozilla.javascript.Context

class JobContextTest {

  /**
   * A def, so each use builds a fresh context; the disabled region comes first so that the test
   * shows it being skipped.
   */
  private def context = new RootJobContext(new Job(List(
    new Parameter("region", "north", enabled = false),
    new Parameter("region", "south"),
    new Parameter("count", "2"))))

  @Test def commandRunnerLogsThatItCannotRun(): Unit = {
    val out = new ByteArrayOutputStream
    // The runner prints its warning as JSON on standard output, which is captured here.
    Console.withOut(out)(CommandRunner.run(new Credentials, context, CommandImplementation("zip")))
    assertTrue(out.toString.startsWith("""{"jsonClass":"JobWarn","category":"elx.CommandRunner","text":"Cannot run command: zip","""))
  }

  @Test def rootContextSubstitutesEnabledParametersOnly(): Unit = {
    assertEquals("south x2 ${missing}", context.substitute("${region} x${count} ${missing}"))
    assertNull(context.getProperty("absent"))
  }

  @Test def scriptsReadAndWriteParameters(): Unit = {
    // Kept in a val because context builds a new context on each call, and a new one would lose
    // the script's write.
    val root = context
    val cx = Context.enter()
    try {
      val scope = root.getScope.head
      scope.setPrototype(cx.initStandardObjects())
      // count is the string 2, so appending 0 gives 20, which is written back as the parameter;
      // local is not stored as a parameter.
      val result = cx.evaluateString(scope, "count = count + '0'; local = region + '!'; local", "test", 1, null)
      assertEquals("south!", Context.toString(result))
    } finally Context.exit()
    assertEquals("20", root.getProperty("count"))
    assertNull(root.getProperty("local"))
  }

  @Test def scopedPropertiesShadowTheParent(): Unit = {
    val scoped = new ScopedJobContext(context, Map("region" -> "east"))
    assertEquals("east 2", scoped.substitute("${region} ${count}"))
    // Removing the scoped value shows the parent's south again.
    scoped.removeProperty("region")
    assertEquals("south", scoped.getProperty("region"))
    scoped.setProperty("extra", "e")
    val cx = Context.enter()
    try {
      val scope = scoped.getScope.last
      scope.setPrototype(cx.initStandardObjects())
      assertEquals("e", Context.toString(cx.evaluateString(scope, "extra", "test", 1, null)))
    } finally Context.exit()
  }
}
