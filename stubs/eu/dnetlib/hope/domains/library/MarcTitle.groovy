// Stand-in for the outside class eu.dnetlib.hope.domains.library.MarcTitle, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.library

class MarcTitle {
	MarcTranslatedTitle main
	MarcTranslatedTitle subtitle
	String language
}
