package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose instances the server checks as a whole: that a trip info request names a departure stop and one arrival, a stop or a zone.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TripInfoRequestBodyConstraint {
}
