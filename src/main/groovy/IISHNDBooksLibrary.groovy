/*
 * Turns harvested MARC XML into template-rendered library records, working as a queue-driven
 * producer/consumer step. `run` first emits one collection-level record, built by the
 * `createCollection` closure. It then takes XML strings from `inputQueue` until the "END" sentinel
 * arrives, and passes each `record` element to `IISHNDLibraryUtils` for rendering. Non-empty
 * results go to `resultsQueue`, and "END" is forwarded at the end. One `StringTemplate` instance
 * and one collection timestamp are shared by every rendered record.
 */
import eu.dnetlib.enabling.manager.msro.hope.groovy.RunnableGroovy
import eu.dnetlib.hope.domains.common.LandingPage
import eu.dnetlib.hope.domains.common.LanguagedValue
import eu.dnetlib.hope.domains.common.OAIHeader
import eu.dnetlib.hope.domains.library.DateStm
import eu.dnetlib.hope.domains.library.MarcRecord
import eu.dnetlib.hope.domains.library.MarcTitle
import eu.dnetlib.hope.domains.library.MarcTranslatedTitle
import eu.dnetlib.miscutils.datetime.DateUtils

import java.util.concurrent.BlockingQueue

import org.antlr.stringtemplate.StringTemplate
import org.antlr.stringtemplate.StringTemplateGroup
import org.antlr.stringtemplate.language.DefaultTemplateLexer

/**
 * Both queues and `repositoryId` must be set before `run` is called, because `run` reads them with
 * no null checks.
 */
class IISHNDBooksLibrary implements RunnableGroovy {

	/**
	 * `StringTemplateGroup` looks up `libraryTemplate` from this directory.
	 */
	String templatePath = "/var/lib/hope-scripts/templates"

	/**
	 * Carries rendered records, followed by a final "END" string for the downstream consumer.
	 */
	BlockingQueue<String> resultsQueue
	/**
	 * Each element is a full XML document, except the "END" string that stops `run`.
	 */
	BlockingQueue<String> inputQueue

	String dataProvider = "International Institute of Social History"
	String collectionID = "NonDigitalBooksAndBrochures"
	String collectionPID = "NonDigitalBooksAndBrochures"

	/**
	 * Joined as `repositoryId` + "::" + `collectionID`; for example, "r1" gives
	 * "r1::NonDigitalBooksAndBrochures".
	 */
	String repositoryId

	IISHNDLibraryUtils utils = new IISHNDLibraryUtils()

