/*
 * Calls createMarcRecord directly with the libraryTemplate from the templates folder. Each test
 * renders a small MARC record built from inline fields and reads the marcRecord element back. The
 * tests cover a missing 001, the language taken from 008, the fallback from 260 to 264 for the
 * date, and the split of field 300.
 */
import org.antlr.stringtemplate.StringTemplateGroup
import org.antlr.stringtemplate.language.DefaultTemplateLexer
import org.junit.Test

class IISHNDLibraryUtilsTest {

	/**
	 * Each test instance gets one template instance, and createMarcRecord resets it before every
	 * use.
	 */
	def template = new StringTemplateGroup("test", Example.templatePath, DefaultTemplateLexer).getInstanceOf("libraryTemplate")

	Node render(String fields) {
		// The MARC default namespace checks that the *:name lookups match namespaced elements.
		Node record = new XmlParser(false, true).parseText("<record xmlns='http://www.loc.gov/MARC21/slim'>$fields</record>")
		String out = new IISHNDLibraryUtils().createMarcRecord(record, template, "2026-01-01T00:00:00Z", "r1", "IISH", "coll", "collPID")
		// Gives null when createMarcRecord skips the record, and otherwise the first marcRecord
		// element.
		out == null ? null : new XmlParser().parseText(out).metadata.marcRecord[0]
	}

	String field(String tag, Map subfields) {
		"<datafield tag='$tag'>" + subfields.collect { "<subfield code='$it.key'>$it.value</subfield>" }.join() + "</datafield>"
	}

	String id = "<controlfield tag='001'>7</controlfield>"

	@Test
	void recordWithoutLocalIdGivesNull() {
		assert render(field("245", [a: "T"])) == null
		// A 001 that holds only blanks is trimmed to empty and treated as missing.
		assert render("<controlfield tag='001'> </controlfield>") == null
	}

	@Test
	void languageComesFrom008Positions35To37() {
		assert render(id + "<controlfield tag='008'>751101s1975    ne            000 0 dut d</controlfield>").language.text() == "dut"
		// An 008 shorter than 38 characters gives no language, which renders as empty text.
		assert render(id + "<controlfield tag='008'>751101s1975</controlfield>").language.text() == ""
	}

	@Test
	void dateComesFrom260AndElseFrom264() {
		Node both = render(id + field("260", [c: "[1975?]"]) + field("264", [c: "1980"]))
		// The date is the first four digits of 260 $c, here 1975 from [1975?], and the statement
		// keeps the raw text. 264 is ignored because 260 has a $c.
		assert both.creationDate.@date[0] == "1975" && both.creationDate.text() == "[1975?]"
		// Here 260 has no $c, so 264 $c supplies the date.
		assert render(id + field("260", [a: "Paris"]) + field("264", [c: "1980"])).creationDate.text() == "1980"
	}

	@Test
	void physicalDescriptionIsSplitIntoExtentsDetailsAndDimensions() {
		Node marc = render(id + field("300", [a: "120 p.", b: "ill.", c: "21 cm"]))
		assert [marc.extent.text(), marc.physDetail.text(), marc.dimension.text()] == ["120 p.", "ill.", "21 cm"]
	}
}
