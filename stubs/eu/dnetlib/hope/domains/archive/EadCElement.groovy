// Stand-in for the outside class eu.dnetlib.hope.domains.archive.EadCElement, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.archive

import eu.dnetlib.hope.domains.common.LanguagedValue

/** The common base of EadMidLevel and EadItem: the fields of a c element. */
class EadCElement {
	String level
	EadDid did
	List<LanguagedValue> bioghistPars
	List<LanguagedValue> custodHistPars
	List<LanguagedValue> scopecontentPars
	List<EadControlAccess> controlAccesses
	String europeanaType
	String europeanaRights
	EadDaoLoc landingPage
}
