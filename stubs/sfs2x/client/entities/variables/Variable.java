/*
 * Replacement for the SmartFox client's variable: type ids 0 null, 1 bool, 2 int, 3 double,
 * 4 string, 5 object, 6 array.
 */
package sfs2x.client.entities.variables;

public interface Variable
{
	String getName();

	int getType();

	boolean getBoolValue();

	int getIntValue();

	double getDoubleValue();

	String getStringValue();
}
