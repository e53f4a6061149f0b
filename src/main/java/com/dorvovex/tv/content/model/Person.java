/*
 * A person credited on content: first and last name, id, role and logo path. Each is set
 * independently, and nothing is derived or validated, so any of them may be null.
 */
package com.dorvovex.tv.content.model;

import java.io.Serializable;

public class Person implements Serializable {
    private String firstName;
    private String lastName;
    private String id;
    private String role;
    private String logoContentPath;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRole() {
        return role;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLogoContentPath(String logoContentPath) {
        this.logoContentPath = logoContentPath;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getId() {
        return id;
    }
}
