/*
 * Declares the core module privileges, each an id and a description, and groups them into the full
 * list and a subset named as explicitly granted.
 */
package ambience
package module

import ambience.module.PrivilegeSupplier.Privilege

object CorePrivileges {

  val LifeCycle: Privilege
      = Privilege("mod-lifecycle",    "Allows System Lifecycle Access")
  val NoForcePasswordChange: Privilege
      = Privilege("mod-no-force-password-change",
        "Allows non-user accounts to skip forced password expiry checks")
  val ProductionManager: Privilege
      = Privilege("mod-production-manager",
        "Receives additional notifications in production mode")

  val All: List[Privilege] = List(LifeCycle, NoForcePasswordChange, ProductionManager)

  /**
   * Holds only NoForcePasswordChange, a subset of All.
   */
  val ExplicitlyGranted: List[Privilege] = List(NoForcePasswordChange)
  
}
