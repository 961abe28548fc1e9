/*
 * Checks the CEDIAS conversion through Example.cedias on one fixture file, and calls
 * processDCRecord directly on a null node and on a small inline record. JUnit makes a new instance
 * for each test method, so the fixture is parsed again for every test.
 */
import org.junit.Test

class CEDIASUtilsTest {

	Map result = Example.cedias(new File("src/test/resources/cedias-record.xml"), "r1")

	@Test
	void oaiHeaderIsReadFromTheFirstHeader() {
		def header = result.header
		// The expected objIdentifier does not contain the repositoryId r1 that is passed in,
		// unlike the library step's r1::localID form.
		assert [header.identifier, header.setSpec, header.objIdentifier, header.dateOfCollection, header.repositoryId] ==
			["oai:repository.example:123", "affiches", "cedias::0001", "2026-12-01T10:00:00Z", "r1"]
		assert !header.nonDigitalCollection
	}

	@Test
	void dcRecordIsMappedWithItsThumbnail() {
		def record = result.record
		// The expected texts keep XML escaping: the angle brackets in the title and the ampersand
		// in the URL come back as entities.
		assert record.titles*.value == ["Affiche &lt;syndicale&gt;"]
		assert record.du.localID == "123" && record.du.parentID == "affiches"
		assert record.du.landingPage.href == "http://repository.example/record?id=123&amp;view=full"
		assert record.du.extents*.value == ["60 x 80 cm"] && record.du.mediums*.value == ["image/jpeg"]
		assert record.du.relations*.value == ["Fonds Dupont"]
		// The header identifier comes first in collItemIds, ahead of the record's other
		// identifiers.
		assert record.du.collItemIds == ["oai:repository.example:123", "cote A1", "cote A2"]
		// The language is expected as fre, although Example.cedias passes fra as the language
		// argument.
		assert record.dr.languages == ["fre"]
		assert record.dr.derivative3.href == "http://repository.example/thumb?id=123&amp;s=1"
	}

	@Test
	void missingNodeGivesNullAndMissingIdentifierOrThumbnailLeavesThemUnset() {
		def utils = new CEDIASUtils()
		assert utils.processDCRecord(null, "oai:x:1", "s", "p", "fra", "d") == null
		// This dc node has neither an identifier nor a thumbnail, so landingPage and derivative3
		// stay null instead of making the call fail.
		Node dc = new XmlParser(false, true).parseText("<oai_dc:dc xmlns:oai_dc='http://www.openarchives.org/OAI/2.0/oai_dc/' " +
			"xmlns:dc='http://purl.org/dc/elements/1.1/'><dc:title>T</dc:title><dc:relation>other</dc:relation></oai_dc:dc>")
		def record = utils.processDCRecord(dc, "oai:x:1", "s", "p", "fra", "d")
		assert record.du.landingPage == null && record.dr.derivative3 == null
	}
}
