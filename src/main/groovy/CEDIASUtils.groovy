/*
 * Converts OAI-PMH records parsed by Groovy XmlParser into the domain objects used by the rest of
 * the program. getOAIHeader builds an OAIHeader from the first header element found anywhere under
 * the record root. processDCRecord maps an oai_dc node into a DCObject that wraps a DCMetadata.
 * Because isDigital is true, processDCRecord also attaches a DCResource, and getOAIHeader marks
 * the header as a digital collection. processDCRecord takes as arguments the OAI identifier and
 * set name that getOAIHeader reads from the header. dc:format values containing '/' (such as
 * 'image/jpeg') become mediums, and all other format values become extents.
 */
import eu.dnetlib.hope.domains.common.Derivative
import eu.dnetlib.hope.domains.common.LandingPage
import eu.dnetlib.hope.domains.common.LanguagedValue
import eu.dnetlib.hope.domains.common.OAIHeader
import eu.dnetlib.hope.domains.generic.DCMetadata
import eu.dnetlib.hope.domains.generic.DCObject
import eu.dnetlib.hope.domains.generic.DCResource
import eu.dnetlib.miscutils.functional.string.EscapeHtml
import eu.dnetlib.miscutils.functional.string.EscapeXml

import groovy.xml.Namespace

class CEDIASUtils {

	/**
	 * These prefixes match the prefixed child names, such as 'dri:objIdentifier' and 'dc:title',
	 * that the closures look up as strings.
	 */
	def dri 	= new Namespace('http://www.driver-repository.eu/namespace/dri', 'dri')
	def oai_dc	= new Namespace('http://www.openarchives.org/OAI/2.0/oai_dc/', 'oai_dc')
	def dc 		= new Namespace('http://purl.org/dc/elements/1.1/', 'dc')
	def xml 	= new Namespace('http://www.w3.org/XML/1998/namespace', 'xml')

	//OAI helper functions
	EscapeHtml htmlEscaper = new EscapeHtml()
	/**
	 * Most text copied from dc elements passes through xmlEscaper before it is stored, while the
	 * thumbnail URL uses htmlEscaper instead.
	 */
	EscapeXml xmlEscaper = new EscapeXml()

	//Static values for this collection
	boolean isDigital = true

	/** Reads the oai header of the record.
	 * @param xmlRoot		the record as parsed by Groovy XmlParser
	 * @param repoID		the repository identifier as configured in the ISJSON profile
	 * @return				the OAIHeader instance 
	 */

	def getOAIHeader = { Node xmlRoot, String repoID ->
		Node oaiHeaderNode = xmlRoot.'**'.header[0]
		
		String oaiIdentifier= oaiHeaderNode.identifier.text()
		String setName 		= oaiHeaderNode.setSpec.text()
		
		OAIHeader oaiheader = new OAIHeader(
				nonDigitalCollection: !isDigital //set to true if the collection is not digital
			)
		
		//fill fields from header node
		oaiheader.setDateOfCollection(oaiHeaderNode.'dri:dateOfCollection'.text())
		oaiheader.setIdentifier(oaiIdentifier)
		oaiheader.setObjIdentifier(oaiHeaderNode.'dri:objIdentifier'.text())
		oaiheader.setRepositoryId(repoID)
		oaiheader.setSetSpec(setName)
		return oaiheader
	}

	/** Processes an oai_dc metadata node and returns a DCObject instance with the record information
	 * @param dcNode			the metadata node
	 * @param oaiIdentifier		the record's oai identifier
	 * @param setName			the set name
	 * @param parentID			the collection's ID
	 * @param mdLanguage		the language of the metadata (as configured in the ISJSON profile)
	 * @param dataProvider		the data provider name
	 * @return					an instance of DCObject representing the record
	 */

