// Stand-in for the outside class eu.dnetlib.hope.domains.generic.DCMetadata, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.generic

import eu.dnetlib.hope.domains.common.LandingPage
import eu.dnetlib.hope.domains.common.LanguagedValue

class DCMetadata {
	String localID
	String parentID
	String parentPID
	List<String> collItemIds
	String language
	String descriptionLevel
	List<String> issueDates
	LandingPage landingPage
	List<LanguagedValue> extents
	List<LanguagedValue> mediums
	List<LanguagedValue> subjects
	List<LanguagedValue> spatials
	List<LanguagedValue> temporals
	List<LanguagedValue> relations
	List<LanguagedValue> provenances
	List<LanguagedValue> rights
}
