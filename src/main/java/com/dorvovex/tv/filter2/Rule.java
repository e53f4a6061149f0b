/*
 * Base with no members; RuleEngine calls each subclass's own check method through its concrete
 * type.
 */
package com.dorvovex.tv.filter2;

public abstract class Rule<T> {

}
