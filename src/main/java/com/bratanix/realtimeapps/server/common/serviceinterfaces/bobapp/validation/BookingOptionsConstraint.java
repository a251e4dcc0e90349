package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose instances the server checks as a whole: the passenger counts of a booking's options.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BookingOptionsConstraint {
}
