/*
 * Pig function that turns a bag of (key, value) tuples into a map, taking field 0 of each tuple as
 * key and field 1 as value; its schema check accepts exactly one bag field and declares a map
 * result.
 */
package hfu.lioncub.pig;

import hfu.lioncub.util.LioncubException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.pig.EvalFunc;
import org.apache.pig.data.DataBag;
import org.apache.pig.data.DataType;
import org.apache.pig.data.Tuple;
import org.apache.pig.impl.logicalLayer.schema.Schema;

public class BagToMap extends EvalFunc<Map> {

	public Map exec(Tuple input) throws IOException {
		DataBag    bag  = (DataBag)input.get(0);
		Map<Object, Object> map = new HashMap<Object,Object>();
		
		for(Tuple tuple : bag) {
			Object key    = tuple.get(0);
			Object value = tuple.get(1);
			// A repeated key fails the whole row instead of letting a later tuple overwrite an
			// earlier value.
			if(map.containsKey(key)) {
				throw new LioncubException("bag contains duplicate string");
			}
			map.put(key,value);
		}
		
		return map;
	}
	
	 @Override
     public Schema outputSchema(Schema input) {
         if (input.size() != 1) {
        	 throw new LioncubException("input does not have 1 but " + input.size() + " fields");
         }

         try {
        	 // The type error thrown here is caught below and rethrown wrapped, with itself as the
        	 // cause.
        	 if (input.getField(0).type != DataType.BAG) {
        		 throw new LioncubException("Expected input (bag), but received " + DataType.findTypeName(input.getField(0).type));
        	 }
         } catch (Exception e) {
			 throw new LioncubException("outputSchema failed", e);
         }
         
	     return new Schema(new Schema.FieldSchema(null, DataType.MAP));
     }

}