	// Renders the record describing the whole collection
	def createCollection = { StringTemplate collectionTemplate, String dateOfColl ->
		collectionTemplate.reset()
		OAIHeader oaiheader = new OAIHeader(
			dateOfCollection: dateOfColl,
			repositoryId: repositoryId,
			setSpec: "",
			identifier: collectionID,
			objIdentifier: repositoryId + "::" + collectionID,
			nonDigitalCollection: true)
		String landingPageURL = "http://search.socialhistory.org/Search/Results?lookfor=&amp;type=AllFields&amp;filter[]=format%3A%22Books+and+brochures%22"
		String description = """
The IISH Library holds about one million records. 
Next to scholarly journals and monographs in the field of social history, the original publications of the social movements, e.g. periodicals, posters and leaflets, are abundantly present.  
All these printed materials are available for research and can be retrieved through different types of searches in the IISH catalogue.
The scope of the library collections extends considerably beyond the boundaries of social history. 
This is thanks to the inclusion of specialized libraries and subject-based collections of books, leaflets, pamphlets, and periodicals.
"""
		MarcRecord marcCollection =  new MarcRecord(
			descriptionLevel: "collection",
			localID: collectionID,
			pid: collectionPID,
			landingPage: new LandingPage(href: landingPageURL, localID: landingPageURL),
			repositories: [dataProvider],
			europeanaType: "TEXT",
			language: "eng",
			accessRights: "Rights Reserved - Free Access",
			useRights: "Rights Reserved - Free Access",
			europeanaRights: "http://www.europeana.eu/rights/rr-f/",
			leader: "",
			aggregator: "HOPE - Heritage of the people's Europe",
			creationDate: new DateStm(date: "1500-2013", stm: "1500-2013"),
			accumulationDate: new DateStm(date: "1500-2013", stm: "1500-2013"),
			isbn_020: "",
			issn_022: "",
			providerName: dataProvider,
			providerLanguage: "eng",
			bookNo_091: "",
			extents: [new LanguagedValue(value: "599972")],
			physDetails: [],
			dimensions: [],
			materialDesignations: [new LanguagedValue(language: "eng", value: "books and brochures")],
			accruals: [],
			toc: "",
			theabstracts: [new LanguagedValue(language: "eng", value: description)],
			genre: "",
			keywords: [],
			creatorPersons_100: [],
			creatorCorps_110: [],
			contributorMeetings_711: [],
			personSubjects_600: [],
			corporateSubjects_610: [],
			temporalCoverages_648: ["1500-2013"],
			topicSubjects_650: [],
			spatialCoverages_651: [],
			personContributors: [],
			corporateContributors: [],
			creatorMeetings_111: [],
			titles_245: [new MarcTitle(main: new MarcTranslatedTitle(original: "Books and Brochures on Social History from IISH Library, 1500-2013"),
				language: "eng")],
			owner: dataProvider,
			editionStms_250: [],
			languages_041: ["eng", "dut", "fra", "ger", "spa", "rus", "ara", "tur", "ita", "por"]
		)
		collectionTemplate.setAttribute("oaiheader", oaiheader)
		collectionTemplate.setAttribute("marc", marcCollection)
		return collectionTemplate.toString()
	}
	
	void run() {
		// The group resolves `libraryTemplate` relative to `templatePath`; a template missing from
		// that directory fails here, before anything is queued.
		StringTemplateGroup group = new StringTemplateGroup("libraryGroup", this.templatePath, DefaultTemplateLexer.class)
		StringTemplate libraryTemplate = group.getInstanceOf("libraryTemplate")
		// Namespace-aware parsing without validation, so the "*:record" lookup below matches
		// `record` elements under any namespace prefix.
		def parser = new XmlParser(false, true)
		// Turning off external entities keeps parsed input from pulling in files or URLs that
		// entity declarations point to.
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false)
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
		def input = null
		// Taken once, so the collection record and every item record carry the same collection
		// date.
		String collectionDate = DateUtils.now_ISO8601()
		// The collection record goes out before any input is taken; `createCollection` resets the
		// shared template before filling it.
		String marcCollection = createCollection(libraryTemplate, collectionDate)
		resultsQueue.put(marcCollection)
		// Starting at 1 counts the collection record; for example, three rendered items print 4.
		def recordCount = 1
		// consume input until the "END" marker arrives
		while (!(input = inputQueue.take()).equals("END")) {
			Node xmlRoot = parser.parseText(input)
			// Finds `metadata` elements at any depth, then their `record` children of any
			// namespace.
			NodeList marcRecords = xmlRoot."**".metadata."*:record"
			marcRecords.each {
				String marcRecord = utils.createMarcRecord(it, libraryTemplate, collectionDate, this.repositoryId,
					this.dataProvider, this.collectionID, this.collectionPID)
				// A null or empty rendering is dropped by Groovy truth and is not counted.
				if (marcRecord) {
					resultsQueue.put(marcRecord)
					recordCount++
					Thread.sleep(20)
				}
			}
		}
		// Clears the attributes left from the last rendering on the shared template.
		libraryTemplate.reset()
		println(recordCount + " marc records enueued")
		// Forwards the sentinel so the reader of `resultsQueue` knows no more records follow.
		this.resultsQueue.put("END")
		println("closedQueue")
	}
	
	/**
	 * Ends the output stream without running; calling it after `run` puts a second "END" on the
	 * queue.
	 */
	void closeResultQueue() {
		this.resultsQueue.put("END")
	}
	
}
