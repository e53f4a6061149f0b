package com.dorvovex.tv.http;

/**
 * Empty and package-private, so nothing outside com.dorvovex.tv.http can reach it.
 */
class Placeholder {

}
