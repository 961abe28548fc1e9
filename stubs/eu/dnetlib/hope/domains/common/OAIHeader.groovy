// Stand-in for the outside class eu.dnetlib.hope.domains.common.OAIHeader, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.common

class OAIHeader {
	String dateOfCollection
	String repositoryId
	String setSpec
	String identifier
	String objIdentifier
	boolean nonDigitalCollection
}
