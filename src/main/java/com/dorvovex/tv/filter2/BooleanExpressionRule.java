/*
 * Base for rules that evaluate a small boolean expression by asking a subclass whether each term
 * matches.
 */
package com.dorvovex.tv.filter2;

abstract class BooleanExpressionRule {

    abstract boolean matches(String value, String identifier);

    /**
     * Splits the expression on | into alternatives and each alternative on & into terms. A leading
     * ! negates a term, and any text after the first = becomes the term's value. Example: if only
     * a matches, "a&!b|c" is true through its first alternative. Spaces are not trimmed, and every
     * alternative is checked even after one succeeds.
     */
    boolean evaluate(String expression) {
        boolean result = false;
        String[] orSets = expression.split("[|]");
        for (String orSet : orSets) {
            boolean conjunction = true;
            String[] andSets = orSet.split("[&]");
            for (String andSet : andSets) {
                boolean negation = false;
                if (andSet.startsWith("!")) {
                    negation = true;
                    andSet = andSet.substring(1);
                }
                String identifier = andSet;
                String value = null;
                int pos = andSet.indexOf('=');
                if (pos >= 0) {
                    identifier = andSet.substring(0, pos);
                    value = andSet.substring(pos + 1);
                }
                boolean publicationMatchesRule = matches(value, identifier);
                // A term fails when its match result equals its negation flag: a plain term that
                // does not match, or a negated term that does.
                if (publicationMatchesRule == negation) {
                    conjunction = false;
                    break;
                }
            }
            if (conjunction) {
                result = true;
            }
        }
        return result;
    }
}
