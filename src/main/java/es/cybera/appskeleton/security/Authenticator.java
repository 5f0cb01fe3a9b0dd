/*
 * Contract for checking a user value alone, and a user and password pair.
 */
package es.cybera.appskeleton.security;

public interface Authenticator {

	boolean isUserValid(String userValue);


	boolean authenticate(String userValue, String passwordValue);
}
