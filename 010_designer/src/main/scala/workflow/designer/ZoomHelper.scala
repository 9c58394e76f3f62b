/*
 * Steps a Zoom through six levels from Zoom25 to Zoom150 and turns a level into scaled pixels and
 * a CSS font-size keyword. plus and minus stay at the top and bottom levels instead of wrapping
 * around, and isMaxZoom and isMinZoom report those end levels.
 */
package workflow.designer

import workflow.model._

object ZoomHelper {
  def plus(z: Zoom): Zoom = {
    z match {
      case Zoom150 => Zoom150
      case Zoom125 => Zoom150
      case Zoom100 => Zoom125
      case Zoom75 => Zoom100
      case Zoom50 => Zoom75
      case Zoom25 => Zoom50
    }
  }

  def minus(z: Zoom): Zoom = {
    z match {
      case Zoom150 => Zoom125
      case Zoom125 => Zoom100
      case Zoom100 => Zoom75
      case Zoom75 => Zoom50
      case Zoom50 => Zoom25
      case Zoom25 => Zoom25
    }
  }

  /**
   * Truncates toward zero after scaling, so 15 px at Zoom75 gives 11, not 11.25.
   */
  def calcPx(zoom: Zoom, px: Int): Int = {
    zoom match {
      case Zoom150 => (px * 1.5).toInt
      case Zoom125 => (px * 1.25).toInt
      case Zoom100 => px
      case Zoom75 => (px * 0.75).toInt
      case Zoom50 => (px * 0.5).toInt
      case Zoom25 => (px * 0.25).toInt
    }
  }

  def fontSize(zoom: Zoom): String = {
    zoom match {
      case Zoom150 => "x-large"
      case Zoom125 => "large"
      case Zoom100 => "medium"
      case Zoom75 => "small"
      case Zoom50 => "x-small"
      case Zoom25 => "xx-small"
    }
  }

  def isMaxZoom(zoom: Zoom): Boolean = zoom == Zoom150
  def isMinZoom(zoom: Zoom): Boolean = zoom == Zoom25
}
