// Stand-in for the outside class eu.dnetlib.hope.domains.common.LandingPage, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.common

class LandingPage {
	String href
	String localID
}
