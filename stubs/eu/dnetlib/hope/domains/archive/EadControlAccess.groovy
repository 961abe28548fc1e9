// Stand-in for the outside class eu.dnetlib.hope.domains.archive.EadControlAccess, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.archive

import eu.dnetlib.hope.domains.common.LanguagedValue

class EadControlAccess {
	List<LanguagedValue> corpNames
	List<LanguagedValue> persNames
	List<LanguagedValue> geognames
}
