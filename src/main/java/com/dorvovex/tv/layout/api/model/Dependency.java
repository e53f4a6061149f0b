/*
 * Describes one dependency in a panel's loading policy and is filled field by field by
 * DependencyListAdapter. It is a plain mutable holder with no validation: unset strings stay null,
 * the expiration stays 0 and the flag stays false.
 */
package com.dorvovex.tv.layout.api.model;

public class Dependency {

  private String identifier;
  private String type;
  private String responseClass;
  /**
   * Holds the value parsed from text. It stays 0 when the key is absent or unparseable, and it can
   * be negative because any int the parser accepts is stored.
   */
  private int clientExpirationSeconds;
  private String contentUrl;
  private boolean authorizationNeeded;

  public String getIdentifier() {
    return identifier;
  }

  public int getClientExpirationSeconds() {
    return clientExpirationSeconds;
  }

  public String getContentUrl() {
    return contentUrl;
  }

  public void setIdentifier(String identifier) {
    this.identifier = identifier;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setResponseClass(String responseClass) {
    this.responseClass = responseClass;
  }

  public void setClientExpirationSeconds(int clientExpirationSeconds) {
    this.clientExpirationSeconds = clientExpirationSeconds;
  }

  public void setContentUrl(String contentUrl) {
    this.contentUrl = contentUrl;
  }

  public void setAuthorizationNeeded(boolean authorizationNeeded) {
    this.authorizationNeeded = authorizationNeeded;
  }
}
