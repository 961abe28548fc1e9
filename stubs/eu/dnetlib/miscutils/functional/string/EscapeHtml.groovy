// Stand-in for the outside class eu.dnetlib.miscutils.functional.string.EscapeHtml, which no registry serves: only the members this project calls.
package eu.dnetlib.miscutils.functional.string

import org.apache.commons.text.StringEscapeUtils

class EscapeHtml {
	String evaluate(String s) {
		StringEscapeUtils.escapeHtml4(s)
	}
}
