package com.alvator.opc.doc

// A single-column table holding one empty row, used as vertical spacing
class VGap(width: Int, height: Int) extends Table(List(width)) {
  val row = new TableRow
  row.cells += new BasicTableCell(new TextContent(""))
  // The row's fixed height sets the gap, since the cell's text is empty.
  row.height = Some(height)
  rows += row
}
