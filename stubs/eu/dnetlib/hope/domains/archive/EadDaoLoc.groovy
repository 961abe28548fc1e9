// Stand-in for the outside class eu.dnetlib.hope.domains.archive.EadDaoLoc, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.archive

class EadDaoLoc {
	String href
	String label
}
