// Stand-in for the outside class eu.dnetlib.hope.domains.common.Derivative, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.common

class Derivative {
	String type
	String localID
	String href
}
