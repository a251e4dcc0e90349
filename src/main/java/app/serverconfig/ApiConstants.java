/*
 * Holds one static ValueFactory, built once with the argument 8, for shared use.
 */
package app.serverconfig;

import factory.ValueFactory;

public abstract class ApiConstants {

    public static final ValueFactory VALUE_FACTORY = new ValueFactory(8);

}
