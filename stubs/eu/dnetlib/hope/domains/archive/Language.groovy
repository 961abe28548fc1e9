// Stand-in for the outside class eu.dnetlib.hope.domains.archive.Language, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.archive

class Language {
	String code
	String text
}
