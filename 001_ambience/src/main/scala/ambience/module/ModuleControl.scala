/*
 * Produces a signed licence file. sign(in, out) flattens the input config, minus its licence-key
 * entry, into sorted key:value lines. It signs that text with a DSA private key read from the
 * user's home build directory, then writes a copy of the input with a licence-key line appended.
 * The sign overloads chain from file to text to key plus text.
 */
package ambience.module

import java.security.spec.PKCS8EncodedKeySpec
import java.security.{KeyFactory, Signature}
import scala.jdk.CollectionConverters.*
import java.nio.file.StandardOpenOption.APPEND
import java.io.File
import com.alvator.arch.enrichFile

trait ModuleControl {
  def licensee: String
  def majorVersion: Int
  def isValid: Boolean
  def isActive: Boolean
  def expiryDays: Option[Int]
  def isLicensed(moduleKey: String): Boolean
  def isAmbience: Boolean
  def isRepertoire: Boolean
  def licenceKey: String
}

object ModuleControl {
  import java.util.Base64.getDecoder
  import java.util.Base64.getEncoder
  import java.util.Base64.Decoder
  import java.util.Base64.Encoder

  import com.typesafe.config.{ConfigFactory, ConfigRenderOptions, ConfigValue}
  import java.nio.file.Files

  val base64Encoder: Encoder = getEncoder
  val base64Decoder: Decoder = getDecoder

  def sign(in: File, out: File): Unit = {

    val licConfig  = ConfigFactory.parseFile(in)
    val remainder  = licConfig.withoutPath("licence-key")
    // Each leaf path becomes one key:value line with its value rendered concisely. Sorting makes
    // the text depend only on the entries, not on their order in the file.
    val text       = remainder.entrySet.asScala.toList
        .map { kv => s"${kv.getKey}:${getValues(kv.getValue)}" }
        .sorted
        .mkString("\n")

    val licKey     = sign(text)

    // Files.copy fails if the target exists, so any old output is removed first.
    out.delete()
    Files.copy(in.toPath, out.toPath)

    val extraLine  = "licence-key: \"" + licKey + "\"\n"
    Files.writeString(out.toPath, extraLine, APPEND)

    println(extraLine)
    println("Completed")
  }

  private def getValues(value: ConfigValue): String =
    value.render(ConfigRenderOptions.concise())

  def sign(txt: String): String = {
    val homeDir = new File(System.getProperty("user.home"))
    val buildDir = new File(homeDir, "build")
    val privateKeyFile = new File(buildDir, "ambience-2020.private-key.txt")
    if !privateKeyFile.exists() then {
      throw new RuntimeException("Missing private key: " + privateKeyFile.getAbsolutePath)
    }

    val privateKeyString = enrichFile(privateKeyFile).text

    sign(privateKeyString, txt)
  }

  def sign(privateKeyString: String, txt: String): String = {
    // The key text must be base64 of a PKCS#8-encoded DSA private key. The result is the base64
    // signature over the text's UTF-8 bytes.
    val privateBytes = base64Decoder.decode(privateKeyString)

    val keyFactory = KeyFactory.getInstance("DSA")
    val privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(privateBytes))

    val rsa = Signature.getInstance("SHA256withDSA")
    rsa.initSign(privateKey)
    rsa.update(txt.getBytes("UTF-8"))
    val signature = rsa.sign
    base64Encoder.encodeToString(signature)
  }

}
