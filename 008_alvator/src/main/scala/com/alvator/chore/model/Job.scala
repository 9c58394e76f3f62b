/*
 * A Job keeps its parameters in order, including repeated keys and disabled ones, and a
 * parameter's value can be changed in place.
 */
package com.alvator.chore.model

import scala.jdk.CollectionConverters._

class Job(parameters: Seq[Parameter]) {
  def getParameterIterator: java.util.Iterator[Parameter] = parameters.iterator.asJava
}

class Parameter(key: String, private var value: String, enabled: Boolean = true) {
  def isEnabled: Boolean = enabled
  def getKey: String = key
  def getValue: String = value
  def setValue(value: String): Unit = this.value = value
}