	def processDCRecord = { Node dcNode, String oaiIdentifier, String setName, String parentID, String mdLanguage, String dataProvider ->
		if(!dcNode) {
			// A null dcNode ends processing here, so callers receive null instead of a DCObject
			// and must handle it.
			println("Skipping record " + oaiIdentifier + ". Missing oai_dc:dc node.")
			return null
		}
		//from oai_dc metadata
		String localID 		= oaiIdentifier.replace('oai:repository.example:', '')
		String dcIdentifier	= dcNode.'dc:identifier'?.text()
		LandingPage lPage = null
		if(!dcIdentifier) {
			// A missing dc:identifier is only logged, so the record is still built with a null
			// landing page. Otherwise the href has every '&' replaced by '&amp;', and localID is
			// the OAI identifier with its repository prefix removed: 'oai:repository.example:123'
			// gives '123'.
			println "record oai: " + oaiIdentifier + " has no dc:identifier!\n" + dcNode
			
		}else
			lPage 	= new LandingPage(localID: localID , href: dcIdentifier.replaceAll('&','&amp;'))
		
		
		String euroRights	= dcNode.'dc:rights'[0]?.text()
		
		//simple 1 to 1 mapping. All langs are simply taken from the md 
		List drLanguages	= dcNode.'dc:language'*.text()
		NodeList formatNodes = dcNode.'dc:format'
			List theExtents		= formatNodes.findAll {!it.text().contains('/')}
								.collect {new LanguagedValue(language:mdLanguage, value: xmlEscaper.evaluate(it.text()))}
			List theMediums		= formatNodes.findAll {it.text().contains('/')}
								.collect {new LanguagedValue(language:mdLanguage, value: xmlEscaper.evaluate(it.text()))}
		List theSubjects	= (dcNode.'**'.'dc:subject').collect{new LanguagedValue(language:mdLanguage, value: xmlEscaper.evaluate(it.text()))}
		
		List theSpatials	= []
		
		List theTemporals	= []
		
		List theRelations	= dcNode.'dc:relation'.findAll {!it.text().toUpperCase().startsWith('VIGNETTE :')}.
														collect {new LanguagedValue(value: it.text())}
		
		List theProvenances	= []
		
		//Collection item ids
		List collItems = [oaiIdentifier]
		if (isDigital) {
			// Collection item ids keep the OAI identifier first, followed by every dc:source text
			// in document order. For example, sources 'a' and 'b' give [oaiIdentifier, 'a', 'b'].
			List dc_sources	= dcNode.'dc:source'*.text()
			collItems.addAll(dc_sources)
		}
		//create the DCMetadata				
		DCMetadata duMD = new DCMetadata(
			localID: localID,
			parentID: parentID,
			parentPID: '',
			collItemIds: collItems,
			language: "fra",
			descriptionLevel: 'item',
			issueDates: (dcNode.'dc:date'*.text()).collect {xmlEscaper.evaluate(it)},
			landingPage: lPage,
			extents: theExtents,
			mediums: theMediums,
			subjects: theSubjects,
			spatials: theSpatials,
			temporals: theTemporals,
			relations: theRelations,
			provenances: theProvenances,
			rights: [new LanguagedValue(value: euroRights)] //local rights
		) 
		List theTitles	= dcNode.'**'.'dc:title'.collect{ new LanguagedValue(language:mdLanguage, value: xmlEscaper.evaluate(it.text()))}
		List theDescriptions = (dcNode.'**'.'dc:description').collect{new LanguagedValue(language:mdLanguage, value: xmlEscaper.evaluate(it.text()))}
		List theCreators	 = (dcNode.'**'.'dc:creator')*.text().collect{xmlEscaper.evaluate(it)}
		List theContributors = (dcNode.'**'.'dc:contributor')*.text().collect{xmlEscaper.evaluate(it)}
		List thePublishers   = (dcNode.'**'.'dc:publisher')*.text().collect{xmlEscaper.evaluate(it)}
		
		def euroType = dcNode.'dc:type'.text() ?: 'TEXT'

		DCObject dcObject = new DCObject(
			europeanaType: euroType,
			europeanaRights: euroRights,
			cpName: dataProvider,
			titles: theTitles,
			descriptions: theDescriptions,
			creators: theCreators,
			contributors: theContributors,
			publishers: thePublishers,
			du: duMD
		)
		
		if (isDigital) {
		// The DR metadata
			// The representation's languages come straight from the dc:language texts, with no
			// mapping applied.
			DCResource drMD = new DCResource(
				languages:drLanguages
			)
			// thumbnail URL follows the 'VIGNETTE :' prefix of a dc:relation value
			String der3URL	= dcNode.'dc:relation'*.text().find {it.toUpperCase().startsWith('VIGNETTE :')}?.substring(10)?.trim()
			if (der3URL) {
				// The same escaped URL serves as both the derivative's localID and its href.
				String urlEscaped = htmlEscaper.evaluate(der3URL)
				Derivative der3 = new Derivative(
					type: 'derivative3',
					localID: urlEscaped,
					href: urlEscaped
				)
				// setDerivative3 runs only when a thumbnail relation exists, so a record without
				// one gets a DCResource with no derivative3 set.
				drMD.setDerivative3(der3)
			}
			//set the digital representation of the object 
			dcObject.setDr(drMD)
		}
		return dcObject
		
		
	}
}
