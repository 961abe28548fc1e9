// Stand-in for the outside class eu.dnetlib.hope.domains.archive.EadHeader, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.archive

class EadHeader {
	String mainagencycode
	String eadid
	UnitTitle titleproper
	String creationProvider
	List<Language> languages
}
