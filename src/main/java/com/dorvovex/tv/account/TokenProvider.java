/*
 * Single-method source of a token string, handed to AccountService.
 */
package com.dorvovex.tv.account;

public interface TokenProvider {
  String getToken();
}
