// Stand-in for the outside class eu.dnetlib.hope.domains.generic.DCResource, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.generic

import eu.dnetlib.hope.domains.common.Derivative

class DCResource {
	List<String> languages
	Derivative derivative3
}
