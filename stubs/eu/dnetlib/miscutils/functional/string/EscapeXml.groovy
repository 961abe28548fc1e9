// Stand-in for the outside class eu.dnetlib.miscutils.functional.string.EscapeXml, which no registry serves: only the members this project calls.
package eu.dnetlib.miscutils.functional.string

import org.apache.commons.text.StringEscapeUtils

class EscapeXml {
	String evaluate(String s) {
		StringEscapeUtils.escapeXml10(s)
	}
}
