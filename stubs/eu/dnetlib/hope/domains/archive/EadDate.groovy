// Stand-in for the outside class eu.dnetlib.hope.domains.archive.EadDate, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.archive

class EadDate {
	String normal
	String value
}
