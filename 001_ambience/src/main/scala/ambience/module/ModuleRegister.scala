package ambience.module

import ambience.module.Module.ModuleError

/**
 * The modules that loaded, and an error for each class that didn't.
 */
trait ModuleRegister {
  def errors: List[ModuleError]
  def modules: List[Module]
}

final case class ModuleRegisterImpl(errors: List[ModuleError], modules: List[Module]) extends ModuleRegister
