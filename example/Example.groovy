/*
 * Does the workflow host's part, which is not rebuilt here: it feeds the library step through its
 * queues and calls the two converter libraries on one file.
 *   library <repositoryId> <file>...   prints the collection record, each item record, then END
 *   cedias <file> <repositoryId>       prints the OAI header and the DCObject as JSON
 *   gnq <file> <repositoryId>          prints the EAD header and the filled archdesc as JSON
 */
import groovy.json.JsonOutput

import java.util.concurrent.LinkedBlockingQueue

class Example {

	static String templatePath = "src/main/resources/templates"

	/** Runs the step on a thread over the given documents and returns all it put, "END" last. */
	static List<String> library(String repositoryId, List<String> documents) {
		def step = new IISHNDBooksLibrary(inputQueue: new LinkedBlockingQueue<String>(),
			resultsQueue: new LinkedBlockingQueue<String>(), repositoryId: repositoryId, templatePath: templatePath)
		Thread thread = Thread.start { step.run() }
		documents.each { step.inputQueue.put(it) }
		step.inputQueue.put("END")
		List<String> results = []
		String result = null
		while ((result = step.resultsQueue.take()) != "END")
			results << result
		thread.join()
		results << result
	}

	static Map cedias(File file, String repositoryId) {
		Node root = new XmlParser(false, true).parse(file)
		def utils = new CEDIASUtils()
		def header = utils.getOAIHeader(root, repositoryId)
		def record = utils.processDCRecord(root.'**'.'oai_dc:dc'[0], header.identifier, header.setSpec,
			header.setSpec, "fra", "CEDIAS")
		[header: header, record: record]
	}

	static Map gnq(File file, String repositoryId) {
		Node root = new XmlParser(false, true).parse(file)
		def utils = new GNQNewsUtils()
		def header = utils.generateHeader(root)
		def archDesc = utils.fillArchDescSons(root, utils.generateSharedArchDesc(), repositoryId)
		[header: header, archDesc: archDesc]
	}

	static void main(String[] args) {
		switch (args ? args[0] : null) {
			case "library":
				library(args[1], args.drop(2).collect { new File(it).text }).each { println it }
				break
			case "cedias":
				println JsonOutput.prettyPrint(JsonOutput.toJson(cedias(new File(args[1]), args[2])))
				break
			case "gnq":
				println JsonOutput.prettyPrint(JsonOutput.toJson(gnq(new File(args[1]), args[2])))
				break
			default:
				System.err.println("usage: library <repositoryId> <file>... | cedias <file> <repositoryId> | gnq <file> <repositoryId>")
				System.exit(2)
		}
	}
}
