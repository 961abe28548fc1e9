/*
 * Tests GNQNewsUtils in two ways: through Example.gnq on a fixture EAD, and directly on small
 * inputs. The root archdesc comes from generateSharedArchDesc, and fillArchDescSons then fills it
 * with nested levels and items built from the dsc. The tests cover the header read from eadheader,
 * the fixed collection, the series and item nesting, the escaping order, and the defaults used
 * when a bare EAD leaves language and level unset.
 */
import org.junit.Test

class GNQNewsUtilsTest {

	GNQNewsUtils utils = new GNQNewsUtils()
	/**
	 * utils and result use separate GNQNewsUtils instances, because Example.gnq creates its own.
	 */
	Map result = Example.gnq(new File("src/test/resources/gnq-ead.xml"), "r1")

	@Test
	void headerIsReadFromTheEadheader() {
		assert result.header.eadid == "FRAS075GNQ_test"
		assert result.header.titleproper.title == "Journaux de l'immigration"
	}

	@Test
	void sharedArchDescIsTheFixedCollection() {
		def archDesc = utils.generateSharedArchDesc()
		assert archDesc.level == "collection" && archDesc.did.localId == "GNQNewsCollection"
	}

	@Test
	void sonsAreNestedFromTheDsc() {
		def archDesc = result.archDesc
		// c1 becomes a nested level that holds items c1_1 and c1_2. c2, which sits at the top of
		// the dsc, goes straight into archDesc.items.
		assert archDesc.nestedLevels.size() == 1
		def series = archDesc.nestedLevels[0]
		assert series.did.localId == "c1" && series.level == "series" && series.nestedLevels == []
		assert series.items*.did*.localId == ["c1_1", "c1_2"] && archDesc.items*.did*.localId == ["c2"]
		def item = series.items[0]
		assert item.did.unittitles*.title == ["Sans Frontière, N° 1"] && archDesc.items[0].did.unittitles*.title == ["Tract"]
		// For the tract, the digital object's file name tract.jpg serves as both daogrpId and
		// callNumber.
		assert archDesc.items[0].daogrpId == "tract.jpg" && archDesc.items[0].did.callNumber == "tract.jpg"
		assert item.daogrpId == "sf_001.jpg" && item.languages == ["ara"] && item.numberOfEntries == 4
		// The landing page URL is built from the eadid, the c id prefixed with the eadid and an
		// underscore, and a qid, with each ampersand escaped.
		assert item.landingPage.href == "http://odysseo.org/ead.html?id=FRAS075GNQ_test&amp;c=FRAS075GNQ_test_c1_1&amp;qid=sdx_q24"
		def origination = item.did.originations[0]
		// The origination string is its children's texts joined with nothing between them, while
		// corpnames holds only the corporate name.
		assert origination.origination == "Génériques Association A &amp; BMalik F."
		assert origination.corpnames*.value == ["Association A &amp; B"]
		def access = item.controlAccesses[0]
		assert access.corpNames*.value == ["Éditions Sans Frontière"] && access.geognames*.value == ["Paris"]
		assert access.persNames*.value == ["M. Ali"]
	}

	@Test
	void escapeXmlEscapesAmpersandFirst() {
		// The ampersand must be replaced before the angle brackets, or the & of &lt; would be
		// escaped again into &amp;lt;. Null gives an empty string.
		assert utils.escapeXml("a<b&c>") == "a&lt;b&amp;c&gt;"
		assert utils.escapeXml(null) == ""
	}

	@Test
	void languagesDefaultToFrenchAndLevelToMidLevel() {
		// In this bare EAD, a c with level collection below the archdesc is expected to become
		// mid-level. Languages fall back to French: code fra on the mid level and the word french
		// on the item.
		Node ead = new XmlParser().parseText("<ead><eadheader><eadid>E</eadid></eadheader><archdesc><dsc>" +
			"<c id='m' level='collection'><did/><c id='i' level='item'><did/><dao href='a/b.jpg'/></c></c></dsc></archdesc></ead>")
		def mid = utils.fillArchDescSons(ead, utils.generateSharedArchDesc(), "r1").nestedLevels[0]
		assert mid.level == "mid-level"
		assert mid.did.langmaterials*.code == ["fra"] && mid.items[0].languages == ["french"]
	}
}
