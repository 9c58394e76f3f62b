/*
 * Instantiates modules from class names by reflection and collects them into a ModuleRegister.
 * build loads each ModuleClass with the thread's context class loader. load turns every failure
 * into a ModuleError holding its descriptor and exception, so one bad class does not abort the
 * build.
 */
package ambience.module

import cats.implicits.*
import com.alvator.arch.Elixir.get
import com.alvator.gravity.Gravity.Handler

import scala.util.Try

trait Module {
  def id: String
  def name: String
  def url: String
  def route: Handler
}

object Module {
  final case class ModuleClass(id: String, value: String)
  final case class ModuleError(cls: ModuleClass, ex: Throwable)

  def build(classes: List[ModuleClass]): ModuleRegister = {
    val classLoader        = Thread.currentThread().getContextClassLoader
    // separate splits the Eithers into a list of errors and a list of modules, each in input
    // order.
    val (errors, modules)  = classes.map(load(classLoader)).separate
    ModuleRegisterImpl(errors, modules)
  }

  def load(loader: ClassLoader)(moduleCls: ModuleClass): Either[ModuleError, Module] = {

    // Any exception inside this block becomes a ModuleError, including a failed constructor call
    // or cast.
    Try {
      val cls        = Class.forName(moduleCls.value, true, loader)
      val ctors      = cls.getConstructors
      // Exactly one public constructor is required, and getParamValue fills its parameters.
      if( ctors.length != 1 ) throw new RuntimeException(
        "Class " + cls.getName + " has multiple constructors")
      val paramTypes = ctors(0).getParameterTypes
      val ctor       = cls.getConstructor( paramTypes * )

      val params = paramTypes.map(getParamValue(moduleCls))

      ctor.newInstance(params*).asInstanceOf[Module]
    }
      .toEither
      .left.map { ModuleError(moduleCls, _) }
  }

  // A ModuleClass parameter receives the module's own descriptor; anything else is looked up via Elixir
  private def getParamValue(moduleCls: ModuleClass)(pt: Class[? <: Object]): Object =
    if( pt == classOf[ModuleClass] ) moduleCls else get(pt)
}
