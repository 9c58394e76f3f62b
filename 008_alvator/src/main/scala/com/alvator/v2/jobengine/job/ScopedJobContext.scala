/*
 * Layers a mutable map of local properties over a parent JobContext. Lookups check the local map
 * first and fall back to the parent. setProperty and removeProperty change only the local map.
 * Scripts see the local entries through an extra BasicScope placed after the parent's scopes.
 */
package com.alvator.v2.jobengine.job

import com.alvator.chore.JobContext
import com.alvator.js.BasicScope
import com.alvator.data2._
import org.mozilla.javascript.ScriptableObject

import scala.collection.mutable.HashMap
import scala.jdk.CollectionConverters._

class ScopedJobContext(parent: JobContext, initialProperties: Map[String, String])
  extends DelegateJobContext(parent) with ArgumentMap.ICallback {

  def this(parent: JobContext) = this(parent, Map.empty)

  /**
   * A mutable copy, so later changes never affect the caller's map.
   */
  val m_Properties: HashMap[String, String] =
    HashMap[String, String]() ++ initialProperties

  override def getScope: List[ScriptableObject] = {
    // With no local properties no scope is added, leaving exactly the parent's scopes.
    val extras = if (m_Properties.nonEmpty) {
      List(new BasicScope(m_Properties.asJava))
    } else {
      List[ScriptableObject]()
    }
    super.getScope ++ extras
  }

  override def substitute(s: String): String = ArgumentMap.substitute(s, this)

  override def getProperty(s: String): String =
    m_Properties.get(s) match {
      case Some(value) => value
      case _ => super.getProperty(s)
    }

  override def getValue(name: String, `type`: String): String = getProperty(name)

  def setProperty(key: String, value: String): Unit =
    m_Properties.put(key, value)

  /**
   * Removing a key makes the parent's value for it visible again through getProperty.
   */
  def removeProperty(key: String): Unit =
    m_Properties.remove(key)
}
