/*
 * encrypt draws a new 16-byte salt on each call, so equal inputs give different strings; validate
 * rehashes with the stored salt and compares the bytes with MessageDigest.isEqual.
 */
package com.alvator.identity

import java.security.{MessageDigest, SecureRandom}
import java.util.Base64
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

final case class HashedString(value: String)

/**
 * Passwords are kept as salted PBKDF2 hashes of the user's name and password, written
 * "salt:hash" in Base64.
 */
object UserManagement {
  private val Iterations = 10000

  def encrypt(name: String, password: String): String = {
    val salt = new Array[Byte](16)
    new SecureRandom().nextBytes(salt)
    Base64.getEncoder.encodeToString(salt) + ":" + Base64.getEncoder.encodeToString(hash(name, password, salt))
  }

  /**
   * Unless the text splits into exactly two parts, validate returns false.
   */
  def validate(name: String, password: String, hash: String): Boolean = hash.split(":") match {
    case Array(salt, expected) =>
      MessageDigest.isEqual(Base64.getDecoder.decode(expected), this.hash(name, password, Base64.getDecoder.decode(salt)))
    case _ => false
  }

  /**
   * Joining with a colon binds the hash to the name, so the same password under another name
   * fails.
   */
  private def hash(name: String, password: String, salt: Array[Byte]): Array[Byte] =
    SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
      .generateSecret(new PBEKeySpec(s"$name:$password".toCharArray, salt, Iterations, 256))
      .getEncoded
}
