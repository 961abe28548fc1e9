// Stand-in for the outside class eu.dnetlib.miscutils.datetime.DateUtils, which no registry serves: only the members this project calls.
package eu.dnetlib.miscutils.datetime

import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit

class DateUtils {
	/** The current time as an ISO 8601 string, e.g. 2026-12-24T20:36:17Z. */
	static String now_ISO8601() {
		OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString()
	}
}
