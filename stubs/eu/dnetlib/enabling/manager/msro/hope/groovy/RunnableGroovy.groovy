// Stand-in for the outside class eu.dnetlib.enabling.manager.msro.hope.groovy.RunnableGroovy, which no registry serves: only the members this project calls.
package eu.dnetlib.enabling.manager.msro.hope.groovy

/** What the workflow host calls on a step. */
interface RunnableGroovy {
	void run()
}
