package ambience.panel

object Panel {

  /**
   * One parameter of a report, by name.
   */
  final case class Item(name: String)
}
