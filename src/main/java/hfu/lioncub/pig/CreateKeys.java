/*
 * Pig function that expands one (word, timestamp) pair into a bag of serialized keys.
 * WordTimeKeyFactory derives the keys from the start time given at construction, the word and the
 * timestamp, and each key's bytes become a one-field tuple in the result bag. The schema check
 * requires a single tuple field and declares a bag.
 */
package hfu.lioncub.pig;

import hfu.lioncub.util.LioncubException;
import hfu.lioncub.wordtime.WordTimeKey;
import hfu.lioncub.wordtime.WordTimeKeyFactory;

import java.io.IOException;

import org.apache.pig.EvalFunc;
import org.apache.pig.data.BagFactory;
import org.apache.pig.data.DataBag;
import org.apache.pig.data.DataByteArray;
import org.apache.pig.data.DataType;
import org.apache.pig.data.DefaultBagFactory;
import org.apache.pig.data.Tuple;
import org.apache.pig.data.TupleFactory;
import org.apache.pig.impl.logicalLayer.schema.Schema;

@SuppressWarnings("rawtypes")
public class CreateKeys extends EvalFunc<DataBag> {
	private long startTime;
	private BagFactory bagFactory = DefaultBagFactory.getInstance();
	private TupleFactory tupleFactory = TupleFactory.getInstance();
	
	public CreateKeys(String timestamp) {
		// The constructor argument must be a decimal number; anything else throws
		// NumberFormatException when the function is built.
		this.startTime = Long.parseLong(timestamp);
	}
	
	private Tuple createKeyTuple(WordTimeKey key) {
		return tupleFactory.newTuple(new DataByteArray(key.toBytes()));
	}

	@Override
	public DataBag exec(Tuple input) throws IOException {
		// The row's first field is itself a tuple, which holds the word at 0 and the timestamp at
		// 1.
		input = (Tuple) input.get(0);
		String word = (String) input.get(0);
		// Casting Object to long unboxes through Long, so the field must hold a Long or a
		// ClassCastException follows.
		long timestamp    = (long) input.get(1);
		DataBag result = bagFactory.newDefaultBag();

		for(WordTimeKey key: WordTimeKeyFactory.newWordTimeKeys(startTime, word, timestamp)) {
			result.add(createKeyTuple(key));
		}
		
		return result;
	}
	
	public Schema outputSchema(Schema input) {
		if (input.size() != 1) {
			throw new LioncubException("input does not have 1 but " + input.size() + " fields");
		}
         
		try {
			if (input.getField(0).type != DataType.TUPLE) {
				throw new LioncubException("Expected input (tuple), but received " + DataType.findTypeName(input.getField(0).type));
			}
		} catch (Exception e) {
			throw new LioncubException("outputSchema failed", e);
		}
	     return new Schema(new Schema.FieldSchema(null, DataType.BAG));
	}

}
