// Stand-in for the outside class eu.dnetlib.hope.domains.archive.EadArchDesc, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.archive

import eu.dnetlib.hope.domains.common.LanguagedValue

class EadArchDesc {
	String level
	EadDaoLoc landingPage
	String thumbnail
	EadDid did
	EadDate dateCreated
	EadDate dateAccumulated
	List<LanguagedValue> scopecontentPars
	List<LanguagedValue> acrualsPars
	List<LanguagedValue> userrestrictPars
	List<LanguagedValue> accessrestrictPars
	String europeanaType
	String europeanaRights
	List spatialCoverages
	List temporalCoverages
	List<EadMidLevel> nestedLevels
	List<EadItem> items
}
