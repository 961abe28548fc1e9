// Stand-in for the outside class eu.dnetlib.hope.domains.archive.UnitTitle, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.archive

class UnitTitle {
	String title
	String date
}
