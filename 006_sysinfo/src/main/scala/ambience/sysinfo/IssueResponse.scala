/*
 * The ids of the servers compared and the issue messages found among them.
 */
package ambience.sysinfo

final case class IssueResponse(ids: List[String], issues: List[String])
