// Stand-in for the outside class eu.dnetlib.hope.domains.library.MarcTranslatedTitle, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.library

class MarcTranslatedTitle {
	String original
}
