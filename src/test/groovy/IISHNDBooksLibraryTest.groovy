/*
 * Runs IISHNDBooksLibrary through Example.library on a MARC fixture. It checks the order of the
 * output: the collection record, then one item record for each MARC record, then END. It also
 * checks that closeResultQueue on its own puts END.
 */
import org.junit.Test

import java.util.concurrent.LinkedBlockingQueue

class IISHNDBooksLibraryTest {

	@Test
	void runPutsTheCollectionThenEachRenderedRecordThenEnd() {
		List<String> results = Example.library("r1", [new File("src/test/resources/marc-records.xml").text])
		// Four results are expected: the collection, items 10001 and 10002, then END.
		assert results.size() == 4 && results[3] == "END"
		List<Node> records = results.take(3).collect { new XmlParser().parseText(it) }
		assert records.collect { it.metadata.marcRecord.localID.text() } == ["NonDigitalBooksAndBrochures", "10001", "10002"]
		assert records.collect { it.metadata.marcRecord.@descriptionLevel[0] } == ["collection", "item", "item"]
		assert records[1].header.objIdentifier.text() == "r1::10001"
		// Every record shares one dateOfCollection, so the date is taken once per run and not once
		// per record.
		assert records*.header*.dateOfCollection*.text().unique().size() == 1
		def item = records[1].metadata.marcRecord[0]
		// Parsing the output back turns &amp; into &, so the title is compared in its raw form.
		assert item.title_245.main.text() == "Strikes & lockouts" && item.title_245.subtitle.text() == "a history"
		assert item.creatorPerson_100.text() == "Jansen, Piet"
		assert item.landingPage.@href[0] == "http://search.socialhistory.org/Record/10001"
	}

	@Test
	void closeResultQueuePutsEnd() {
		// No input queue is set, since closeResultQueue uses only resultsQueue.
		def step = new IISHNDBooksLibrary(resultsQueue: new LinkedBlockingQueue<String>())
		step.closeResultQueue()
		assert step.resultsQueue.toList() == ["END"]
	}
}
