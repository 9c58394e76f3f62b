package com.alvator.opc.doc

import scala.collection.mutable.ListBuffer

/**
 * A table with one width a column. Data only: nothing here renders it.
 */
class Table(val columnWidths: List[Int]) {
  val rows: ListBuffer[TableRow] = ListBuffer()
}

/**
 * A height of None lets the row take its content's height.
 */
class TableRow {
  val cells: ListBuffer[BasicTableCell] = ListBuffer()
  var height: Option[Int] = None
}

final case class BasicTableCell(content: TextContent)

final case class TextContent(text: String)
