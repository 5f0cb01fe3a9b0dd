/*
 * Declares one shared string constant, USER_KEY, for other code to use.
 */
package es.cybera.appskeleton.security;

public interface Security {
	String USER_KEY = "es.valencia.security.USER_KEY";
}
