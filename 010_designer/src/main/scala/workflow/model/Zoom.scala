package workflow.model

/**
 * The designer's zoom steps, from 25% to 150%.
 */
sealed trait Zoom

case object Zoom25 extends Zoom
case object Zoom50 extends Zoom
case object Zoom75 extends Zoom
case object Zoom100 extends Zoom
case object Zoom125 extends Zoom
case object Zoom150 extends Zoom
