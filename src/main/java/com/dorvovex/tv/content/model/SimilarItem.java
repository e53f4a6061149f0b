/*
 * Refers to another item by id and carries two int codes, kind and domainType, stored as given
 * without range checks.
 */
package com.dorvovex.tv.content.model;

import java.io.Serializable;

public class SimilarItem implements Serializable {
    private int kind;
    private String id;
    private int domainType;

    public int getDomainType() {
        return domainType;
    }

    public int getKind() {
        return kind;
    }

    public void setDomainType(int domainType) {
        this.domainType = domainType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getId() {
        return id;
    }
}
