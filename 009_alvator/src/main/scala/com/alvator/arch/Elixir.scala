package com.alvator.arch

import scala.collection.concurrent.TrieMap
import scala.reflect.{ClassTag, classTag}

/**
 * The registry of services by class. A caller registers each service before a part looks it up.
 */
object Elixir {
  private val services = TrieMap[Class[?], Any]()

  def register[T: ClassTag](service: T): Unit = services.put(classTag[T].runtimeClass, service)

  def get[T: ClassTag]: T = get(classTag[T].runtimeClass).asInstanceOf[T]

  def get[T](cls: Class[T]): T = services.get(cls) match {
    case Some(service) => service.asInstanceOf[T]
    case None => throw new NoSuchElementException("No service registered for " + cls.getName)
  }
}
