// Stand-in for the outside class eu.dnetlib.hope.domains.library.MarcRecord, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.library

import eu.dnetlib.hope.domains.common.LandingPage
import eu.dnetlib.hope.domains.common.LanguagedValue

/**
 * A plain bean of MARC fields. IISHNDLibraryUtils.createMarcRecord fills it, and the library
 * template reads it as the marc attribute.
 */
class MarcRecord {
	String descriptionLevel
	String localID
	String pid
	String parentID
	String parentPID
	LandingPage landingPage
	List<String> repositories
	String europeanaType
	String language
	String accessRights
	String useRights
	String europeanaRights
	String leader
	String aggregator
	DateStm creationDate
	DateStm accumulationDate
	String isbn_020
	String issn_022
	String providerName
	String providerLanguage
	String bookNo_091
	List<LanguagedValue> extents
	List<LanguagedValue> physDetails
	List<LanguagedValue> dimensions
	List<LanguagedValue> materialDesignations
	List<LanguagedValue> accruals
	String toc
	List<LanguagedValue> theabstracts
	String genre
	List<String> keywords
	List<String> creatorPersons_100
	List<String> creatorCorps_110
	List<String> creatorMeetings_111
	List<String> personSubjects_600
	List<String> corporateSubjects_610
	List<String> temporalCoverages_648
	List<String> topicSubjects_650
	List<String> spatialCoverages_651
	List<String> personContributors
	List<String> corporateContributors
	List<String> contributorMeetings_711
	List<MarcTitle> titles_245
	String owner
	List<String> editionStms_250
	List<String> languages_041
}
