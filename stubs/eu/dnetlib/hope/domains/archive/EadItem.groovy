// Stand-in for the outside class eu.dnetlib.hope.domains.archive.EadItem, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.archive

class EadItem extends EadCElement {
	String type
	String rights
	List<String> languages
	int numberOfEntries
	List<EadDaoLoc> daolocs
	String daogrpId
}
