// Stand-in for the outside class eu.dnetlib.hope.domains.common.LanguagedValue, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.common

class LanguagedValue {
	String language
	String value
}
