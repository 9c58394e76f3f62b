package com.alvator.gravity

object Gravity {

  /**
   * A module's route.
   */
  trait Handler
}
