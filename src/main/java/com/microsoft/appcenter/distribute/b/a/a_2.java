/*
 * getType always returns the fixed name "distributionStartSession".
 */
package com.microsoft.appcenter.distribute.b.a;

public class a_2 extends b.f.a.c.a.a_2 {

    @Override
    public String getType() {
        return "distributionStartSession";
    }
}
