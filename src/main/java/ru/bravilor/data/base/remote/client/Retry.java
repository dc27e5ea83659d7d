package ru.bravilor.data.base.remote.client;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an API method for retries; runtime retention is required so the value can be read by
 * reflection.
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Retry {

    /**
     * The maximum number of times to retry sending the request.
     *
     * @return an int value defaulting to 5
     */
    int max() default 5;

}
