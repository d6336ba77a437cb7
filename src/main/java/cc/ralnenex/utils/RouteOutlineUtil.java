/*
 * Reduces a map of track records to a given number of samples, favouring points where the
 * direction of travel turns. getRouteOutline lists the map's values, getRouteVectors turns each
 * consecutive pair into the signs of its coordinate changes, and GetInflectionPoint keeps the
 * vectors whose signs differ from the one before. The start records of those vectors are moved out
 * of the input map into the result, which getRadomElement then trims to the sample count or tops
 * up with random leftover records.
 */
package cc.ralnenex.utils;

import cc.ralnenex.entity.Record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class RouteOutlineUtil {

	/**
	 * Vectors follow the order of the list handed in; fewer than two records yield no vectors.
	 */
	public List getRouteVectors(List records) {
		List<BikeVector> vectors = new ArrayList<BikeVector>();
		for (int i = 1; i < records.size(); i++) {
			Record node = (Record) records.get(i);
			Record parent = (Record) records.get(i - 1);
			double xdifference = node.getLongitude() - parent.getLongitude();
			double ydifference = node.getLatitude() - parent.getLatitude();
			BikeVector vector = new BikeVector();
			// The longitude sign goes into Y and the latitude sign into X.
			if (xdifference > 0) {
				vector.setY(1);
			} else if (xdifference < 0) {
				vector.setY(-1);
			} else if (xdifference == 0) {
				vector.setY(0);
			}
			if (ydifference > 0) {
				vector.setX(1);
			} else if (ydifference < 0) {
				vector.setX(-1);
			} else if (ydifference == 0) {
				vector.setX(0);
			}
			vector.setId1(parent.getId());
			vector.setId2(node.getId());
			vectors.add(vector);
		}
		return vectors;
	}

	public List GetInflectionPoint(List vectors) {
		List<BikeVector> inflectionPoint = new ArrayList<BikeVector>();
		// 100 matches no sign value, so the first vector is always kept.
		int oldX = 100, oldY = 100;
		for (int i = 0; i < vectors.size(); i++) {
			BikeVector vector = (BikeVector) vectors.get(i);
			if (oldX != vector.getX() || oldY != vector.getY()) {
				inflectionPoint.add(vector);
			}
			oldX = vector.getX();
			oldY = vector.getY();
		}
		return inflectionPoint;
	}
	public HashMap getRouteOutline(HashMap map, Integer sampingtimes) {
		int allPoint = map.size();
		// The order here is the map's iteration order, not the order of record ids.
		List<Record>records = new ArrayList(map.values());
		List<Record>subRecords = new ArrayList<Record>(); 
		List<BikeVector>allVector=new ArrayList<BikeVector>();
		HashMap<Integer, Record> result = new HashMap<Integer, Record>();
		// At or below the sample count, the caller's map itself comes back unchanged.
		if(allPoint<=sampingtimes){
			return map;
		}else{
			List<BikeVector> vectors = getRouteVectors(records);
			List<BikeVector> inflectionPoint = GetInflectionPoint(vectors);
			for (int i = 0; i < inflectionPoint.size(); i++) {
				BikeVector vector = inflectionPoint.get(i);
				int id1 = vector.getId1();
				Record record1 = (Record) map.get(id1);
				// Removing from the caller's map means the top-up below draws only records not
				// already chosen; the caller's map stays modified afterwards.
				map.remove(id1);
				result.put(id1, record1);
			}
			if(result.size()>=sampingtimes){
				result=getRadomElement(result, sampingtimes);
			}else{
				result.putAll(getRadomElement(map, sampingtimes-result.size()));
			}
		}
		return result;
	}
		public HashMap getRadomElement(HashMap map, int elementsNumber) {
			HashMap hashMap = new HashMap();
			List<Record> subRecord = new ArrayList<Record>(map.values());
			Random random = new Random();
			for (int i = 0; i < elementsNumber; i++) {
				int r = random.nextInt();
				int subA = subRecord.size();
				// r may be negative, so the remainder lies between -(subA-1) and subA-1 and abs
				// brings it into range: r = -7 with subA = 5 gives 2.
				int randomMax = Math.abs(r % subA);
				Record record1 = subRecord.get(randomMax);
				hashMap.put(record1.getId(), record1);
				// Removing the pick makes the draw without replacement; elementsNumber must not
				// exceed the map's size, since an empty list makes r % 0 throw
				// ArithmeticException.
				subRecord.remove(randomMax);
			}
			return hashMap;
		}


	public static void main(String[] args) {

	}
}
