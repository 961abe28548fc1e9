// Stand-in for the outside class eu.dnetlib.hope.domains.generic.DCObject, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.generic

import eu.dnetlib.hope.domains.common.LanguagedValue

class DCObject {
	String europeanaType
	String europeanaRights
	String cpName
	List<LanguagedValue> titles
	List<LanguagedValue> descriptions
	List<String> creators
	List<String> contributors
	List<String> publishers
	DCMetadata du
	DCResource dr
}
