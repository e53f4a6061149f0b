/*
 * Allows a token refresh exactly when authManager.isLoggedInBlocking() returns true; needs
 * ServiceLocator.init to have run first.
 */
package com.dorvovex.tv.core;

import com.dorvovex.tv.http.ForbiddenRetryInterceptor;

final class TokenRefreshCondition implements ForbiddenRetryInterceptor.RefreshCondition {

    @Override
    public boolean canRefresh() {
        return ServiceLocator.authManager.isLoggedInBlocking();
    }
}
