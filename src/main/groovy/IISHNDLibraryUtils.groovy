/*
 * Renders one harvested MARC record into a library record through the template that
 * IISHNDBooksLibrary shares between all records. The record is an item of the collection that
 * IISHNDBooksLibrary.createCollection describes, and carries the same fixed values. Fields are
 * looked up as "*:name", so records with or without a namespace prefix are read alike.
 */
import eu.dnetlib.hope.domains.common.LandingPage
import eu.dnetlib.hope.domains.common.LanguagedValue
import eu.dnetlib.hope.domains.common.OAIHeader
import eu.dnetlib.hope.domains.library.DateStm
import eu.dnetlib.hope.domains.library.MarcRecord
import eu.dnetlib.hope.domains.library.MarcTitle
import eu.dnetlib.hope.domains.library.MarcTranslatedTitle
import eu.dnetlib.miscutils.functional.string.EscapeXml

import org.antlr.stringtemplate.StringTemplate

class IISHNDLibraryUtils {

	EscapeXml xmlEscaper = new EscapeXml()

	/** The item's page in the same catalogue as the collection's landing page. */
	String landingPageBase = "http://search.socialhistory.org/Record/"

	def controlField = { Node record, String tag ->
		record.'*:controlfield'.find { it.@tag == tag }?.text()
	}

	/** The escaped texts of the subfields `code` of every datafield `tag`, in document order. */
	def subfields = { Node record, String tag, String code ->
		record.'*:datafield'.findAll { it.@tag == tag }.collectMany { field ->
			field.'*:subfield'.findAll { it.@code == code }.collect { xmlEscaper.evaluate(it.text().trim()) }
		}
	}

	def first = { Node record, String tag, String code ->
		subfields(record, tag, code)[0]
	}

	def values = { List texts ->
		texts.collect { new LanguagedValue(value: it) }
	}

	/**
	 * Returns the rendered record, or null for a record without a 001 control field.
	 */
	def createMarcRecord = { Node record, StringTemplate template, String collectionDate, String repositoryId,
			String dataProvider, String collectionID, String collectionPID ->
		String localID = controlField(record, "001")?.trim()
		if (!localID) {
			println("Skipping record without a 001 control field, leader: " + record.'*:leader'.text())
			return null
		}
		localID = xmlEscaper.evaluate(localID)
		template.reset()
		OAIHeader oaiheader = new OAIHeader(
			dateOfCollection: collectionDate,
			repositoryId: repositoryId,
			setSpec: collectionID,
			identifier: localID,
			objIdentifier: repositoryId + "::" + localID,
			nonDigitalCollection: true)
		// 008 positions 35-37 hold the language code
		String fixedData = controlField(record, "008")
		String language = fixedData?.length() >= 38 ? xmlEscaper.evaluate(fixedData.substring(35, 38)) : null
		// the date of publication: 260 $c, or 264 $c where the record has no 260 $c
		String dateStm = first(record, "260", "c") ?: first(record, "264", "c")
		String subtitle = first(record, "245", "b")
		String landingPageURL = landingPageBase + localID
		MarcRecord marcRecord = new MarcRecord(
			descriptionLevel: "item",
			localID: localID,
			pid: localID,
			parentID: collectionID,
			parentPID: collectionPID,
			landingPage: new LandingPage(href: landingPageURL, localID: landingPageURL),
			repositories: [dataProvider],
			europeanaType: "TEXT",
			language: language,
			accessRights: "Rights Reserved - Free Access",
			useRights: "Rights Reserved - Free Access",
			europeanaRights: "http://www.europeana.eu/rights/rr-f/",
			leader: xmlEscaper.evaluate(record.'*:leader'.text()),
			aggregator: "HOPE - Heritage of the people's Europe",
			creationDate: dateStm ? new DateStm(date: dateStm.find(/\d{4}/) ?: dateStm, stm: dateStm) : null,
			isbn_020: first(record, "020", "a"),
			issn_022: first(record, "022", "a"),
			providerName: dataProvider,
			providerLanguage: "eng",
			bookNo_091: first(record, "091", "a"),
			extents: values(subfields(record, "300", "a")),
			physDetails: values(subfields(record, "300", "b")),
			dimensions: values(subfields(record, "300", "c")),
			toc: subfields(record, "505", "a").join(" "),
			theabstracts: values(subfields(record, "520", "a")),
			genre: first(record, "655", "a"),
			keywords: subfields(record, "653", "a"),
			creatorPersons_100: subfields(record, "100", "a"),
			creatorCorps_110: subfields(record, "110", "a"),
			creatorMeetings_111: subfields(record, "111", "a"),
			personSubjects_600: subfields(record, "600", "a"),
			corporateSubjects_610: subfields(record, "610", "a"),
			temporalCoverages_648: subfields(record, "648", "a"),
			topicSubjects_650: subfields(record, "650", "a"),
			spatialCoverages_651: subfields(record, "651", "a"),
			personContributors: subfields(record, "700", "a"),
			corporateContributors: subfields(record, "710", "a"),
			contributorMeetings_711: subfields(record, "711", "a"),
			titles_245: [new MarcTitle(main: new MarcTranslatedTitle(original: first(record, "245", "a")),
				subtitle: subtitle ? new MarcTranslatedTitle(original: subtitle) : null,
				language: language)],
			owner: dataProvider,
			editionStms_250: subfields(record, "250", "a"),
			languages_041: subfields(record, "041", "a")
		)
		template.setAttribute("oaiheader", oaiheader)
		template.setAttribute("marc", marcRecord)
		return template.toString()
	}
}
