package com.bratanix.realtimeapps.server.common.serviceinterfaces.bobapp.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class whose instances the server checks as a whole: a booking request body.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreateBookingRequestBodyConstraint {
}
