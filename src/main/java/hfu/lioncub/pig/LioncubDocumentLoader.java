/*
 * Pig loader that reads text records through PigTextInputFormat and joins the lines of a split
 * into one document tuple: an integer id for the document's URI, its type, its time and a bag of
 * (word, frequency) tuples. Pig calls setLocation, which also gets the FileSystem used for size
 * checks, then prepareToRead, which stores the reader and split, then getNext until it returns
 * null. Once the reader is exhausted, getNext closes the StringEncoder.
 */
package hfu.lioncub.pig;

import hfu.lioncub.document.DocumentFactory;
import hfu.lioncub.document.LioncubDocument;
import hfu.lioncub.util.LioncubException;
import hfu.lioncub.util.StringEncoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapreduce.InputFormat;
import org.apache.hadoop.mapreduce.Job;
import org.apache.hadoop.mapreduce.RecordReader;
import org.apache.hadoop.mapreduce.lib.input.FileInputFormat;
import org.apache.hadoop.mapreduce.lib.input.FileSplit;
import org.apache.log4j.Logger;
import org.apache.pig.LoadFunc;
import org.apache.pig.backend.hadoop.executionengine.mapReduceLayer.PigSplit;
import org.apache.pig.backend.hadoop.executionengine.mapReduceLayer.PigTextInputFormat;
import org.apache.pig.data.BagFactory;
import org.apache.pig.data.DataBag;
import org.apache.pig.data.Tuple;
import org.apache.pig.data.TupleFactory;
import org.apache.pig.impl.PigContext;

@SuppressWarnings("rawtypes")
public class LioncubDocumentLoader extends LoadFunc {
	private StringEncoder encoder = null;
	private static final Logger logger = Logger.getLogger(LioncubDocumentLoader.class);
	private String inputFormatClassName = PigTextInputFormat.class.getName();
	private TupleFactory tupleFactory = TupleFactory.getInstance();
	protected RecordReader reader = null;
	private FileSplit split;
	private FileSystem fileSystem;

	public LioncubDocumentLoader() {
		// A JVM-wide system property, so every later DocumentBuilderFactory.newInstance call picks
		// the JDK's bundled Xerces implementation.
		System.setProperty("javax.xml.parsers.DocumentBuilderFactory",
						"com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");
		try {
			logger.info("creating LioncubDocumentLoader");
			this.encoder = StringEncoder.getInstance();
		} catch (Exception e) {
			throw new LioncubException("Unable to open database", e);
		}
	}

	private List<Object> extract(LioncubDocument document) {
		List<Object> result = new ArrayList<Object>();
		
		try {
			// The order of adds here, id then type, time and bag, is the field layout of every
			// tuple getNext returns.
			int urlID = encoder.getIDforURL(document.getURI());
			result.add(urlID);
		} catch (Exception e) {
			throw new LioncubException("unable to convert url: ", e);
		}
		result.add(document.getType());
		result.add(document.getTime());
		
		DataBag bag = BagFactory.getInstance().newDefaultBag();
		
		for(String word: document) {
			int frequency = document.frequency(word);
			Tuple tupleinBag = TupleFactory.getInstance().newTuple(2);
			try {
				tupleinBag.set(0, word);
				tupleinBag.set(1, frequency);
			} catch (Exception e) {
				throw new LioncubException("unable to insert data into tuple", e);
			}
			bag.add(tupleinBag);
		}
		
		result.add(bag);
		
		return result;
	}

	public InputFormat getInputFormat() {
		FileInputFormat result = null;

		try {
			// The class name is resolved through Pig and instantiated; any failure becomes a
			// LioncubException.
			result = (FileInputFormat) PigContext.resolveClassName(inputFormatClassName).newInstance();
		} catch (Exception e) {
			throw new LioncubException("failed to get input format");
		}

		return result;
	}

	public Tuple getNext() throws IOException {
		logger.info("entering getNext: " + this);

		// hasNext both tests and advances, leaving the reader on the record that readNextFile
		// takes as its first line.
		if(!hasNext(reader)) {
			try {
				logger.info("closing encoder");
				encoder.close();
				logger.info("closed encoder");
			} catch (Exception e) {
				throw new LioncubException("could not close encoder: ", e); 
			}
			
			logger.info("leaving getNext with null " + this);
			return null;			
		}
		
		logger.info("before readNextFile " + this);
		String rawDocument = readNextFile();
		logger.info("after readNextFile " + this);
		LioncubDocument document = DocumentFactory.newDocument(rawDocument);
		List<Object> documentProperties = extract(document);
		Tuple result = tupleFactory.newTuple(documentProperties);
		logger.info("leaving getNext " + this);

		return result;
	}
	
	private boolean isValid() throws IOException {
		Path path = split.getPath();
		// Reads the content summary through fileSystem, so setLocation must have run before any
		// record is checked.
		long size = fileSystem.getContentSummary(path).getSpaceConsumed();
		
		// files above the size limit are skipped
		if(size > 2048576L) {  
			return false;
		}

		return true;
	}

	private boolean hasNext(RecordReader reader) {
		boolean result = false;
		
		try {
			// isValid looks only at the split's path, so for an oversized file every record fails
			// and this loop runs until the reader is exhausted.
			do {
				result = reader.nextKeyValue();
			} while(result && !isValid());
		} catch (Exception e) {
			throw new LioncubException("unable to skip to next file", e); 
		}

		return result;
	}

	public void prepareToRead(RecordReader recordReader, PigSplit pigSplit) throws IOException {
		logger.info("in prepareToRead");
		this.reader = recordReader;
		this.split = (FileSplit) pigSplit.getWrappedSplit();
	}

	private String readNextFile() {
		StringBuilder text = new StringBuilder();
		Path path = split.getPath();
		String file = path.toString();
		logger.info("processing " + file);

		try {
			while(true) {
				// split changes only in prepareToRead, so this check holds throughout a call, and
				// one call gathers every remaining line until the reader runs out; the following
				// getNext then gets no record from hasNext and returns null.
				if(!file.equals(split.getPath().toString())) {
					break;
				}

				Text value = (Text) reader.getCurrentValue();
				String line = value.toString();
				text.append(line + "\n");
				if(!hasNext(reader)) {
					break;
				}
			}
		} catch (Exception e) {
			throw new LioncubException("failed to get next record", e);
		}

		return text.toString();
	}

	public void setLocation(String location, Job job) throws IOException {
		// Only the first call builds the FileSystem from the job configuration; later calls reuse
		// it.
		if(fileSystem == null) {
			Configuration configuration = job.getConfiguration();
			fileSystem = FileSystem.get(configuration);
		}
		
		FileInputFormat.setInputPaths(job, location);
	}
}
