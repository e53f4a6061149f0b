/*
 * Single-method reset callback; ServiceLocator gives a ServiceResetListener to AuthManager.
 */
package com.dorvovex.tv.core;

public interface ResetListener {

    void onReset();
}
