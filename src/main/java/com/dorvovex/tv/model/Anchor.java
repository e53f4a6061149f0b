/*
 * Package-private empty class, usable only inside the model package; it has no members.
 */
package com.dorvovex.tv.model;

class Anchor {
}
