// Stand-in for the outside class eu.dnetlib.hope.domains.library.DateStm, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.library

class DateStm {
	String date
	String stm
}
