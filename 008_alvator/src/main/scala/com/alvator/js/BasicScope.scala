package com.alvator.js

import org.mozilla.javascript.{Scriptable, ScriptableObject}

/**
 * A script scope whose variables are the map's entries; other names are the scope's own.
 */
class BasicScope(map: java.util.Map[String, String]) extends ScriptableObject {

  override def getClassName: String = "BasicScope"

  override def has(name: String, start: Scriptable): Boolean =
    map.containsKey(name) || super.has(name, start)

  override def get(name: String, start: Scriptable): Any =
    if (map.containsKey(name)) map.get(name) else super.get(name, start)
}
