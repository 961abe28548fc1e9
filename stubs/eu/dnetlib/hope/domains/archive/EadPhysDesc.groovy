// Stand-in for the outside class eu.dnetlib.hope.domains.archive.EadPhysDesc, which no registry serves: only the members this project calls.
package eu.dnetlib.hope.domains.archive

import eu.dnetlib.hope.domains.common.LanguagedValue

class EadPhysDesc {
	List<LanguagedValue> genreforms
}
