/*
 * Pig function that turns the map in the row's first field into a bag holding one (key, value)
 * tuple per map entry. A null or empty row yields null, and any failure while reading or building
 * is rethrown as an IOException. The declared output is a bag of (chararray, integer) tuples,
 * fixed whatever the input schema is.
 */
package hfu.lioncub.pig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.apache.pig.EvalFunc;
import org.apache.pig.data.BagFactory;
import org.apache.pig.data.DataBag;
import org.apache.pig.data.DataType;
import org.apache.pig.data.Tuple;
import org.apache.pig.data.TupleFactory;
import org.apache.pig.impl.logicalLayer.FrontendException;
import org.apache.pig.impl.logicalLayer.schema.Schema;
import org.apache.pig.impl.util.WrappedIOException;

/**
 * Converts the Map to a Bag
 */
public class MapToBag extends EvalFunc<DataBag> {
	@Override
    public DataBag exec(Tuple input) throws IOException {
        if (input == null || input.size() == 0) {
            return null;
        }
        try {
            // A field that is not a map fails this cast with ClassCastException, which the catch
            // below wraps.
            Map<String, Object> inputMap = (Map<String, Object>) input.get(0);
            DataBag outputBag = BagFactory.getInstance().newDefaultBag();
            
            // Tuples go into the bag in the map's own iteration order.
            for (Map.Entry<String, Object> entry : inputMap.entrySet()) {
                Tuple tupleinBag = TupleFactory.getInstance().newTuple(2);
                tupleinBag.set(0, entry.getKey());
                tupleinBag.set(1, entry.getValue());
                outputBag.add(tupleinBag);
            }
            
            return outputBag;

        } catch (Exception e) {
            throw WrappedIOException.wrap("Caught Exception in processing the data of the input row", e);
        }
    }
    
    @Override
    public Schema outputSchema(Schema inputSch) {
        try
        {
            Schema.FieldSchema valueFs = new Schema.FieldSchema(null, DataType.INTEGER);
            Schema.FieldSchema keyFs  = new Schema.FieldSchema(null, DataType.CHARARRAY);
            Schema fsSchema = new Schema(new ArrayList<Schema.FieldSchema>(Arrays.asList(keyFs, valueFs)));

            // The outer field is a bag whose inner schema is the two-field tuple built above.
            return new Schema(new Schema.FieldSchema(null, fsSchema,
                    DataType.BAG));
        } catch (FrontendException e) {
            throw new RuntimeException("Bug : exception thrown while creating output " + "schema for TOBAG udf", e);
        }
        
    }

}
