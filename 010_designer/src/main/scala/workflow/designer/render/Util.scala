package workflow.designer.render

import org.querki.jquery._

object Util {

  // Sizes, positions and rotates the element so it spans from (x1, y1) to (x2, y2)
  def drawLine(x1: Double, y1: Double, x2: Double, y2: Double, line: JQuery): Unit = {
    val distance = math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2))
    val xMid = (x1 + x2) / 2
    val yMid = (y1 + y2) / 2
    val slopeInRadian = math.atan2(y1 - y2, x1 - x2)
    val slopeInDegrees = slopeInRadian * 180 / math.Pi

    line.width(distance)
    line.css("top", yMid.toInt)
    // Rotation pivots on the element's centre by default, so the unrotated line is centred on the
    // midpoint: (0,0) to (6,8) gives width 10, left -2.
    val left = xMid - distance / 2
    line.css("left", left.toInt)
    line.css("transform", s"rotate(${slopeInDegrees}deg)")
    line.css("-webkit-transform", s"rotate(${slopeInDegrees}deg)")
  }
}
