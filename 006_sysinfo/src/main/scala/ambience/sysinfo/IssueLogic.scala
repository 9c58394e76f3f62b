/*
 * Compares system-info responses against the first one, which serves as the baseline, and collects
 * readable difference messages. run splits off the baseline and buildComparison pairs it with each
 * other response in turn. Each pair is checked field by field, then on Java vendor and version,
 * modules, and both jar lists. Messages keep that order, and module and jar messages follow sorted
 * name order.
 */
package ambience.sysinfo

import scala.collection.mutable.ListBuffer

object IssueLogic {
  def run(responses: List[JsonResponse]): IssueResponse = {
    responses match {
      case Nil          => IssueResponse(Nil, Nil)
      // The id list includes the baseline. A single response yields no comparison messages because
      // there is nothing to compare it against.
      case head :: tail => IssueResponse(responses.map(_._id), buildComparison(head, tail))
    }
  }

  def buildComparison(baseline: JsonResponse, others: List[JsonResponse]): List[String] = {
    others match {
      case Nil          => List()
      // Concatenating per-response results keeps messages grouped by input order. For example, [A,
      // B, C] yields all A-vs-B messages, then all A-vs-C messages.
      case head :: tail => buildComparison(baseline, head) ++ buildComparison(baseline, tail)
    }
  }

  def buildComparison(baseline: JsonResponse, other: JsonResponse): List[String] = {
    val buffer = new ListBuffer[String]()
    val aId = baseline._id
    val bId = other._id
    if (baseline.version != other.version) buffer += s"version difference between $aId and $bId"
    if (baseline.release != other.release) buffer += s"release difference between $aId and $bId"
    if (baseline.timeZone != other.timeZone) buffer += s"timeZone difference between $aId and $bId"
    if (baseline.elxFingerprint != other.elxFingerprint) buffer += s"elxFingerprint difference between $aId and $bId"
    if (baseline.fingerprint != other.fingerprint) buffer += s"fingerprint difference between $aId and $bId"

    buffer ++= compareJava(baseline, other)
    buffer ++= compareModules(aId, baseline.modules, bId, other.modules)
    buffer ++= compareJars(aId, baseline.jars, bId, other.jars)
    // extJars go through the same jar comparison, so their messages also say "Jar" and read the
    // same as those from the main jar list.
    buffer ++= compareJars(aId, baseline.extJars, bId, other.extJars)

    buffer.toList
  }

  def compareModules(aId: String, as: List[String], bId: String, bs: List[String]): List[String] = {
    val buffer = new ListBuffer[String]()
    // distinct merges repeated names, so a module listed twice on one side and once on the other
    // produces no message.
    val allNames = (as ++ bs).distinct.sorted
    allNames.foreach{ name =>
      val aCheck = as.contains(name)
      val bCheck = bs.contains(name)
      (aCheck, bCheck) match {
        case (true, false) => buffer += s"Module $aId:$name missing from $bId"
        case (false, true) => buffer += s"Module $bId:$name missing from $aId"
        case _             => //no need to evaluate cases where a value is found for both or missing for both
      }
    }
    buffer.toList
  }

  def compareJars(aId: String,
                  aJars: List[JarInfo],
                  bId: String,
                  bJars: List[JarInfo],
                 ): List[String] = {
    val buffer = new ListBuffer[String]()
    val aMap = aJars.map(a => a.name -> a).toMap
    // toMap keeps the last JarInfo for a repeated name, so only that entry's checksum takes part
    // in the comparison.
    val bMap = bJars.map(b => b.name -> b).toMap
    val allNames = (aMap.keySet ++ bMap.keySet).toList.sorted
    allNames.foreach{ name =>
      val aCheck = aMap.get(name).map(_.checksum)
      val bCheck = bMap.get(name).map(_.checksum)
      (aCheck, bCheck) match {
        // A jar present on both sides is reported only when its checksums differ.
        case (Some(a), Some(b)) => if(a != b) buffer += s"Checksums differ between $aId:$name and $bId:$name"
        case (Some(_), None)    => buffer += s"Jar $aId:$name missing from $bId"
        case (None, Some(_))    => buffer += s"Jar $bId:$name missing from $aId"
        case (None, None)       => //no need to evaluate cases missing for both
      }
    }
    buffer.toList
  }

  /*
   * Only java.vendor and java.version are compared, not all Java settings
   */
  def compareJava(baseline: JsonResponse, other: JsonResponse): List[String] = {
    val aMap = baseline.javaSettings.asMap
    val bMap = other.javaSettings.asMap
    val buffer = new ListBuffer[String]()
    // Comparing Options treats a key absent on both sides as equal, but absent on only one side as
    // a difference.
    if(aMap.get("java.vendor") != bMap.get("java.vendor")) buffer += s"java.vendor difference between ${baseline._id} and ${other._id}"
    if(aMap.get("java.version") != bMap.get("java.version")) buffer += s"java.version difference between ${baseline._id} and ${other._id}"
    buffer.toList
  }

}
