// Stand-in for the outside class eu.dnetlib.hope.domains.archive.EadDid, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.archive

class EadDid {
	String localId
	String repository
	String callNumber
	List<UnitTitle> unittitles
	List<EadPhysDesc> physicalDescriptions
	List<Language> langmaterials
	List<EadOrigination> originations
	List odds
	List notes
}
