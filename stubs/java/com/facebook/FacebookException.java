// Stand-in for Facebook's error type; hands on to RuntimeException.
package com.facebook;

public class FacebookException extends RuntimeException {
}
