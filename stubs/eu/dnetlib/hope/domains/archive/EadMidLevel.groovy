// Stand-in for the outside class eu.dnetlib.hope.domains.archive.EadMidLevel, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.archive

class EadMidLevel extends EadCElement {
	List<EadMidLevel> nestedLevels
	List<EadItem> items
}
